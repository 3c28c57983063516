/*
 * Binds the conversion screen's views to the activity's fields by numeric view id. It routes
 * clicks on the confirm button and on one other view to the activity's onClick through debouncing
 * listeners, and reset clears the four view fields.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class ConvertQuBiActivity$$ViewInjector<T extends com.calnorix.app.ui.mine.reward.ConvertQuBiActivity> implements Injector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, and its error names the quoted field;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");

    view = finder.findRequiredView(source, 2131689639, "field 'tvTotalQubi'");
    target.tvTotalQubi = finder.castView(view, 2131689639, "field 'tvTotalQubi'");

    view = finder.findRequiredView(source, 2131689640, "field 'edtValue'");
    target.edtValue = finder.castView(view, 2131689640, "field 'edtValue'");

    view = finder.findRequiredView(source, 2131689641, "field 'btnOkConvert' and method 'onClick'");
    target.btnOkConvert = finder.castView(view, 2131689641, "field 'btnOkConvert'");
    // The debouncing listener collapses rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });

    // This view is only wired for clicks and no field holds it, so reset has nothing to clear for
    // it.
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
    target.tvTitle = null;
    target.tvTotalQubi = null;
    target.edtValue = null;
    target.btnOkConvert = null;
  }
}
