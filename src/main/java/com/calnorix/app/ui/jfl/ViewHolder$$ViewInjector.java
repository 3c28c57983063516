/*
 * Fills a jfl ViewHolder from one item view: seventeen ids are looked up in turn and stored, with
 * no click listeners. Sixteen are cast to their field types and line1 is kept as a plain View.
 * reset sets all seventeen fields back to null, so the set of fields in the two methods must
 * match.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

/**
 * T is bounded by the jfl ViewHolder, so this injector serves that class and any subclass of it.
 */
public class ViewHolder$$ViewInjector<T extends com.calnorix.app.ui.jfl.ViewHolder> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Field names here do not follow the ids: ivGoods takes rltv_mall_logo_maike, ivFromLogo takes
    // ll_mall_logo_maike and tvName takes iv_sample_item_content. The id decides which view each
    // field holds, so a rename on either side has to be matched on its line.
    view = finder.findRequiredView(source, R.id.rltv_mall_logo_maike, "field 'ivGoods'");
    // castView stops inject with this description when the view under the id does not fit
    // ivGoods's declared type.
    target.ivGoods = finder.castView(view, R.id.rltv_mall_logo_maike, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.ll_mall_logo_maike, "field 'ivFromLogo'");
    target.ivFromLogo = finder.castView(view, R.id.ll_mall_logo_maike, "field 'ivFromLogo'");
    view = finder.findRequiredView(source, R.id.ll_out_maike, "field 'llOut'");
    target.llOut = finder.castView(view, R.id.ll_out_maike, "field 'llOut'");
    view = finder.findRequiredView(source, R.id.fl_pic_3dimen_mx_maike, "field 'flPic'");
    target.flPic = finder.castView(view, R.id.fl_pic_3dimen_mx_maike, "field 'flPic'");
    view = finder.findRequiredView(source, R.id.iv_sample_item_content, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.iv_sample_item_content, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sample_item_real_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_sample_item_real_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sample_item_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_sample_item_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.rltv_mao_back_maike, "field 'tvBackPercent'");
    target.tvBackPercent = finder.castView(view, R.id.rltv_mao_back_maike, "field 'tvBackPercent'");
    view = finder.findRequiredView(source, R.id.tv_jfl_list_back_num_maike, "field 'tvBackNum'");
    target.tvBackNum = finder.castView(view, R.id.tv_jfl_list_back_num_maike, "field 'tvBackNum'");
    view = finder.findRequiredView(source, R.id.ll_no_start_maike, "field 'llNoStart'");
    target.llNoStart = finder.castView(view, R.id.ll_no_start_maike, "field 'llNoStart'");
    view = finder.findRequiredView(source, R.id.tv_start_date_maike, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date_maike, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_time_maike, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_time_maike, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_qiang_maike, "field 'tvQiang'");
    target.tvQiang = finder.castView(view, R.id.tv_qiang_maike, "field 'tvQiang'");
    view = finder.findRequiredView(source, R.id.tv_qiang_num_maike, "field 'tvQiang_num'");
    target.tvQiang_num = finder.castView(view, R.id.tv_qiang_num_maike, "field 'tvQiang_num'");
    view = finder.findRequiredView(source, R.id.tv_sample_item_man_zeng_flag, "field 'tvManZeng'");
    target.tvManZeng = finder.castView(view, R.id.tv_sample_item_man_zeng_flag, "field 'tvManZeng'");
    view = finder.findRequiredView(source, R.id.tv_jfl_endtime_maike, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_jfl_endtime_maike, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.ncivc_diver_line, "field 'line1'");
    // The view is taken as found, without castView, so any view type under ncivc_diver_line is
    // accepted and the field offers only View methods.
    target.line1 = view;
  }

  /**
   * inject attached nothing, so clearing the fields is all reset has to undo.
   */
  @Override public void reset(T target) {
    target.ivGoods = null;
    target.ivFromLogo = null;
    target.llOut = null;
    target.flPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvBackPercent = null;
    target.tvBackNum = null;
    target.llNoStart = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.tvQiang = null;
    target.tvQiang_num = null;
    target.tvManZeng = null;
    target.tvEndTime = null;
    target.line1 = null;
  }
}
