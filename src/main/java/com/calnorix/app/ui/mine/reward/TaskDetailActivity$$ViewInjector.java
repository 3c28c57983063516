/*
 * Binds TaskDetailActivity's views from the source. inject looks up each required view by its
 * numeric id, casts it into the matching target field, and gives one more view a debounced click
 * listener that forwards to target.onClick(v). reset nulls the four fields again.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class TaskDetailActivity$$ViewInjector<T extends TaskDetailActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689639, "field 'tvTotalQubi'");
    target.tvTotalQubi = finder.castView(view, 2131689639, "field 'tvTotalQubi'");
    view = finder.findRequiredView(source, 2131689763, "field 'lvTask'");
    target.lvTask = finder.castView(view, 2131689763, "field 'lvTask'");
    view = finder.findRequiredView(source, 2131689604, "field 'loadingUI'");
    target.loadingUI = finder.castView(view, 2131689604, "field 'loadingUI'");
    // This view is wired only for clicks and is not stored in any field. The debouncing listener
    // guards against rapid repeated clicks before doClick runs.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on its view.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvTotalQubi = null;
    target.lvTask = null;
    target.loadingUI = null;
  }
}
