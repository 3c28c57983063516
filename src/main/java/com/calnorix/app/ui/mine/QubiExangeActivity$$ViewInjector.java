/*
 * Fills QubiExangeActivity's view fields from a view source by resource id and routes clicks on
 * one view to target.onClick. inject has to run before the activity uses any of these fields.
 * reset sets them back to null so the views are no longer held. Each lookup is a required one, so
 * a missing view makes injection fail instead of leaving the field null.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class QubiExangeActivity$$ViewInjector<T extends QubiExangeActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    // Each view is found, then cast to the field's type; the quoted description names the field in
    // any error.
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
    target.btnRight = finder.castView((View) finder.findRequiredView(source, 2131689846, "field 'btnRight'"), 2131689846, "field 'btnRight'");
    target.tvQubi = finder.castView((View) finder.findRequiredView(source, 2131689752, "field 'tvQubi'"), 2131689752, "field 'tvQubi'");
    target.btnConvertQubi = finder.castView((View) finder.findRequiredView(source, 2131689753, "field 'btnConvertQubi'"), 2131689753, "field 'btnConvertQubi'");
    target.lvQuBi = finder.castView((View) finder.findRequiredView(source, 2131689754, "field 'lvQuBi'"), 2131689754, "field 'lvQuBi'");
    target.loadingUI = finder.castView((View) finder.findRequiredView(source, 2131689604, "field 'loadingUI'"), 2131689604, "field 'loadingUI'");
    target.ll_qubi_header = finder.castView((View) finder.findRequiredView(source, 2131689751, "field 'll_qubi_header'"), 2131689751, "field 'll_qubi_header'");
    View view;
    // This view is only wired for clicks and is not kept in a field.
    view = (View) finder.findRequiredView(source, 2131689843, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void reset(T target) {
    // Only the fields are cleared; the click listener set in inject stays on its view.
    target.tvTitle = null;
    target.btnRight = null;
    target.tvQubi = null;
    target.btnConvertQubi = null;
    target.lvQuBi = null;
    target.loadingUI = null;
    target.ll_qubi_header = null;
  }
}
