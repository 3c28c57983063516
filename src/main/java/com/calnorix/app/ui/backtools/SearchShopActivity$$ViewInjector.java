/*
 * Binds SearchShopActivity's keyword field, search button, shop list, loading view and empty-text
 * view. It forwards clicks on btn_search to the activity's onClick through a debouncing listener.
 * Every lookup uses findRequiredView, so a layout missing any of these ids fails during inject
 * instead of leaving a null field.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class SearchShopActivity$$ViewInjector<T extends SearchShopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.edt_keyword, "field 'edtKeyword'");
    // btn_search is both stored in a field and bound to onClick; the activity reads its text to
    // decide between closing and searching.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_shop, "field 'lvshop'");
    target.lvshop = finder.castView(view, R.id.lv_shop, "field 'lvshop'");
    view = finder.findRequiredView(source, R.id.loadingUI, "field 'loadingUI'");
    target.loadingUI = finder.castView(view, R.id.loadingUI, "field 'loadingUI'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'");
    target.tvNull = finder.castView(view, R.id.tv_null, "field 'tvNull'");
  }

  /**
   * Nulls all five bound fields; the listener set on btn_search remains on that view.
   */
  @Override public void reset(T target) {
    target.edtKeyword = null;
    target.btnSearch = null;
    target.lvshop = null;
    target.loadingUI = null;
    target.tvNull = null;
  }
}
