/*
 * Binds the views of a TaskDetailActivity. inject finds seven views by id and stores them in the
 * activity's fields. It then gives llBottom and one further view a debouncing click listener that
 * forwards to the activity's onClick. reset nulls those seven fields.
 */
package com.calnorix.app.ui.sign;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class TaskDetailActivity$$ViewInjector<T extends com.calnorix.app.ui.sign.TaskDetailActivity>  implements Injector<T>{
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when its id is missing from the source, and the quoted text names
    // the binding in that error; castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689828, "field 'tvForwad'");
    target.tvForwad = finder.castView(view, 2131689828, "field 'tvForwad'");
    view = finder.findRequiredView(source, 2131689830, "field 'btnForward'");
    target.btnForward = finder.castView(view, 2131689830, "field 'btnForward'");
    view = finder.findRequiredView(source, 2131689829, "field 'tvView'");
    target.tvView = finder.castView(view, 2131689829, "field 'tvView'");
    view = finder.findRequiredView(source, 2131689826, "field 'wv'");
    target.wv = finder.castView(view, 2131689826, "field 'wv'");
    view = finder.findRequiredView(source, 2131689827, "field 'pb'");
    target.pb = finder.castView(view, 2131689827, "field 'pb'");
    view = finder.findRequiredView(source, 2131689710, "field 'llBottom' and method 'onClick'");
    target.llBottom = finder.castView(view, 2131689710, "field 'llBottom'");
    // The debouncing listener ignores repeat taps until the main thread runs again, so a quick
    // double tap on the bottom bar cannot start two shares.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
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
   * Only the field references are dropped; the listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvForwad = null;
    target.btnForward = null;
    target.tvView = null;
    target.wv = null;
    target.pb = null;
    target.llBottom = null;
  }
}
