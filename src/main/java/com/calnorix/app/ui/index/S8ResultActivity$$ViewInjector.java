/*
 * Looks up each required view of an S8ResultActivity by resource id, casts it to the type of the
 * matching field and stores it on the target. It also routes clicks on six of those views through
 * the target's single onClick handler. inject must run before the activity reads any of these
 * fields. reset nulls the same fifteen fields afterwards.
 */
package com.calnorix.app.ui.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.ys.androidutils.view.ClearEditText;

/**
 * The bound is S8ResultActivity or a subclass, so each field written here must be reachable from
 * this package and typed as the activity declares it; castView infers the cast from the field
 * being assigned.
 */
public class S8ResultActivity$$ViewInjector<T extends S8ResultActivity> implements Injector<T> {
  /**
   * source is where the views are searched; findRequiredView fails when an id is absent, and the
   * quoted description names the field or method in that error. The single local view is reused,
   * so each listener attaches to the view found just before it.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689846, "field 'btnRight'");
    target.btnRight = finder.castView(view, 2131689846, "field 'btnRight'");
    view = finder.findRequiredView(source, 2131689847, "field 'tvRight'");
    target.tvRight = finder.castView(view, 2131689847, "field 'tvRight'");
    view = finder.findRequiredView(source, 2131689843, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, 2131689843, "field 'btnBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689764, "field 'resultTip'");
    target.resultTip = finder.castView(view, 2131689764, "field 'resultTip'");
    view = finder.findRequiredView(source, 2131689765, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, 2131689765, "field 'edtKeyword'");
    view = finder.findRequiredView(source, 2131689768, "field 'rbAll' and method 'onClick'");
    target.rbAll = finder.castView(view, 2131689768, "field 'rbAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689769, "field 'rbSale' and method 'onClick'");
    target.rbSale = finder.castView(view, 2131689769, "field 'rbSale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689770, "field 'rbPrice' and method 'onClick'");
    target.rbPrice = finder.castView(view, 2131689770, "field 'rbPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689771, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = finder.castView(view, 2131689771, "field 'btnFilter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689598, "field 'llContent'");
    target.llContent = finder.castView(view, 2131689598, "field 'llContent'");
    view = finder.findRequiredView(source, 2131689772, "field 'lv_s8'");
    target.lv_s8 = finder.castView(view, 2131689772, "field 'lv_s8'");
    view = finder.findRequiredView(source, 2131689767, "field 'rg_sort'");
    target.rg_sort = finder.castView(view, 2131689767, "field 'rg_sort'");
    view = finder.findRequiredView(source, 2131689604, "field 'loadingUi'");
    target.loadingUi = finder.castView(view, 2131689604, "field 'loadingUi'");
    view = finder.findRequiredView(source, 2131689596, "field 'viewpager'");
    target.viewpager = finder.castView(view, 2131689596, "field 'viewpager'");
    // This id is bound only for its click, so no field on the target keeps a reference to the
    // view.
    view = finder.findRequiredView(source, 2131689766, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Clears every field that inject set, but leaves the click listeners on the views; any field
   * read after reset is null.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.btnBack = null;
    target.resultTip = null;
    target.edtKeyword = null;
    target.rbAll = null;
    target.rbSale = null;
    target.rbPrice = null;
    target.btnFilter = null;
    target.llContent = null;
    target.lv_s8 = null;
    target.rg_sort = null;
    target.loadingUi = null;
    target.viewpager = null;
  }
}
