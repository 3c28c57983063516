/*
 * Connects each view field of OrderDetailActivity to the view found under a numeric id in the
 * given source, and clears those references again. inject looks up every view as required, casts
 * it to the field's declared type and assigns it straight onto the target. The back button also
 * gets a click listener that forwards to the target's onClick. reset nulls the same fields, so
 * inject must run before the activity reads any of them, and reset reverses it.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.ui.custom.LoadingUI;

/**
 * The bound type is OrderDetailActivity or a subclass, and its fields are written directly, so
 * they cannot be private.
 */
public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements Injector<T> {

  /**
   * findRequiredView fails with an error rather than returning null when a view is absent, and the
   * quoted text names the field in that error; castView converts the found view to the field's
   * type.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in a local so the same instance can get the click listener after
    // it has been cast and stored.
    view = finder.findRequiredView(source, 2131689843, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, 2131689843, "field 'btnBack'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap on
    // back does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // Calls the target's no-argument onClick, which closes the screen.
          target.onClick();
        }
      });
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
    target.btnRight = finder.castView(finder.findRequiredView(source, 2131689846, "field 'btnRight'"), 2131689846, "field 'btnRight'");
    target.tvRight = finder.castView(finder.findRequiredView(source, 2131689847, "field 'tvRight'"), 2131689847, "field 'tvRight'");
    target.loadingUi = finder.castView(finder.findRequiredView(source, 2131689604, "field 'loadingUi'"), 2131689604, "field 'loadingUi'");
    target.tvYjfldbd = finder.castView(finder.findRequiredView(source, 2131689741, "field 'tvYjfldbd'"), 2131689741, "field 'tvYjfldbd'");
    target.llTip1 = finder.castView(finder.findRequiredView(source, 2131689742, "field 'llTip1'"), 2131689742, "field 'llTip1'");
    target.tvTip1 = finder.castView(finder.findRequiredView(source, 2131689634, "field 'tvTip1'"), 2131689634, "field 'tvTip1'");
    target.tvTip2 = finder.castView(finder.findRequiredView(source, 2131689635, "field 'tvTip2'"), 2131689635, "field 'tvTip2'");
    target.tvTip3 = finder.castView(finder.findRequiredView(source, 2131689743, "field 'tvTip3'"), 2131689743, "field 'tvTip3'");
    target.llTip3 = finder.castView(finder.findRequiredView(source, 2131689744, "field 'llTip3'"), 2131689744, "field 'llTip3'");
    target.tvTime1 = finder.castView(finder.findRequiredView(source, 2131689642, "field 'tvTime1'"), 2131689642, "field 'tvTime1'");
    target.tvTime2 = finder.castView(finder.findRequiredView(source, 2131689643, "field 'tvTime2'"), 2131689643, "field 'tvTime2'");
    target.tvTime3 = finder.castView(finder.findRequiredView(source, 2131689644, "field 'tvTime3'"), 2131689644, "field 'tvTime3'");
    target.tvGoodsTitle = finder.castView(finder.findRequiredView(source, 2131689667, "field 'tvGoodsTitle'"), 2131689667, "field 'tvGoodsTitle'");
    target.tvOrder = finder.castView(finder.findRequiredView(source, 2131689750, "field 'tvOrder'"), 2131689750, "field 'tvOrder'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, 2131689670, "field 'tvPrice'"), 2131689670, "field 'tvPrice'");
    target.tvNameTip = finder.castView(finder.findRequiredView(source, 2131689645, "field 'tvNameTip'"), 2131689645, "field 'tvNameTip'");
    target.tvTip = finder.castView(finder.findRequiredView(source, 2131689637, "field 'tvTip'"), 2131689637, "field 'tvTip'");
    target.tvJfb = finder.castView(finder.findRequiredView(source, 2131689631, "field 'tvJfb'"), 2131689631, "field 'tvJfb'");
    target.ivDot1 = finder.castView(finder.findRequiredView(source, 2131689745, "field 'ivDot1'"), 2131689745, "field 'ivDot1'");
    target.ivDot2 = finder.castView(finder.findRequiredView(source, 2131689747, "field 'ivDot2'"), 2131689747, "field 'ivDot2'");
    target.ivDot3 = finder.castView(finder.findRequiredView(source, 2131689749, "field 'ivDot3'"), 2131689749, "field 'ivDot3'");
    // line1 and line2 are plain View fields, so the found view is assigned without a cast.
    target.line1 = finder.findRequiredView(source, 2131689746, "field 'line1'");
    target.line2 = finder.findRequiredView(source, 2131689748, "field 'line2'");
    target.tvTopTip = finder.castView(finder.findRequiredView(source, 2131689740, "field 'tvTopTip'"), 2131689740, "field 'tvTopTip'");
  }

  /**
   * Nulls every field that inject set, leaving the target holding no view references; the listener
   * on the back button stays attached to that view.
   */
  @Override public void reset(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.loadingUi = null;
    target.tvYjfldbd = null;
    target.llTip1 = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvTip3 = null;
    target.llTip3 = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvGoodsTitle = null;
    target.tvOrder = null;
    target.tvPrice = null;
    target.tvNameTip = null;
    target.tvTip = null;
    target.tvJfb = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.line1 = null;
    target.line2 = null;
    target.tvTopTip = null;
  }
}
