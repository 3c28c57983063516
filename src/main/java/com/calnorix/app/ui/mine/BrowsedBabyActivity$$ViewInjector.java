/*
 * Binds the views of BrowsedBabyActivity to its fields and wires one click handler, in the shape
 * ButterKnife's Injector interface expects; inject fills the fields from the given source, and
 * reset clears them again.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrowsedBabyActivity$$ViewInjector<T extends com.calnorix.app.ui.mine.BrowsedBabyActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists, and the description string names
    // the field in that error; castView then assigns the view with the field's declared type.
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689623, "field 'lvBaby'");
    target.lvBaby = finder.castView(view, 2131689623, "field 'lvBaby'");
    view = finder.findRequiredView(source, 2131689604, "field 'loadingUI'");
    target.loadingUI = finder.castView(view, 2131689604, "field 'loadingUI'");
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    // Clicks on this view are forwarded to the activity's onClick through a debouncing listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the three view fields are cleared; the click listener set in inject stays on its view.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.lvBaby = null;
    target.loadingUI = null;
  }
}
