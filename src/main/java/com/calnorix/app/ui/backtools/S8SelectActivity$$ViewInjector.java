/*
 * Binds the views of S8SelectActivity's layout into its fields and sends clicks on four of them to
 * its onClick method. inject looks up each id in source through the finder and casts it into the
 * matching target field. For each clickable id it attaches a DebouncingOnClickListener that passes
 * the clicked view to onClick. reset nulls the fields again.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class S8SelectActivity$$ViewInjector<T extends S8SelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The description string names the field and method in ButterKnife's error message when the id
    // is missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rb_select, "field 'rbSelect' and method 'onClick'");
    target.rbSelect = finder.castView(view, R.id.rb_select, "field 'rbSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_location, "field 'rbLocation' and method 'onClick'");
    target.rbLocation = finder.castView(view, R.id.rb_location, "field 'rbLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // iv_left and btn_confirm are bound only to onClick and have no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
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
   * Clears only the five view fields that inject set; the click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.rbSelect = null;
    target.rbLocation = null;
    target.viewpager = null;
  }
}
