/*
 * Binds FeedBackActivity's seven view fields from the source by numeric id. Three of them, the
 * back button, the contact field and the submit button, each get their own debounced listener that
 * passes the clicked view to target.onClick(v), where the activity switches on the view id. reset
 * nulls all seven fields but leaves the listeners attached.
 */
package com.calnorix.app.ui.setting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class FeedBackActivity$$ViewInjector<T extends FeedBackActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view covers
    // both uses.
    view = finder.findRequiredView(source, 2131689843, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, 2131689843, "field 'btnBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689650, "field 'edtFeedback'");
    target.edtFeedback = finder.castView(view, 2131689650, "field 'edtFeedback'");
    // The contact EditText also takes clicks, which the activity uses to scroll the form.
    view = finder.findRequiredView(source, 2131689651, "field 'edtContact' and method 'onClick'");
    target.edtContact = finder.castView(view, 2131689651, "field 'edtContact'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689652, "field 'edtQQ'");
    target.edtQQ = finder.castView(view, 2131689652, "field 'edtQQ'");
    view = finder.findRequiredView(source, 2131689603, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, 2131689603, "field 'btnSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // sc is the scroll container that a click on the contact field moves to its bottom.
    view = finder.findRequiredView(source, 2131689629, "field 'sc'");
    target.sc = finder.castView(view, 2131689629, "field 'sc'");
  }

  @Override public void reset(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.edtFeedback = null;
    target.edtContact = null;
    target.edtQQ = null;
    target.btnSubmit = null;
    target.sc = null;
  }
}
