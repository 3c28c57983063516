/*
 * Binds the views of a SignGetMoneyActivity and wires up its clicks. inject looks up each id in
 * the source and stores two of the views in the activity's tvTitle and llZjfb fields. It attaches
 * a debouncing listener to six views, and each listener forwards to the activity's single onClick,
 * which branches on the clicked view's id. reset clears the two fields again.
 */
package com.calnorix.app.ui.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class SignGetMoneyActivity$$ViewInjector<T extends com.calnorix.app.ui.sign.SignGetMoneyActivity>  implements Injector<T>{
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source, and the quoted text names the field
    // or method so that the failure says which binding broke.
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689807, "field 'llZjfb' and method 'onClick'");
    target.llZjfb = finder.castView(view, 2131689807, "field 'llZjfb'");
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // quick double tap calls onClick only once.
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
    view = finder.findRequiredView(source, 2131689690, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689805, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689806, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689808, "method 'onClick'");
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
   * Only the field references are cleared here; the listeners attached in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.llZjfb = null;
  }
}
