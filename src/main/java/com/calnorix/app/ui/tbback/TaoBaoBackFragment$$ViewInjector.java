/*
 * Binds the fragment's progress bar, pull-to-refresh web view and keyword field from the source
 * view tree, and routes clicks on the search button to the fragment's onClick. reset sets those
 * three fields back to null.
 */
package com.calnorix.app.ui.tbback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

/** Simple view injector that takes the target of ButterKnife.inject */
public class TaoBaoBackFragment$$ViewInjector<T extends TaoBaoBackFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so each of these
    // ids must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.pb_pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb_pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.wv_taobaoback, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv_taobaoback, "field 'wv'");
    view = finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyWord'");
    target.edtKeyWord = finder.castView(view, R.id.edt_keyword, "field 'edtKeyWord'");
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not start two searches.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.pb = null;
    target.wv = null;
    target.edtKeyWord = null;
  }
}
