/*
 * Fills the seven view fields of the task row holder. inject finds each view in the row by
 * resource id and casts it to the field's type, and reset sets all seven back to null.
 * ViewHolder's constructor triggers this through ButterKnife.inject, once per inflated row.
 * findRequiredView rejects a missing id, so the row layout must contain all seven views.
 */
package com.calnorix.app.ui.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class TaskLvAdapter$ViewHolder$$ViewInjector<T extends com.calnorix.app.ui.sign.TaskLvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // The cast goes to the field's declared type, so the view carrying this id must be an
    // ImageView.
    view = finder.findRequiredView(source, 2131689660, "field 'ivPic'");
    target.ivPic = finder.castView(view, 2131689660, "field 'ivPic'");
    view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
    target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
    view = finder.findRequiredView(source, 2131689752, "field 'tvQubi'");
    target.tvQubi = finder.castView(view, 2131689752, "field 'tvQubi'");
    view = finder.findRequiredView(source, 2131689639, "field 'tvTotalQubi'");
    target.tvTotalQubi = finder.castView(view, 2131689639, "field 'tvTotalQubi'");
    view = finder.findRequiredView(source, 2131690295, "field 'tvBalanceQubi'");
    target.tvBalanceQubi = finder.castView(view, 2131690295, "field 'tvBalanceQubi'");
    view = finder.findRequiredView(source, 2131690296, "field 'tvPeopleNum'");
    target.tvPeopleNum = finder.castView(view, 2131690296, "field 'tvPeopleNum'");
    view = finder.findRequiredView(source, 2131689865, "field 'ivState'");
    target.ivState = finder.castView(view, 2131689865, "field 'ivState'");
  }

  @Override public void reset(T target) {
    target.ivPic = null;
    target.tvName = null;
    target.tvQubi = null;
    target.tvTotalQubi = null;
    target.tvBalanceQubi = null;
    target.tvPeopleNum = null;
    target.ivState = null;
  }
}
