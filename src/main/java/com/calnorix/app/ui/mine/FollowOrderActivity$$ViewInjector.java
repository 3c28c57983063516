/*
 * Binds FollowOrderActivity's views by numeric id from a source view and wires three clickable
 * views to the activity's single onClick handler. inject must run once the layout is set, because
 * every lookup is required. reset clears the five view fields so the activity no longer holds
 * them.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FollowOrderActivity$$ViewInjector<T extends com.calnorix.app.ui.mine.FollowOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131689655, "field 'edtOrder'");
    target.edtOrder = finder.castView(view, 2131689655, "field 'edtOrder'");
    // The submit button is both stored as a field and given a click listener, so this one lookup
    // serves two bindings.
    view = finder.findRequiredView(source, 2131689603, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, 2131689603, "field 'btnSubmit'");
    // Each listener extends DebouncingOnClickListener, which lets ButterKnife drop rapid repeat
    // taps before doClick forwards the view to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689657, "field 'lvRecord'");
    target.lvRecord = finder.castView(view, 2131689657, "field 'lvRecord'");
    view = finder.findRequiredView(source, 2131689604, "field 'loadingUI'");
    target.loadingUI = finder.castView(view, 2131689604, "field 'loadingUI'");
    // The next two views get only a click listener and no field keeps them, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131689656, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.edtOrder = null;
    target.btnSubmit = null;
    target.lvRecord = null;
    target.loadingUI = null;
  }
}
