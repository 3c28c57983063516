/*
 * Fills MyFanLiFragment's list and loading-view fields from source by numeric id, failing with the
 * quoted field description if either is missing; reset clears both.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MyFanLiFragment$$ViewInjector<T extends MyFanLiFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.lvFali = finder.castView((View) finder.findRequiredView(source, 2131624283, "field 'lvFali'"), 2131624283, "field 'lvFali'");
    target.loadingUI = finder.castView((View) finder.findRequiredView(source, 2131624056, "field 'loadingUI'"), 2131624056, "field 'loadingUI'");
  }

  @Override public void reset(T target) {
    target.lvFali = null;
    target.loadingUI = null;
  }
}
