/*
 * Binds S8LocationFragment's list and loading view from an inflated view tree: inject looks up
 * each required view by id and casts it into its field, and reset sets both back to null.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife;

public class S8LocationFragment$$ViewInjector<T extends S8LocationFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131690041, "field 'lv'");
    target.lv = finder.castView(view, 2131690041, "field 'lv'");
    view = (View) finder.findRequiredView(source, 2131689604, "field 'loadingUI'");
    target.loadingUI = finder.castView(view, 2131689604, "field 'loadingUI'");
  }

  @Override
  public void reset(T target) {
    target.lv = null;
    target.loadingUI = null;
  }
}
