/*
 * Binds six view fields of an InputAcActivity and attaches click handlers to four views, three of
 * which are also fields. Each view is found in source through finder.findRequiredView, then
 * castView assigns it to the field's declared type. Every click forwards to the single
 * target.onClick, which dispatches on the view id. reset nulls the six fields but leaves the
 * listeners in place.
 */
package com.calnorix.app.ui.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class InputAcActivity$$ViewInjector<T extends InputAcActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689600, "field 'edtTel'");
    target.edtTel = finder.castView(view, 2131689600, "field 'edtTel'");
    view = finder.findRequiredView(source, 2131689617, "field 'edtAc'");
    target.edtAc = finder.castView(view, 2131689617, "field 'edtAc'");
    // This one view both fills a field and gets a listener, so its lookup description names both
    // uses for the error message.
    view = finder.findRequiredView(source, 2131689618, "field 'btnSendAc' and method 'onClick'");
    target.btnSendAc = finder.castView(view, 2131689618, "field 'btnSendAc'");
    // target is final so that the anonymous listener can still reach the activity after inject
    // returns.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689654, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, 2131689654, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131689757, "field 'tvGoLogin' and method 'onClick'");
    target.tvGoLogin = finder.castView(view, 2131689757, "field 'tvGoLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.edtTel = null;
    target.edtAc = null;
    target.btnSendAc = null;
    target.btnNext = null;
    target.tvGoLogin = null;
  }
}
