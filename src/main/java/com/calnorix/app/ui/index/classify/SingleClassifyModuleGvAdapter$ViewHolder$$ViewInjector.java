/*
 * Binds the ivPic and tvName fields of a SingleClassifyModuleGvAdapter.ViewHolder to their child
 * views in a cell, and reset sets both fields back to null.
 */
package com.calnorix.app.ui.index.classify;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class SingleClassifyModuleGvAdapter$ViewHolder$$ViewInjector<T extends SingleClassifyModuleGvAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the cell lacks the view, and the string names the missing field
    // in that error.
    view = finder.findRequiredView(source, 2131689660, "field 'ivPic'");
    target.ivPic = finder.castView(view, 2131689660, "field 'ivPic'");
    view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
    target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.ivPic = null;
    target.tvName = null;
  }
}
