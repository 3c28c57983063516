/*
 * Binds click handling for an activity: after the base class's bindings, four views looked up by
 * resource id in the source each get a debouncing listener that forwards the click to the target's
 * onClick.
 */
package com.calnorix.app.ui.h5;

import android.view.View;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class GoodsBuyH5Activity$$ViewInjector<T extends com.calnorix.app.ui.h5.GoodsBuyH5Activity> extends BaseGoodsBuyH5Activity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails if the view is absent, so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689844, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689846, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689820, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    // No fields are bound here, so reset only clears what the base injector bound.
    super.reset(target);

  }
}
