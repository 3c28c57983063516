/*
 * Binds each view field of the grid-cell holder to the view with the matching R.id under a source
 * view, and clears those fields again. inject walks a fixed list of fields, looks each id up
 * through the finder and converts the view to the field's declared type. reset nulls the same
 * fields so the holder stops pointing at the views. Butter Knife reaches this class from
 * ButterKnife.inject in the holder's constructor, by the holder's class name with the
 * $$ViewInjector suffix.
 */
package com.calnorix.app.ui.index;

import android.view.View;

import com.calnorix.app.R;

import butterknife.ButterKnife;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GoodsGvAdapter$ViewHolder$$ViewInjector<T extends GoodsGvAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the root view handed to ButterKnife.inject. Every lookup is required, so a layout
   * lacking any of these ids makes the finder throw, and the quoted text names the field in that
   * error. Fields assigned before the failing id stay set. The single view local is reused for
   * each find-and-cast pair.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_goods_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.iv_new, "field 'ivNew'");
    target.ivNew = finder.castView(view, R.id.iv_new, "field 'ivNew'");
    view = finder.findRequiredView(source, R.id.iv_mstj, "field 'ivMstj'");
    target.ivMstj = finder.castView(view, R.id.iv_mstj, "field 'ivMstj'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'ivHot'");
    target.ivHot = finder.castView(view, R.id.iv_hot, "field 'ivHot'");
    view = finder.findRequiredView(source, R.id.ll_out_time, "field 'llOut'");
    target.llOut = finder.castView(view, R.id.ll_out_time, "field 'llOut'");
    view = finder.findRequiredView(source, R.id.ll_nostart_time, "field 'llNoStart'");
    target.llNoStart = finder.castView(view, R.id.ll_nostart_time, "field 'llNoStart'");
    // Each pair binds the field named in the quoted text to the id passed, and field and id names
    // don't always line up. Here tvStartDate takes tv_start_time and tvStartTime takes
    // tv_start_date; further down, tvJuan takes tv_after_price and tvAfterPrice takes tv_price.
    // The adapter writes through the field names.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_time, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_date, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_after_price, "field 'tvJuan'");
    target.tvJuan = finder.castView(view, R.id.tv_after_price, "field 'tvJuan'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvAfterPrice'");
    target.tvAfterPrice = finder.castView(view, R.id.tv_price, "field 'tvAfterPrice'");
    view = finder.findRequiredView(source, R.id.tv_money_back, "field 'tvBackMoney'");
    target.tvBackMoney = finder.castView(view, R.id.tv_money_back, "field 'tvBackMoney'");
    view = finder.findRequiredView(source, R.id.tv_salseNum, "field 'tvQiangNum'");
    target.tvQiangNum = finder.castView(view, R.id.tv_salseNum, "field 'tvQiangNum'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_name, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.iv_fromlogo, "field 'ivFromLogo'");
    target.ivFromLogo = finder.castView(view, R.id.iv_fromlogo, "field 'ivFromLogo'");
    view = finder.findRequiredView(source, R.id.ll_flag, "field 'llFlag'");
    target.llFlag = finder.castView(view, R.id.ll_flag, "field 'llFlag'");
    // line is a plain View field, so the found view is stored without castView; line1 below is
    // handled the same way.
    view = finder.findRequiredView(source, R.id.grid_divide_view, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_iv_manzeng, "field 'man'");
    target.man = finder.castView(view, R.id.tv_iv_manzeng, "field 'man'");
    view = finder.findRequiredView(source, R.id.flag_view, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv_fan, "field 'tv_fan'");
    target.tv_fan = finder.castView(view, R.id.tv_fan, "field 'tv_fan'");
    view = finder.findRequiredView(source, R.id.rl_btm, "field 'rl_btm'");
    target.rl_btm = finder.castView(view, R.id.rl_btm, "field 'rl_btm'");
    view = finder.findRequiredView(source, R.id.tv_mengban, "field 'tv_mengban'");
    target.tv_mengban = finder.castView(view, R.id.tv_mengban, "field 'tv_mengban'");
  }

  /**
   * Nulls each of the 23 fields that inject sets, one for one, so a field added to inject needs a
   * matching line here.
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
    target.tv_mengban = null;
  }
}
