/*
 * Binds the title, email field and submit button of FindPwdByEmailActivity by numeric id. It also
 * sends clicks on the submit button and on one view without a field to target.onClick through
 * debouncing listeners. reset nulls the three fields.
 */
package com.calnorix.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** A class injector for the com.calnorix.app.ui.user.FindPwdByEmailActivity type. */
public class FindPwdByEmailActivity$$ViewInjector<T extends com.calnorix.app.ui.user.FindPwdByEmailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
    target.edtEmail = finder.castView(finder.findRequiredView(source, 2131689619, "field 'edtEmail'"), 2131689619, "field 'edtEmail'");
    // Kept in view so the submit button is both stored and given its listener.
    view = finder.findRequiredView(source, 2131689603, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, 2131689603, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // This view has no field; only its click reaches onClick, which dispatches by id.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.tvTitle = null;
    target.edtEmail = null;
    target.btnSubmit = null;
  }
}
