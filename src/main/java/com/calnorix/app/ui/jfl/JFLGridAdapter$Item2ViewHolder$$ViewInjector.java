/*
 * Fills every view field of an Item2ViewHolder from a source view, and clears them again. inject
 * looks up each field's id with findRequiredView and casts the found view to the field's type with
 * castView, passing a field description used in error messages. reset nulls the same fields.
 * ButterKnife.inject(this, view) in the holder's constructor calls inject, so the fields are set
 * only once that call returns.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class JFLGridAdapter$Item2ViewHolder$$ViewInjector<T extends JFLGridAdapter$Item2ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from the source. A layout without any one of
   * these views therefore fails the whole inject instead of leaving that field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689864, "field 'ivGoods'");
    target.ivGoods = (ImageView) finder.castView(view, 2131689864, "field 'ivGoods'");
    view = finder.findRequiredView(source, 2131690093, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, 2131690093, "field 'tvEndTime'");
    view = finder.findRequiredView(source, 2131689703, "field 'tvQiang'");
    target.tvQiang = (TextView) finder.castView(view, 2131689703, "field 'tvQiang'");
    view = finder.findRequiredView(source, 2131689664, "field 'tvStartDate'");
    target.tvStartDate = (TextView) finder.castView(view, 2131689664, "field 'tvStartDate'");
    view = finder.findRequiredView(source, 2131689665, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, 2131689665, "field 'tvStartTime'");
    view = finder.findRequiredView(source, 2131689678, "field 'llNoStart'");
    target.llNoStart = (LinearLayout) finder.castView(view, 2131689678, "field 'llNoStart'");
    view = finder.findRequiredView(source, 2131690082, "field 'tv_mengban'");
    target.tv_mengban = (TextView) finder.castView(view, 2131690082, "field 'tv_mengban'");
    view = finder.findRequiredView(source, 2131689677, "field 'llOut'");
    target.llOut = (LinearLayout) finder.castView(view, 2131689677, "field 'llOut'");
    view = finder.findRequiredView(source, 2131690081, "field 'flPic'");
    target.flPic = (FrameLayout) finder.castView(view, 2131690081, "field 'flPic'");
    view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, 2131689646, "field 'tvName'");
    // The id bound to tvPrice here is bound to tvJuan by the Item1ViewHolder injector. The ids for
    // tvBackPercent and tvBackNum likewise appear there as tvBackMoney and tvAfterPrice.
    view = finder.findRequiredView(source, 2131689670, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, 2131689670, "field 'tvPrice'");
    view = finder.findRequiredView(source, 2131689671, "field 'tvOldPrice'");
    target.tvOldPrice = (TextView) finder.castView(view, 2131689671, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, 2131690088, "field 'red_quan'");
    target.red_quan = (TextView) finder.castView(view, 2131690088, "field 'red_quan'");
    view = finder.findRequiredView(source, 2131689701, "field 'llPrice'");
    target.llPrice = (LinearLayout) finder.castView(view, 2131689701, "field 'llPrice'");
    view = finder.findRequiredView(source, 2131689866, "field 'tvBackPercent'");
    target.tvBackPercent = (TextView) finder.castView(view, 2131689866, "field 'tvBackPercent'");
    view = finder.findRequiredView(source, 2131689702, "field 'tvBackNum'");
    target.tvBackNum = (TextView) finder.castView(view, 2131689702, "field 'tvBackNum'");
    // llFl and rlInfo are cast to RelativeLayout to match their field types. A layout with another
    // view class at these ids fails in castView.
    view = finder.findRequiredView(source, 2131690094, "field 'llFl'");
    target.llFl = (RelativeLayout) finder.castView(view, 2131690094, "field 'llFl'");
    view = finder.findRequiredView(source, 2131690092, "field 'rlInfo'");
    target.rlInfo = (RelativeLayout) finder.castView(view, 2131690092, "field 'rlInfo'");
    // line and line1 are plain View fields, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, 2131689633, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, 2131690090, "field 'ivFromLogo'");
    target.ivFromLogo = (ImageView) finder.castView(view, 2131690090, "field 'ivFromLogo'");
    view = finder.findRequiredView(source, 2131689746, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, 2131690091, "field 'tvMan'");
    target.tvMan = (TextView) finder.castView(view, 2131690091, "field 'tvMan'");
    view = finder.findRequiredView(source, 2131689817, "field 'tvQiangNum'");
    target.tvQiangNum = (TextView) finder.castView(view, 2131689817, "field 'tvQiangNum'");
  }

  /**
   * Nulls every field injected above so the holder drops its view references. Using the holder
   * again needs a new inject.
   */
  @Override public void reset(T target) {
    target.ivGoods = null;
    target.tvEndTime = null;
    target.tvQiang = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.llNoStart = null;
    target.tv_mengban = null;
    target.llOut = null;
    target.flPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.red_quan = null;
    target.llPrice = null;
    target.tvBackPercent = null;
    target.tvBackNum = null;
    target.llFl = null;
    target.rlInfo = null;
    target.line = null;
    target.ivFromLogo = null;
    target.line1 = null;
    target.tvMan = null;
    target.tvQiangNum = null;
  }
}
