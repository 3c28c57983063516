/*
 * Binds the fragment's annotated view fields to views found in the source and wires three of those
 * views' clicks to the fragment's onClick. The click listeners are debouncing ones, so repeated
 * taps in quick succession do not all reach onClick. reset undoes the field half of inject.
 */
package com.calnorix.app.ui.jfl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.calnorix.app.ui.custom.LoadingUI;

public class JFLFragment$$ViewInjector<T extends JFLFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in view so it can both fill btnBack and receive the click
    // listener. The description string is what the finder reports if the required view is missing.
    view = finder.findRequiredView(source, 2131689843, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, 2131689843, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tabs = finder.castView(finder.findRequiredView(source, 2131689997, "field 'tabs'"), 2131689997, "field 'tabs'");
    target.viewpager = finder.castView(finder.findRequiredView(source, 2131690003, "field 'viewpager'"), 2131690003, "field 'viewpager'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689846, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131689846, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.loadingUI = finder.castView(finder.findRequiredView(source, 2131689995, "field 'loadingUI'"), 2131689995, "field 'loadingUI'");
    target.btn_filter = finder.castView(finder.findRequiredView(source, 2131689771, "field 'btn_filter'"), 2131689771, "field 'btn_filter'");
    target.btn_filter2 = finder.castView(finder.findRequiredView(source, 2131690002, "field 'btn_filter2'"), 2131690002, "field 'btn_filter2'");
    target.btn_sort = finder.castView(finder.findRequiredView(source, 2131690001, "field 'btn_sort'"), 2131690001, "field 'btn_sort'");
    // view_line is declared as a plain View, so the found view is stored without castView.
    target.view_line = finder.findRequiredView(source, 2131689998, "field 'view_line'");
    target.rg_sort = finder.castView(finder.findRequiredView(source, 2131689767, "field 'rg_sort'"), 2131689767, "field 'rg_sort'");
    // This view is bound only for its click and is stored in no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131689987, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls the same eleven fields that inject set, so the fragment stops holding its views. The
   * click listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.btnBack = null;
    target.tabs = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.loadingUI = null;
    target.btn_filter = null;
    target.btn_filter2 = null;
    target.btn_sort = null;
    target.view_line = null;
    target.rg_sort = null;
  }
}
