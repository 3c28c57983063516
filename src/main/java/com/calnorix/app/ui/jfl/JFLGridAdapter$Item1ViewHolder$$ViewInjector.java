/*
 * Fills every view field of an Item1ViewHolder from a source view, and clears them again. inject
 * looks up each field's id in the source with findRequiredView. It then casts the result to the
 * field's declared type through castView, passing a description of the field for the error
 * message. reset sets the same fields back to null. ButterKnife.inject(this, view) in the holder's
 * constructor calls inject, so the fields can be used only after that call returns.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class JFLGridAdapter$Item1ViewHolder$$ViewInjector<T extends JFLGridAdapter$Item1ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is absent from the source. A layout that lacks any one of
   * these views therefore fails the whole inject rather than leaving a single field null. Each
   * lookup stands alone, so their order does not change the result.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, 2131689646, "field 'tvName'");
    view = finder.findRequiredView(source, 2131689864, "field 'ivGoods'");
    target.ivGoods = (ImageView) finder.castView(view, 2131689864, "field 'ivGoods'");
    view = finder.findRequiredView(source, 2131690083, "field 'ivNew'");
    target.ivNew = (ImageView) finder.castView(view, 2131690083, "field 'ivNew'");
    view = finder.findRequiredView(source, 2131690085, "field 'ivMstj'");
    target.ivMstj = (ImageView) finder.castView(view, 2131690085, "field 'ivMstj'");
    view = finder.findRequiredView(source, 2131690086, "field 'ivHot'");
    target.ivHot = (ImageView) finder.castView(view, 2131690086, "field 'ivHot'");
    view = finder.findRequiredView(source, 2131689677, "field 'llOut'");
    target.llOut = (LinearLayout) finder.castView(view, 2131689677, "field 'llOut'");
    view = finder.findRequiredView(source, 2131689678, "field 'llNoStart'");
    target.llNoStart = (LinearLayout) finder.castView(view, 2131689678, "field 'llNoStart'");
    view = finder.findRequiredView(source, 2131689664, "field 'tvStartDate'");
    target.tvStartDate = (TextView) finder.castView(view, 2131689664, "field 'tvStartDate'");
    view = finder.findRequiredView(source, 2131689665, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, 2131689665, "field 'tvStartTime'");
    // The id bound to tvJuan here is bound to tvPrice by the Item2ViewHolder injector. Likewise
    // 2131689866 and 2131689702 become tvBackPercent and tvBackNum there, so the two row layouts
    // reuse ids under different field names.
    view = finder.findRequiredView(source, 2131689670, "field 'tvJuan'");
    target.tvJuan = (TextView) finder.castView(view, 2131689670, "field 'tvJuan'");
    view = finder.findRequiredView(source, 2131689671, "field 'tvOldPrice'");
    target.tvOldPrice = (TextView) finder.castView(view, 2131689671, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, 2131689702, "field 'tvAfterPrice'");
    target.tvAfterPrice = (TextView) finder.castView(view, 2131689702, "field 'tvAfterPrice'");
    view = finder.findRequiredView(source, 2131689866, "field 'tvBackMoney'");
    target.tvBackMoney = (TextView) finder.castView(view, 2131689866, "field 'tvBackMoney'");
    view = finder.findRequiredView(source, 2131690088, "field 'red_quan'");
    target.red_quan = (TextView) finder.castView(view, 2131690088, "field 'red_quan'");
    view = finder.findRequiredView(source, 2131689817, "field 'tvQiangNum'");
    target.tvQiangNum = (TextView) finder.castView(view, 2131689817, "field 'tvQiangNum'");
    view = finder.findRequiredView(source, 2131689726, "field 'llInfo'");
    target.llInfo = (LinearLayout) finder.castView(view, 2131689726, "field 'llInfo'");
    view = finder.findRequiredView(source, 2131690090, "field 'ivFromLogo'");
    target.ivFromLogo = (ImageView) finder.castView(view, 2131690090, "field 'ivFromLogo'");
    view = finder.findRequiredView(source, 2131690084, "field 'llFlag'");
    target.llFlag = (LinearLayout) finder.castView(view, 2131690084, "field 'llFlag'");
    // line and line1 are declared as plain View, so the found view is assigned without a castView
    // step.
    view = finder.findRequiredView(source, 2131689633, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, 2131690091, "field 'man'");
    target.man = (TextView) finder.castView(view, 2131690091, "field 'man'");
    view = finder.findRequiredView(source, 2131689746, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, 2131689815, "field 'tv_fan'");
    target.tv_fan = (TextView) finder.castView(view, 2131689815, "field 'tv_fan'");
    view = finder.findRequiredView(source, 2131690089, "field 'rl_btm'");
    target.rl_btm = (RelativeLayout) finder.castView(view, 2131690089, "field 'rl_btm'");
    view = finder.findRequiredView(source, 2131690087, "field 'count_white'");
    target.count_white = (TextView) finder.castView(view, 2131690087, "field 'count_white'");
    // tv_mengban is the overlay whose background colour and visibility the adapter switches by
    // item status.
    view = finder.findRequiredView(source, 2131690082, "field 'tv_mengban'");
    target.tv_mengban = (TextView) finder.castView(view, 2131690082, "field 'tv_mengban'");
  }

  /**
   * Sets every field injected above back to null, so the holder no longer references its views.
   * Any later use needs a fresh inject.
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
    target.red_quan = null;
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
