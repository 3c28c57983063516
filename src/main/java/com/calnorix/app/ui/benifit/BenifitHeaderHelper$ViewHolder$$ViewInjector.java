/*
 * Binds the banner holder's pager, focus-indicator row and frame by resource id, and reset nulls
 * those same three fields. The holder's constructor runs inject on the row view it is given.
 */
package com.calnorix.app.ui.benifit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.ys.androidutils.view.banner.AutoScrollViewPager;

public class BenifitHeaderHelper$ViewHolder$$ViewInjector<T extends com.calnorix.app.ui.benifit.BenifitHeaderHelper.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.vpBanner = finder.castView(finder.findRequiredView(source, 2131689858, "field 'vpBanner'"), 2131689858, "field 'vpBanner'");
    target.llFocus = finder.castView(finder.findRequiredView(source, 2131689859, "field 'llFocus'"), 2131689859, "field 'llFocus'");
    target.fmBanner = finder.castView(finder.findRequiredView(source, 2131689857, "field 'fmBanner'"), 2131689857, "field 'fmBanner'");
  }

  /**
   * Clears the three banner views so the holder no longer keeps them alive.
   */
  @Override public void reset(T target) {
    target.vpBanner = null;
    target.llFocus = null;
    target.fmBanner = null;
  }
}
