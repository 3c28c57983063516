/*
 * Binds click handling for the shop goods detail screen. After the parent injector binds the
 * base-class views, it looks up nine views by id in the source and sends each one's clicks to the
 * target's single onClick method, which tells them apart by view id. Every listener is a
 * ButterKnife debouncing wrapper, so rapid repeated taps are collapsed into one.
 */
package com.calnorix.app.ui.index;

import android.view.View;

public class ShopGoodsDetailActivity$$ViewInjector<T extends com.calnorix.app.ui.index.ShopGoodsDetailActivity> extends com.calnorix.app.ui.index.DetailBaseActivity$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base class's bindings exist before this subclass adds its own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws, with "method 'onClick'" in its message, if the layout lacks this
    // id, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    // Each listener passes on the clicked view itself, so onClick can switch on getId() to tell
    // the nine sources apart.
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
    view = finder.findRequiredView(source, 2131689668, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689677, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689676, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689675, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689674, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689678, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This id is bound too, but onClick has no case for it, so its clicks reach the default
    // branch.
    view = finder.findRequiredView(source, 2131689661, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * This injector sets no fields on the target, so there is nothing of its own to clear and it
   * only delegates to the parent.
   */
  @Override public void reset(T target) {
    super.reset(target);

  }
}
