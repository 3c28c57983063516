/*
 * Binds the views of WebShowActivity's layout to the activity's fields and wires three of those
 * views to its onClick handler. inject looks up each view by numeric id in the given source and
 * casts it to the field's type. The three click listeners all forward to the same target.onClick,
 * which tells them apart by view id. reset clears every field that inject assigned.
 */
package com.calnorix.app.ui.common;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class WebShowActivity$$ViewInjector<T extends WebShowActivity> implements Injector<T> {
  /**
   * findRequiredView fails if a view is absent, using the quoted description in its message, so
   * the layout must contain every id listed here.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624220, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, 2131624220, "field 'btnBack'");
    // The listener is debouncing, so rapid repeated taps do not each reach onClick; the click is
    // passed on with the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624222, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, 2131624222, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624221, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624221, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624224, "field 'flWeb'");
    target.flWeb = finder.castView(view, 2131624224, "field 'flWeb'");
    view = finder.findRequiredView(source, 2131624205, "field 'pb'");
    target.pb = finder.castView(view, 2131624205, "field 'pb'");
    view = finder.findRequiredView(source, 2131624204, "field 'wv'");
    target.wv = finder.castView(view, 2131624204, "field 'wv'");
    view = finder.findRequiredView(source, 2131624219, "field 'llTopTitle'");
    target.llTopTitle = finder.castView(view, 2131624219, "field 'llTopTitle'");
    view = finder.findRequiredView(source, 2131624225, "field 'llFanliTip'");
    target.llFanliTip = finder.castView(view, 2131624225, "field 'llFanliTip'");
    view = finder.findRequiredView(source, 2131624109, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, 2131624109, "field 'tvPrice'");
    view = finder.findRequiredView(source, 2131624228, "field 'tvBackfanli'");
    target.tvBackfanli = finder.castView(view, 2131624228, "field 'tvBackfanli'");
    view = finder.findRequiredView(source, 2131624227, "field 'llFanliTip2'");
    target.llFanliTip2 = finder.castView(view, 2131624227, "field 'llFanliTip2'");
    // This view is only wired for clicks and gets no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, 2131624226, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields set in inject; the click listeners attached there stay on
   * their views.
   */
  @Override public void reset(T target) {
    target.btnBack = null;
    target.btnRight = null;
    target.tvTitle = null;
    target.flWeb = null;
    target.pb = null;
    target.wv = null;
    target.llTopTitle = null;
    target.llFanliTip = null;
    target.tvPrice = null;
    target.tvBackfanli = null;
    target.llFanliTip2 = null;
  }
}
