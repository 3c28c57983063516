/*
 * Binds a MoRenItemFragment's views after its layout exists and unbinds them later. inject looks
 * up six views by id, stores each in a field of the target, and sends clicks on the first three to
 * the target's onClick. reset nulls the same six fields.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class MoRenItemFragment$$ViewInjector<T extends MoRenItemFragment> implements Injector<T> {
  /**
   * Each view is looked up, stored, and, for the first three, given a listener before the next
   * lookup reuses the local view variable. findRequiredView fails at once if the id is not in the
   * layout, and the quoted text names the field for that error.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689765, "field 'edtKeyWord' and method 'onClick'");
    target.edtKeyWord = finder.castView(view, 2131689765, "field 'edtKeyWord'");
    // DebouncingOnClickListener drops a tap that comes too soon after one it has already handled,
    // so onClick sees one call for a quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689787, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, 2131689787, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689792, "field 'tvClearHistory' and method 'onClick'");
    target.tvClearHistory = finder.castView(view, 2131689792, "field 'tvClearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views only get stored and have no click listener.
    view = finder.findRequiredView(source, 2131689790, "field 'llHistory'");
    target.llHistory = finder.castView(view, 2131689790, "field 'llHistory'");
    view = finder.findRequiredView(source, 2131689791, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, 2131689791, "field 'lvHistory'");
    view = finder.findRequiredView(source, 2131689794, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, 2131689794, "field 'mFlowLayout'");
  }

  /**
   * Called through ButterKnife.reset in the fragment's onDestroyView, so the fragment holds no
   * view references once its view is gone.
   */
  @Override public void reset(T target) {
    target.edtKeyWord = null;
    target.btnSearch = null;
    target.tvClearHistory = null;
    target.llHistory = null;
    target.lvHistory = null;
    target.mFlowLayout = null;
  }
}
