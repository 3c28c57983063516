/*
 * Binds the pager and two radio buttons from a view hierarchy into a TaoBaoJDFLFragment, routing
 * both buttons' clicks to the fragment's onClick; reset clears the same three fields.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TaoBaoJDFLFragment$$ViewInjector<T extends TaoBaoJDFLFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing view makes binding fail instead of leaving the field
    // null.
    view = finder.findRequiredView(source, 2131689596, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131689596, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131690050, "field 'rbMoren' and method 'onClick'");
    target.rbMoren = finder.castView(view, 2131690050, "field 'rbMoren'");
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run once more, so rapid taps switch pages only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, 2131690051, "field 'rbJdFl' and method 'onClick'");
    target.rbJdFl = finder.castView(view, 2131690051, "field 'rbJdFl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulling the fields stops the fragment from holding on to these views after reset.
   */
  @Override public void reset(T target) {
    target.viewPager = null;
    target.rbMoren = null;
    target.rbJdFl = null;
  }
}
