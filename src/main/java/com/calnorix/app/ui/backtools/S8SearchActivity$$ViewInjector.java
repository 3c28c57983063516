/*
 * Binds S8SearchActivity's title, filter button, two sort radio buttons and pager to views in its
 * layout, and routes clicks on four views to the activity's onClick. Views are found by numeric
 * resource id and cast to each field's type. reset nulls the five fields.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class S8SearchActivity$$ViewInjector<T extends S8SearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689847, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, 2131689847, "field 'tvRight'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts after a click, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689774, "field 'rbXiaoliang' and method 'onClick'");
    target.rbXiaoliang = finder.castView(view, 2131689774, "field 'rbXiaoliang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689773, "field 'rbDefault' and method 'onClick'");
    target.rbDefault = finder.castView(view, 2131689773, "field 'rbDefault'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689596, "field 'viewpager'");
    target.viewpager = finder.castView(view, 2131689596, "field 'viewpager'");
    // This view is looked up only to attach the click handler; no field keeps it.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.rbXiaoliang = null;
    target.rbDefault = null;
    target.viewpager = null;
  }
}
