/*
 * Fills the three view fields of JFLHeaderHelper.ViewHolder through ButterKnife's finder, each a
 * required view cast to its field's type. reset nulls the same three fields, so the holder no
 * longer keeps the views.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.ys.androidutils.view.banner.AutoScrollViewPager;

public class JFLHeaderHelper$ViewHolder$$ViewInjector<T extends JFLHeaderHelper.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.vpBanner = finder.castView(finder.findRequiredView(source, 2131689858, "field 'vpBanner'"), 2131689858, "field 'vpBanner'");
    target.llFocus = finder.castView(finder.findRequiredView(source, 2131689859, "field 'llFocus'"), 2131689859, "field 'llFocus'");
    target.fmBanner = finder.castView(finder.findRequiredView(source, 2131689857, "field 'fmBanner'"), 2131689857, "field 'fmBanner'");
  }

  @Override public void reset(T target) {
    target.vpBanner = null;
    target.llFocus = null;
    target.fmBanner = null;
  }
}
