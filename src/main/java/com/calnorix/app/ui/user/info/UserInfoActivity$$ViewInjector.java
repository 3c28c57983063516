/*
 * Binds five display views of UserInfoActivity and attaches a click listener to seven views, each
 * forwarding to the activity's onClick. The seven clickable views are looked up only to attach
 * listeners and are never stored in fields. reset therefore clears just the five bound references.
 */
package com.calnorix.app.ui.user.info;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class UserInfoActivity$$ViewInjector<T extends com.calnorix.app.ui.user.info.UserInfoActivity> implements Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these twelve ids fails here
   * instead of leaving a null field.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
    target.tvSex = finder.castView(finder.findRequiredView(source, 2131689836, "field 'tvSex'"), 2131689836, "field 'tvSex'");
    target.tvLevel = finder.castView(finder.findRequiredView(source, 2131689841, "field 'tvLevel'"), 2131689841, "field 'tvLevel'");
    target.ivHeaderPic = finder.castView(finder.findRequiredView(source, 2131689832, "field 'ivHeaderPic'"), 2131689832, "field 'ivHeaderPic'");
    target.tvRealName = finder.castView(finder.findRequiredView(source, 2131689834, "field 'tvRealName'"), 2131689834, "field 'tvRealName'");
    // The description says only "method 'onClick'" because this view backs a click handler, not a
    // field. The local is reused for each such view.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    // All seven listeners are debounced and call the same onClick. The activity tells the sources
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689831, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689833, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689835, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689837, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689840, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689839, "method 'onClick'");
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
   * Only the field-backed views are released. The listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvSex = null;
    target.tvLevel = null;
    target.ivHeaderPic = null;
    target.tvRealName = null;
  }
}
