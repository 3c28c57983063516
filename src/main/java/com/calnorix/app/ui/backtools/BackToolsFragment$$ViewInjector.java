/*
 * Binds the fragment's two radio buttons and its pager to views found in the source. Clicks on
 * both buttons go through one debounced listener to the fragment's onClick, and reset clears all
 * three references.
 */
package com.calnorix.app.ui.backtools;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BackToolsFragment$$ViewInjector<T extends com.calnorix.app.ui.backtools.BackToolsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so a layout without the
    // button stops injection here instead of leaving a null field.
    view = finder.findRequiredView(source, 2131690052, "field 'rbTbFl' and method 'onClick'");
    target.rbTbFl = finder.castView(view, 2131690052, "field 'rbTbFl'");
    // The debouncing listener ignores rapid repeat taps, so a double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690053, "field 'rbScFl' and method 'onClick'");
    target.rbScFl = finder.castView(view, 2131690053, "field 'rbScFl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The pager gets no listener here; its page-change handling is set up in the fragment.
    view = finder.findRequiredView(source, 2131689596, "field 'viewpager'");
    target.viewpager = finder.castView(view, 2131689596, "field 'viewpager'");
  }

  /**
   * Nulling the fields lets the destroyed view hierarchy be released while the fragment object
   * lives on.
   */
  @Override public void reset(T target) {
    target.rbTbFl = null;
    target.rbScFl = null;
    target.viewpager = null;
  }
}
