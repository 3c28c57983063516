/*
 * Binds S8SelectFragment's checkbox and two price fields from the inflated view. It also wires the
 * ll_anyGoods row to the fragment's onClick through a debouncing listener, which drops a repeat
 * tap that arrives before the first one is handled.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class S8SelectFragment$$ViewInjector<T extends S8SelectFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ck_tmll, "field 'ckTmll'");
    target.ckTmll = finder.castView(view, R.id.ck_tmll, "field 'ckTmll'");
    view = finder.findRequiredView(source, R.id.edt_highPrice, "field 'edtHighPrice'");
    target.edtHighPrice = finder.castView(view, R.id.edt_highPrice, "field 'edtHighPrice'");
    view = finder.findRequiredView(source, R.id.edt_lowPrice, "field 'edtLowPrice'");
    target.edtLowPrice = finder.castView(view, R.id.edt_lowPrice, "field 'edtLowPrice'");
    // The row has no field and only its click is bound, so reset clears just the three view
    // fields.
    view = finder.findRequiredView(source, R.id.ll_anyGoods, "method 'onClick'");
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
   * Leaves the row's click listener in place; only the fields the activity reads through the
   * getters are nulled.
   */
  @Override public void reset(T target) {
    target.ckTmll = null;
    target.edtHighPrice = null;
    target.edtLowPrice = null;
  }
}
