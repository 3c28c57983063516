/*
 * Binds the two views S8Fragment uses, loadingUi and lvGoods. inject looks each id up in the given
 * source and casts it to the field's type, and reset clears both references again.
 */
package com.calnorix.app.ui.tbback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class S8Fragment$$ViewInjector<T extends S8Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624066, "field 'loadingUi'");
    target.loadingUi = finder.castView(view, 2131624066, "field 'loadingUi'");
    view = finder.findRequiredView(source, 2131624220, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, 2131624220, "field 'lvGoods'");
  }

  @Override public void reset(T target) {
    target.loadingUi = null;
    target.lvGoods = null;
  }
}
