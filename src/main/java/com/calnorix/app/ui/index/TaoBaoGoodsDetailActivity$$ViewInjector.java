/*
 * Wires click handling for the goods detail screen. inject first lets the parent injector bind its
 * own views. It then looks up nine views by id in source, each of which must exist, and gives each
 * a debouncing listener that forwards the clicked view to target.onClick. That method sorts the
 * clicks by view id. reset adds nothing to the parent's reset, because this class only attaches
 * listeners and stores no view fields of its own.
 */
package com.calnorix.app.ui.index;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class TaoBaoGoodsDetailActivity$$ViewInjector<T extends com.calnorix.app.ui.index.TaoBaoGoodsDetailActivity> extends com.calnorix.app.ui.index.DetailBaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The parent binds the inherited detail views first, so they are set before any listener added
    // below can fire.
    super.inject(finder, target, source);
    View view;
    // findRequiredView fails at injection time if the id is missing from the layout. The text
    // names the method being bound and appears in that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every bound view forwards to the same onClick method, which tells them apart with
          // getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_remind_me, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_one_yuan_buy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buy_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_start, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners are the only thing this class sets up and there are no extra fields to null out, so
   * reset just delegates.
   */
  @Override public void reset(T target) {
    super.reset(target);

  }
}
