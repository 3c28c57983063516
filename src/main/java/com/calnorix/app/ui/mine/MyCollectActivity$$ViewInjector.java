/*
 * Binds the favourites screen's views into a MyCollectActivity and routes clicks from five views
 * to its single onClick. inject fetches each view by numeric id from source through the Finder,
 * casts it into the named field of the target, and attaches a debounced listener wherever a click
 * handler is bound. reset nulls the six view fields it set.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class MyCollectActivity$$ViewInjector<T extends MyCollectActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    // tvRight is both stored as a field and given a click listener, so the same view object serves
    // both roles.
    view = finder.findRequiredView(source, 2131689847, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, 2131689847, "field 'tvRight'");
    // Each listener is debounced and only forwards the view; onClick decides what to do from the
    // view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689604, "field 'loadingUi'");
    target.loadingUi = finder.castView(view, 2131689604, "field 'loadingUi'");
    view = finder.findRequiredView(source, 2131689734, "field 'lvCollect'");
    target.lvCollect = finder.castView(view, 2131689734, "field 'lvCollect'");
    view = finder.findRequiredView(source, 2131689735, "field 'llEdit'");
    target.llEdit = finder.castView(view, 2131689735, "field 'llEdit'");
    view = finder.findRequiredView(source, 2131689737, "field 'tvSelectAll'");
    target.tvSelectAll = finder.castView(view, 2131689737, "field 'tvSelectAll'");
    // This view and the next three are bound only to clicks, not to fields, which is why reset
    // does not touch them.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689736, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689738, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689739, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in inject are not removed.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.loadingUi = null;
    target.lvCollect = null;
    target.llEdit = null;
    target.tvSelectAll = null;
  }
}
