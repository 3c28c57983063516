/*
 * Binds the views of RealNameActivity from the given source and sends clicks on the back and
 * confirm buttons to the activity's single onClick method. reset clears those same five
 * references.
 */
package com.calnorix.app.ui.user.info;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class RealNameActivity$$ViewInjector<T extends com.calnorix.app.ui.user.info.RealNameActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, 2131689843, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, 2131689843, "field 'btnBack'");
    // Butter Knife's debouncing listener drops rapid repeat taps, so one quick double tap does not
    // run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
    target.tvTip = finder.castView(finder.findRequiredView(source, 2131689637, "field 'tvTip'"), 2131689637, "field 'tvTip'");
    target.edtRealName = finder.castView(finder.findRequiredView(source, 2131689755, "field 'edtRealName'"), 2131689755, "field 'edtRealName'");
    view = finder.findRequiredView(source, 2131689756, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, 2131689756, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulling every bound field stops the activity from keeping views after reset.
   */
  @Override public void reset(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.edtRealName = null;
    target.btnOk = null;
  }
}
