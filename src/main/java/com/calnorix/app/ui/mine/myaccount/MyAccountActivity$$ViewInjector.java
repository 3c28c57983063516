/*
 * Connects a MyAccountActivity target to its layout. inject looks up each view in source by
 * resource id, casts it into the matching field of the target and, for clickable views, attaches a
 * listener that forwards the tap to target.onClick. Three views get only a listener and no field.
 * reset clears the eight fields that inject filled.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class MyAccountActivity$$ViewInjector<T extends com.calnorix.app.ui.mine.myaccount.MyAccountActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if source has no view with this id, and the description string names
    // the missing binding in that error.
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    // castView converts the found view to the field's declared type, such as TextView or Button,
    // using the same id and description for any error.
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689725, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, 2131689725, "field 'tvAlipay'");
    view = finder.findRequiredView(source, 2131689631, "field 'tvJfb' and method 'onClick'");
    target.tvJfb = finder.castView(view, 2131689631, "field 'tvJfb'");
    // DebouncingOnClickListener drops taps that arrive before a previous tap has been handled, so
    // a double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // All listeners call the same target.onClick, which tells the views apart by their id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689632, "field 'tvRmb'");
    target.tvRmb = finder.castView(view, 2131689632, "field 'tvRmb'");
    view = finder.findRequiredView(source, 2131689728, "field 'btnBoundAlipay' and method 'onClick'");
    target.btnBoundAlipay = finder.castView(view, 2131689728, "field 'btnBoundAlipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689729, "field 'btnConvertMoney' and method 'onClick'");
    target.btnConvertMoney = finder.castView(view, 2131689729, "field 'btnConvertMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689724, "field 'tvAlipayException' and method 'onClick'");
    target.tvAlipayException = finder.castView(view, 2131689724, "field 'tvAlipayException'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689727, "field 'llAutoDz'");
    target.llAutoDz = finder.castView(view, 2131689727, "field 'llAutoDz'");
    // This view is wired for clicks only, since the activity declares no field for it.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689730, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689731, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only fields are nulled here, and listeners set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvAlipay = null;
    target.tvJfb = null;
    target.tvRmb = null;
    target.btnBoundAlipay = null;
    target.btnConvertMoney = null;
    target.tvAlipayException = null;
    target.llAutoDz = null;
  }
}
