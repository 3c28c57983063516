/*
 * Binds the title, group and fail-tip text views of ContactCustomerActivity by numeric id, and
 * connects five clickable views to target.onClick through debouncing listeners. Two of those
 * clickable views are also stored in fields, and three are wired for clicks only. The title gets a
 * field but no listener. reset nulls the three fields and leaves the listeners on the views
 * untouched.
 */
package com.calnorix.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** A class injector for the com.calnorix.app.ui.user.ContactCustomerActivity type. */
public class ContactCustomerActivity$$ViewInjector<T extends com.calnorix.app.ui.user.ContactCustomerActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
    // The view is looked up once, so the same instance is both assigned to the field and given the
    // listener.
    view = finder.findRequiredView(source, 2131689628, "field 'tvQQGroup' and method 'onClick'");
    target.tvQQGroup = finder.castView(view, 2131689628, "field 'tvQQGroup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689626, "field 'tvQQFailTip' and method 'onClick'");
    target.tvQQFailTip = finder.castView(view, 2131689626, "field 'tvQQFailTip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The remaining three views have no field. Their ids reach onClick, where the switch tells
    // them apart.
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
    view = finder.findRequiredView(source, 2131689625, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689627, "method 'onClick'");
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
    target.tvQQGroup = null;
    target.tvQQFailTip = null;
  }
}
