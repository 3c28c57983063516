/*
 * Binds the fragment's views into its fields by resource id and gives five of those views a click
 * listener that forwards to the fragment's single onClick, which branches on the view id. reset
 * sets the nine bound fields back to null but leaves the listeners attached to the views. inject
 * needs a source that already holds the inflated layout. ButterKnife's findRequiredView uses the
 * quoted description to name the field or method in its error when an id is missing.
 */
package com.calnorix.app.ui.benifit;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.calnorix.app.ui.custom.LoadingUI;

public class BenifitFragment$$ViewInjector<T extends com.calnorix.app.ui.benifit.BenifitFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local because it is used twice: once for the field cast and once for
    // the listener.
    view = finder.findRequiredView(source, 2131689843, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, 2131689843, "field 'btnBack'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tabs = finder.castView(finder.findRequiredView(source, 2131689997, "field 'tabs'"), 2131689997, "field 'tabs'");
    target.viewpager = finder.castView(finder.findRequiredView(source, 2131690003, "field 'viewpager'"), 2131690003, "field 'viewpager'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689846, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131689846, "field 'btnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.loadingUI = finder.castView(finder.findRequiredView(source, 2131689995, "field 'loadingUI'"), 2131689995, "field 'loadingUI'");
    view = finder.findRequiredView(source, 2131689771, "field 'btn_filter' and method 'onClick'");
    target.btn_filter = finder.castView(view, 2131689771, "field 'btn_filter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // No cast is needed here because the field is a plain View.
    target.view_line = finder.findRequiredView(source, 2131689998, "field 'view_line'");
    target.jfl_element = finder.castView(finder.findRequiredView(source, 2131689999, "field 'jfl_element'"), 2131689999, "field 'jfl_element'");
    // These two ids bind only a method, so they get a listener but no field, and reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, 2131690002, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689987, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the views keep their listeners, and those listeners still hold
   * target.
   */
  @Override public void reset(T target) {
    target.btnBack = null;
    target.tabs = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.loadingUI = null;
    target.btn_filter = null;
    target.view_line = null;
    target.jfl_element = null;
  }
}
