/*
 * Binds the fragment's view fields and its click handler from a source view. inject looks up each
 * required view by id through the Finder, casts it to the field's type and stores it on the
 * target, then attaches a debouncing listener that calls the target's onClick. reset clears the
 * five view fields but leaves the click listener attached.
 */
package com.calnorix.app.ui.backtools;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class TaoBaoBackFragment$$ViewInjector<T extends com.calnorix.app.ui.backtools.TaoBaoBackFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, 2131689827, "field 'pb'");
    target.pb = finder.castView(view, 2131689827, "field 'pb'");
    view = finder.findRequiredView(source, 2131689843, "field 'btn_back'");
    target.btn_back = finder.castView(view, 2131689843, "field 'btn_back'");
    view = finder.findRequiredView(source, 2131689845, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131689845, "field 'tv_title'");
    view = finder.findRequiredView(source, 2131689826, "field 'wv'");
    target.wv = finder.castView(view, 2131689826, "field 'wv'");
    view = finder.findRequiredView(source, 2131689765, "field 'edtKeyWord'");
    target.edtKeyWord = finder.castView(view, 2131689765, "field 'edtKeyWord'");
    // This view is not stored on the target; it only receives the listener.
    view = finder.findRequiredView(source, 2131689787, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class calls doClick, so rapid repeat taps do not start several
        // searches at once.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.pb = null;
    target.btn_back = null;
    target.tv_title = null;
    target.wv = null;
    target.edtKeyWord = null;
  }
}
