/*
 * Fills each widget field of the adapter's row holder by looking up its resource id in the row
 * view through ButterKnife's Finder, and can clear those fields again. ButterKnife.inject, called
 * in the holder's constructor, reaches inject here once per inflated row. reset sets every field
 * that inject assigns back to null, so both methods must list the same fields.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;

import com.calnorix.app.R;

import butterknife.ButterKnife;

/**
 * ButterKnife property injector for ViewHolder
 */
@SuppressWarnings("all")
public class JFLadapter$ViewHolder$$ViewInjector<T extends JFLadapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each pair of calls first finds the view with findRequiredView. Its last argument names the
   * field in the error ButterKnife raises when the id is not in the row. castView then casts the
   * view to the field's declared type and uses the same description if the type does not match.
   * The pairs are independent, because each one writes a separate field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");

    view = finder.findRequiredView(source, R.id.iv_new, "field 'ivNew'");
    target.ivNew = finder.castView(view, R.id.iv_new, "field 'ivNew'");

    view = finder.findRequiredView(source, R.id.iv_mstj, "field 'ivMstj'");
    target.ivMstj = finder.castView(view, R.id.iv_mstj, "field 'ivMstj'");

    view = finder.findRequiredView(source, R.id.iv_hot, "field 'ivHot'");
    target.ivHot = finder.castView(view, R.id.iv_hot, "field 'ivHot'");

    view = finder.findRequiredView(source, R.id.ll_out, "field 'llOut'");
    target.llOut = finder.castView(view, R.id.ll_out, "field 'llOut'");

    view = finder.findRequiredView(source, R.id.ll_noStart, "field 'llNoStart'");
    target.llNoStart = finder.castView(view, R.id.ll_noStart, "field 'llNoStart'");

    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");

    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");

    view = finder.findRequiredView(source, R.id.tv_juan, "field 'tvJuan'");
    target.tvJuan = finder.castView(view, R.id.tv_juan, "field 'tvJuan'");

    view = finder.findRequiredView(source, R.id.tv_oldPrice, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_oldPrice, "field 'tvOldPrice'");

    view = finder.findRequiredView(source, R.id.tv_afterPrice, "field 'tvAfterPrice'");
    target.tvAfterPrice = finder.castView(view, R.id.tv_afterPrice, "field 'tvAfterPrice'");

    view = finder.findRequiredView(source, R.id.tv_backMoney, "field 'tvBackMoney'");
    target.tvBackMoney = finder.castView(view, R.id.tv_backMoney, "field 'tvBackMoney'");

    view = finder.findRequiredView(source, R.id.tv_qiang_num, "field 'tvQiangNum'");
    target.tvQiangNum = finder.castView(view, R.id.tv_qiang_num, "field 'tvQiangNum'");

    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");

    view = finder.findRequiredView(source, R.id.iv_fromLogo, "field 'ivFromLogo'");
    target.ivFromLogo = finder.castView(view, R.id.iv_fromLogo, "field 'ivFromLogo'");

    view = finder.findRequiredView(source, R.id.ll_flag, "field 'llFlag'");
    target.llFlag = finder.castView(view, R.id.ll_flag, "field 'llFlag'");

    // The line field is declared as a plain View, so the found view is stored without a cast;
    // line1 below is handled the same way.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;

    view = finder.findRequiredView(source, R.id.man, "field 'man'");
    target.man = finder.castView(view, R.id.man, "field 'man'");

    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;

    // From here on, the field names use underscores, and each description string repeats the name
    // exactly as the holder declares it.
    view = finder.findRequiredView(source, R.id.tv_fan, "field 'tv_fan'");
    target.tv_fan = finder.castView(view, R.id.tv_fan, "field 'tv_fan'");

    view = finder.findRequiredView(source, R.id.rl_btm, "field 'rl_btm'");
    target.rl_btm = finder.castView(view, R.id.rl_btm, "field 'rl_btm'");

    view = finder.findRequiredView(source, R.id.count_white, "field 'count_white'");
    target.count_white = finder.castView(view, R.id.count_white, "field 'count_white'");

    view = finder.findRequiredView(source, R.id.tv_mengban, "field 'tv_mengban'");
    target.tv_mengban = finder.castView(view, R.id.tv_mengban, "field 'tv_mengban'");
  }

  /**
   * Drops all 24 view references set in inject, so the holder no longer holds the row's views. Any
   * field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.ivGoods = null;
    target.ivNew = null;
    target.ivMstj = null;
    target.ivHot = null;
    target.llOut = null;
    target.llNoStart = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.tvJuan = null;
    target.tvOldPrice = null;
    target.tvAfterPrice = null;
    target.tvBackMoney = null;
    target.tvQiangNum = null;
    target.llInfo = null;
    target.ivFromLogo = null;
    target.llFlag = null;
    target.line = null;
    target.man = null;
    target.line1 = null;
    target.tv_fan = null;
    target.rl_btm = null;
    target.count_white = null;
    target.tv_mengban = null;
  }
}
