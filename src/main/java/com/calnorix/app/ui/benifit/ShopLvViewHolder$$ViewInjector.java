/*
 * Binds a ShopLvViewHolder to its item view: inject finds the logo and name views by id and casts
 * them into the holder, and reset clears both. Any required id missing from the layout makes
 * inject fail instead of leaving a null field.
 */
package com.calnorix.app.ui.benifit;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

public class ShopLvViewHolder$$ViewInjector<T extends com.calnorix.app.ui.benifit.ShopLvViewHolder> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.ivLogo = null;
    target.tvName = null;
  }
}
