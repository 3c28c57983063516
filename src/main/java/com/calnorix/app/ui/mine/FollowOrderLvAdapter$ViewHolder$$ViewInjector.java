/*
 * Looks up the four text views of one follow-order row by numeric id inside the row view and
 * stores them in a ViewHolder; reset sets all four back to null. Every lookup is required, so the
 * row layout must contain each id.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

public class FollowOrderLvAdapter$ViewHolder$$ViewInjector<T extends com.calnorix.app.ui.mine.FollowOrderLvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
    target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
    view = finder.findRequiredView(source, 2131689971, "field 'tvState'");
    target.tvState = finder.castView(view, 2131689971, "field 'tvState'");
    view = finder.findRequiredView(source, 2131689750, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, 2131689750, "field 'tvOrder'");
    view = finder.findRequiredView(source, 2131689880, "field 'tvTime'");
    target.tvTime = finder.castView(view, 2131689880, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvState = null;
    target.tvOrder = null;
    target.tvTime = null;
  }
}
