/*
 * Binds MainActivity's views to its fields and sends their clicks to its onClick method, then
 * clears those fields again. inject looks up each required view in the source and casts it into
 * the target field named in the description string. Most views also get a
 * DebouncingOnClickListener that forwards to target.onClick. reset nulls the fields that inject
 * filled. The source must already contain every view looked up, because findRequiredView fails for
 * a missing one.
 */
package com.calnorix.app.ui.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets inject write the package-private fields of MainActivity, or of any
 * subclass, without casting.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error that findRequiredView raises when the view is
    // missing. It names both the field and the method, so the error says which binding failed. The
    // same id number is passed again to castView, which casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, 2131689715, "field 'rbIndex' and method 'onClick'");
    target.rbIndex = finder.castView(view, 2131689715, "field 'rbIndex'");
    // Every listener ignores v's identity and hands it to the single onClick, which switches on
    // v.getId(). The debouncing base drops clicks that come in quick succession before doClick
    // runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689716, "field 'rbJfl' and method 'onClick'");
    target.rbJfl = finder.castView(view, 2131689716, "field 'rbJfl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689717, "field 'rbTaobaoBack' and method 'onClick'");
    target.rbTaobaoBack = finder.castView(view, 2131689717, "field 'rbTaobaoBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689718, "field 'rbShopBack' and method 'onClick'");
    target.rbShopBack = finder.castView(view, 2131689718, "field 'rbShopBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689719, "field 'rbMine' and method 'onClick'");
    target.rbMine = finder.castView(view, 2131689719, "field 'rbMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // This view is only stored in a field and gets no click listener.
    view = finder.findRequiredView(source, 2131689711, "field 'llSlideMenu'");
    target.llSlideMenu = finder.castView(view, 2131689711, "field 'llSlideMenu'");
    view = finder.findRequiredView(source, 2131689712, "field 'btnGoTop' and method 'onClick'");
    target.btnGoTop = finder.castView(view, 2131689712, "field 'btnGoTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689713, "field 'btnSearchInSite' and method 'onClick'");
    target.btnSearchInSite = finder.castView(view, 2131689713, "field 'btnSearchInSite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689720, "field 'll_guide' and method 'onClick'");
    target.ll_guide = finder.castView(view, 2131689720, "field 'll_guide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // This view is looked up only to attach a listener and is kept in no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131689722, "method 'onClick'");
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
   * reset nulls the same nine fields inject assigned. The listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.rbIndex = null;
    target.rbJfl = null;
    target.rbTaobaoBack = null;
    target.rbShopBack = null;
    target.rbMine = null;
    target.llSlideMenu = null;
    target.btnGoTop = null;
    target.btnSearchInSite = null;
    target.ll_guide = null;
  }
}
