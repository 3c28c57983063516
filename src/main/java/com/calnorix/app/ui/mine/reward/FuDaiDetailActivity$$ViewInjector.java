/*
 * Binds the list screen's title text, loading view and pull-to-refresh list to the activity's
 * fields by numeric view id. Clicks on one further view go to the activity's onClick through a
 * debouncing listener.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class FuDaiDetailActivity$$ViewInjector<T extends com.calnorix.app.ui.mine.reward.FuDaiDetailActivity> implements Injector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing view makes findRequiredView fail with the quoted field
    // name, and castView converts it to the field's declared type.
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");

    view = finder.findRequiredView(source, 2131689604, "field 'loadingUi'");
    target.loadingUi = finder.castView(view, 2131689604, "field 'loadingUi'");

    view = finder.findRequiredView(source, 2131689659, "field 'lvFudai'");
    target.lvFudai = finder.castView(view, 2131689659, "field 'lvFudai'");

    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    // Only the three field bindings are cleared; reset does not remove the click listener.
    target.tvTitle = null;
    target.loadingUi = null;
    target.lvFudai = null;
  }
}
