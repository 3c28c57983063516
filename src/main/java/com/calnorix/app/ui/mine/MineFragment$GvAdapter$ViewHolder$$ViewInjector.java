/*
 * Fills a grid cell holder's icon and label fields from the cell's inflated view and fails if
 * either id is absent; reset clears both, and the holder's constructor starts the binding through
 * ButterKnife.inject.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

public class MineFragment$GvAdapter$ViewHolder$$ViewInjector<T extends MineFragment.GvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690222, "field 'ivDrawable'");
    target.ivDrawable = finder.castView(view, 2131690222, "field 'ivDrawable'");
    view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
    target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.ivDrawable = null;
    target.tvName = null;
  }
}
