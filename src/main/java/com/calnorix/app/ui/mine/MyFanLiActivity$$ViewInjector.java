/*
 * Binds MyFanLiActivity's annotated fields to views found in source and sends clicks on three of
 * those views to target.onClick. inject looks up each view by numeric id in turn, casts it into
 * its field and, for the clickable ones, attaches a debouncing listener. reset nulls every bound
 * field so the activity keeps no view references afterwards.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class MyFanLiActivity$$ViewInjector<T extends MyFanLiActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every view
    // named here must already be in the layout set before injection.
    view = finder.findRequiredView(source, 2131624220, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, 2131624220, "field 'btnBack'");
    // DebouncingOnClickListener drops a click that follows an accepted one too closely, then
    // forwards the rest to the shared onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, 2131624221, "field 'tvTitle'"), 2131624221, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624147, "field 'rbTaobaoBack' and method 'onClick'");
    target.rbTaobaoBack = finder.castView(view, 2131624147, "field 'rbTaobaoBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624148, "field 'rbShopBack' and method 'onClick'");
    target.rbShopBack = finder.castView(view, 2131624148, "field 'rbShopBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.viewpager = finder.castView((View) finder.findRequiredView(source, 2131624083, "field 'viewpager'"), 2131624083, "field 'viewpager'");
  }

  @Override public void reset(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.rbTaobaoBack = null;
    target.rbShopBack = null;
    target.viewpager = null;
  }
}
