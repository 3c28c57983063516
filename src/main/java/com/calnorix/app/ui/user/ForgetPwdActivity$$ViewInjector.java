/*
 * Binds the title field and three click handlers of a ForgetPwdActivity, as the ButterKnife
 * injector for that class. inject looks each view up in source through finder.findRequiredView,
 * which fails with the given description when a required view is absent. reset clears the field
 * again.
 */
package com.calnorix.app.ui.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class ForgetPwdActivity$$ViewInjector<T extends ForgetPwdActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    // Each listener is a ButterKnife DebouncingOnClickListener. All three forward to the one
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689658, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689627, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    // Only tvTitle is cleared, because it is the only field. The listeners stay attached to their
    // views.
    target.tvTitle = null;
  }
}
