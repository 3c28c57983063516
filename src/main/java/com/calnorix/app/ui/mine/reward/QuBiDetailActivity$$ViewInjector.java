/*
 * Binds QuBiDetailActivity's view fields and click handlers through ButterKnife's Injector
 * contract. inject looks up each view by its numeric id in the source, casts it into the matching
 * field, and attaches debounced click listeners that all forward to the activity's single onClick
 * method. reset clears those fields again.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class QuBiDetailActivity$$ViewInjector<T extends QuBiDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners can capture it. findRequiredView throws an
   * exception instead of returning null when an id is absent, so a layout that lacks any of these
   * views stops binding.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689846, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131689846, "field 'btnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689752, "field 'tvQubi'");
    target.tvQubi = finder.castView(view, 2131689752, "field 'tvQubi'");
    view = finder.findRequiredView(source, 2131689753, "field 'btnConvertQubi' and method 'onClick'");
    target.btnConvertQubi = finder.castView(view, 2131689753, "field 'btnConvertQubi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689754, "field 'lvQuBi'");
    target.lvQuBi = finder.castView(view, 2131689754, "field 'lvQuBi'");
    view = finder.findRequiredView(source, 2131689604, "field 'loadingUI'");
    target.loadingUI = finder.castView(view, 2131689604, "field 'loadingUI'");
    // This id is bound only for its click handler, with no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.btnRight = null;
    target.tvQubi = null;
    target.btnConvertQubi = null;
    target.lvQuBi = null;
    target.loadingUI = null;
  }
}
