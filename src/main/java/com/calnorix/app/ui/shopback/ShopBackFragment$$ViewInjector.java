/*
 * Binds the views of a ShopBackFragment layout to the fragment's fields and sends clicks on the
 * right-hand button to its onClick. reset clears the same five fields, so the fragment stops
 * holding its views.
 */
package com.calnorix.app.ui.shopback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShopBackFragment$$ViewInjector<T extends ShopBackFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, so every view listed here must
    // exist in the layout. The text names the field in that error message.
    view = finder.findRequiredView(source, 2131624253, "field 'btnBack'");
    target.btnBack = finder.castView(view, 2131624253, "field 'btnBack'");
    view = finder.findRequiredView(source, 2131624255, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624255, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624256, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131624256, "field 'btnRight'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // fast repeated taps call onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, 2131624352, "field 'tabs'");
    target.tabs = finder.castView(view, 2131624352, "field 'tabs'");
    view = finder.findRequiredView(source, 2131624353, "field 'viewpager'");
    target.viewpager = finder.castView(view, 2131624353, "field 'viewpager'");
  }

  @Override public void reset(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
