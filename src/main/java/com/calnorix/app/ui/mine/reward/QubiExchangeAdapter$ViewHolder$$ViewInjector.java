/*
 * Binds the gift, state and two time text views of a QubiExchangeAdapter row holder from the row
 * view passed as source; reset sets them back to null.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife;

public class QubiExchangeAdapter$ViewHolder$$ViewInjector<T extends QubiExchangeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout lacking one of these ids fails binding with
   * an exception.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690274, "field 'tvGift'");
    target.tvGift = finder.castView(view, 2131690274, "field 'tvGift'");
    view = finder.findRequiredView(source, 2131689971, "field 'tvState'");
    target.tvState = finder.castView(view, 2131689971, "field 'tvState'");
    view = finder.findRequiredView(source, 2131690275, "field 'giftTime'");
    target.giftTime = finder.castView(view, 2131690275, "field 'giftTime'");
    view = finder.findRequiredView(source, 2131690276, "field 'payTime'");
    target.payTime = finder.castView(view, 2131690276, "field 'payTime'");
  }

  @Override public void reset(T target) {
    target.tvGift = null;
    target.tvState = null;
    target.giftTime = null;
    target.payTime = null;
  }
}
