/*
 * Binds click handling for QuCommandFailDialogFragment: two required views, looked up by id in the
 * source, each route a click to the target's onClick, which then tells them apart by the clicked
 * view's id.
 */
package com.calnorix.app.ui.common;

import android.view.View;

public class QuCommandFailDialogFragment$$ViewInjector<T extends com.calnorix.app.ui.common.QuCommandFailDialogFragment> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689961, "method 'onClick'");
    // Each view gets its own debouncing listener, which ignores repeated taps in quick succession
    // before doClick runs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689962, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Nothing to clear, because inject keeps no view references on the target, only listeners.
   */
  @Override public void reset(T target) {
  }
}
