/*
 * Binds the four text views of a QuBiDetailLvAdapter row holder by looking each id up in the row
 * view passed as source; reset clears them.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife;

public class QuBiDetailLvAdapter$ViewHolder$$ViewInjector<T extends QuBiDetailLvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from the row, so the row layout must contain all
   * four views.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690272, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, 2131690272, "field 'tvTaskName'");
    view = finder.findRequiredView(source, 2131689639, "field 'tvTotalQubi'");
    target.tvTotalQubi = finder.castView(view, 2131689639, "field 'tvTotalQubi'");
    view = finder.findRequiredView(source, 2131690273, "field 'tvAddQubi'");
    target.tvAddQubi = finder.castView(view, 2131690273, "field 'tvAddQubi'");
    view = finder.findRequiredView(source, 2131689880, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131689880, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.tvTaskName = null;
    target.tvTotalQubi = null;
    target.tvAddQubi = null;
    target.tvTime = null;
  }
}
