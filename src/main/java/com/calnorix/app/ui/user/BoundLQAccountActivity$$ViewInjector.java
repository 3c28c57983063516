/*
 * Binds the views of BoundLQAccountActivity: inject looks up each required view by its numeric id
 * in source, casts it into the matching field of target, and sends clicks on the bound button and
 * on one more view to target.onClick through debouncing listeners. reset sets the four view fields
 * back to null, so the fields hold views only between inject and reset.
 */
package com.calnorix.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** A class injector for the com.calnorix.app.ui.user.BoundLQAccountActivity type. */
public class BoundLQAccountActivity$$ViewInjector<T extends com.calnorix.app.ui.user.BoundLQAccountActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
    target.edtEmail = finder.castView(finder.findRequiredView(source, 2131689619, "field 'edtEmail'"), 2131689619, "field 'edtEmail'");
    target.edtPwd = finder.castView(finder.findRequiredView(source, 2131689620, "field 'edtPwd'"), 2131689620, "field 'edtPwd'");
    // The looked-up view is kept in a local because it is both stored in btnBound and given a
    // click listener.
    view = finder.findRequiredView(source, 2131689621, "field 'btnBound' and method 'onClick'");
    target.btnBound = finder.castView(view, 2131689621, "field 'btnBound'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // This view has no field and only its click is wired. It shares the same onClick method, which
    // tells the two sources apart by view id.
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
    target.edtPwd = null;
    target.btnBound = null;
  }
}
