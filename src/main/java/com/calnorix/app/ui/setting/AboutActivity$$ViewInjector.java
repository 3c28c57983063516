/*
 * Binds AboutActivity. inject stores the title view in tvTitle and gives the view bound to the
 * onClick method a debounced click listener that calls the no-argument target.onClick(). reset
 * clears only tvTitle.
 */
package com.calnorix.app.ui.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class AboutActivity$$ViewInjector<T extends AboutActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
