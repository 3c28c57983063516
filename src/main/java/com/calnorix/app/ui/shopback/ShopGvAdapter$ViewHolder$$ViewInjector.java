/*
 * Binds a shop grid cell's image and two text views to a ShopGvAdapter.ViewHolder, throwing if any
 * id is missing from the cell. reset nulls the same three fields.
 */
package com.calnorix.app.ui.shopback;

import android.view.View;

import butterknife.ButterKnife;

public class ShopGvAdapter$ViewHolder$$ViewInjector<T extends ShopGvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624120, "field 'ivPic'");
    target.ivPic = finder.castView(view, 2131624120, "field 'ivPic'");
    view = finder.findRequiredView(source, 2131624556, "field 'tvBackValue'");
    target.tvBackValue = finder.castView(view, 2131624556, "field 'tvBackValue'");
    view = finder.findRequiredView(source, 2131624557, "field 'tvOtherValue'");
    target.tvOtherValue = finder.castView(view, 2131624557, "field 'tvOtherValue'");
  }

  @Override public void reset(T target) {
    target.ivPic = null;
    target.tvBackValue = null;
    target.tvOtherValue = null;
  }
}
