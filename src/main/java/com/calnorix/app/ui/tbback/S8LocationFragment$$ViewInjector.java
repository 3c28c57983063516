/*
 * Binds S8LocationFragment's pinned-section list lv and its loadingUI. inject looks each id up in
 * the given source and casts it to the field's type, and reset clears both again.
 */
package com.calnorix.app.ui.tbback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class S8LocationFragment$$ViewInjector<T extends S8LocationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624346, "field 'lv'");
    target.lv = finder.castView(view, 2131624346, "field 'lv'");
    view = finder.findRequiredView(source, 2131624066, "field 'loadingUI'");
    target.loadingUI = finder.castView(view, 2131624066, "field 'loadingUI'");
  }

  @Override public void reset(T target) {
    target.lv = null;
    target.loadingUI = null;
  }
}
