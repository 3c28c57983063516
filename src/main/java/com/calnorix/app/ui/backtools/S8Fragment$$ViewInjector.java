/*
 * Binds S8Fragment's two view fields from an inflated view tree: inject looks up each required
 * view by id and casts it into its field, and reset sets both fields back to null.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife;

public class S8Fragment$$ViewInjector<T extends S8Fragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131689604, "field 'loadingUi'");
    target.loadingUi = finder.castView(view, 2131689604, "field 'loadingUi'");
    view = (View) finder.findRequiredView(source, 2131689793, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, 2131689793, "field 'lvGoods'");
  }

  @Override
  public void reset(T target) {
    target.loadingUi = null;
    target.lvGoods = null;
  }
}
