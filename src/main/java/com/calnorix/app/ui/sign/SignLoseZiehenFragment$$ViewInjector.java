/*
 * Binds the back button and title of SignLoseZiehenFragment's layout to its fields and connects
 * three other views to its onClick method. inject looks up each required view by integer id in
 * source, casts and assigns the two fields, and wraps onClick in a DebouncingOnClickListener for
 * each click source. reset nulls only the two fields.
 */
package com.calnorix.app.ui.sign;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class SignLoseZiehenFragment$$ViewInjector<T extends SignLoseZiehenFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624220, "field 'btnBack'");
    target.btnBack = finder.castView(view, 2131624220, "field 'btnBack'");
    view = finder.findRequiredView(source, 2131624221, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624221, "field 'tvTitle'");
    // These three views are bound only for clicks, so no field is assigned and reset leaves them
    // untouched.
    view = finder.findRequiredView(source, 2131624128, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624292, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624293, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners stay on the views; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.btnBack = null;
    target.tvTitle = null;
  }
}
