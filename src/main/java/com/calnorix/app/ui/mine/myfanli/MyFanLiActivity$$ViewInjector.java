/*
 * Binds the target activity's title, tip, two radio buttons and ViewPager fields to views looked
 * up in source. It sends clicks on the tip, both radio buttons and the back view to the target's
 * onClick through DebouncingOnClickListener. inject has to run before the target reads these
 * fields. reset later sets all five fields back to null. Each lookup uses findRequiredView, so a
 * layout without one of these ids fails during inject, with a message naming the field or method.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;

import butterknife.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class MyFanLiActivity$$ViewInjector<T extends com.calnorix.app.ui.mine.myfanli.MyFanLiActivity> implements ButterKnife.Injector<T> {

  /**
   * The single view variable is reused for each id, so every setOnClickListener call attaches to
   * the view found just before it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_dfl_order, "field 'rbDflOrder' and method 'onClick'");
    target.rbDflOrder = finder.castView(view, R.id.rb_dfl_order, "field 'rbDflOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_yfl_order, "field 'rbYflOrder' and method 'onClick'");
    target.rbYflOrder = finder.castView(view, R.id.rb_yfl_order, "field 'rbYflOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The back view gets only a click listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvTip = null;
    target.rbDflOrder = null;
    target.rbYflOrder = null;
    target.viewpager = null;
  }
}
