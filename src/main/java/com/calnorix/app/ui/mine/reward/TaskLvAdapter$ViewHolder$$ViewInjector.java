/*
 * Fills a task-list row holder. inject looks up each of the five required views by numeric id
 * inside the source and casts it into the matching holder field. reset clears those fields again.
 * No click listeners are attached, so the row's views only display data.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class TaskLvAdapter$ViewHolder$$ViewInjector<T extends TaskLvAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
    target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
    view = finder.findRequiredView(source, 2131689880, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131689880, "field 'tvTime'");
    view = finder.findRequiredView(source, 2131689971, "field 'tvState'");
    target.tvState = finder.castView(view, 2131689971, "field 'tvState'");
    view = finder.findRequiredView(source, 2131689972, "field 'tvForwardQubi'");
    target.tvForwardQubi = finder.castView(view, 2131689972, "field 'tvForwardQubi'");
    view = finder.findRequiredView(source, 2131689973, "field 'tvViewQubi'");
    target.tvViewQubi = finder.castView(view, 2131689973, "field 'tvViewQubi'");
  }

  /**
   * Only the holder's references are dropped; the row views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvForwardQubi = null;
    target.tvViewQubi = null;
  }
}
