/*
 * Binds the message list screen's views into a MessageListActivity and routes clicks from two
 * views to its onClick. inject looks up each view by numeric id in source through the Finder,
 * casts it into the matching field of the target, and attaches a debounced click listener where a
 * handler is bound. reset nulls the four view fields that inject filled.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class MessageListActivity$$ViewInjector<T extends MessageListActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
    // tvRight is both stored as a field and given a click listener, so the same view object serves
    // both roles.
    view = finder.findRequiredView(source, 2131689847, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, 2131689847, "field 'tvRight'");
    // The debounced listener only forwards the tapped view; onClick tells the clickable views
    // apart by the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689604, "field 'loadingUi'");
    target.loadingUi = finder.castView(view, 2131689604, "field 'loadingUi'");
    view = finder.findRequiredView(source, 2131689723, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, 2131689723, "field 'lvMessage'");
    // This view gets a click listener but no field, so reset has nothing to clear for it.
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

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.loadingUi = null;
    target.lvMessage = null;
  }
}
