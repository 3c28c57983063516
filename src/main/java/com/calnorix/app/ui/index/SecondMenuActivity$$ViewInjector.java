/*
 * Looks up each view of the sub-category list screen by id, stores it in the activity's matching
 * field, and later clears those fields. inject has to run after the layout is set and before the
 * activity reads any of these fields.
 */
package com.calnorix.app.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.calnorix.app.R;

/**
 * Binds the sub-category list screen's views; the back and go-top buttons call onClick.
 */
public class SecondMenuActivity$$ViewInjector<T extends com.calnorix.app.ui.index.SecondMenuActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops inject with this description when the id is absent from the layout,
    // so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // This listener is debounced, so a rapid double tap reaches onClick once. onClick gets the
    // clicked view and has to tell btnBack from btn_go_top by its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.loadingUI, "field 'loadingUI'");
    target.loadingUI = finder.castView(view, R.id.loadingUI, "field 'loadingUI'");
    view = finder.findRequiredView(source, R.id.lvGoods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lvGoods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.btn_go_top, "field 'btn_go_top' and method 'onClick'");
    target.btn_go_top = finder.castView(view, R.id.btn_go_top, "field 'btn_go_top'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.loadingUI = null;
    target.lvGoods = null;
    target.btn_go_top = null;
  }
}
