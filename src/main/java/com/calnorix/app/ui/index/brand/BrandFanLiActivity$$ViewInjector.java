/*
 * Binds the activity's title, loading and list views from its layout into the matching fields and
 * sends taps on the back view to the activity's onClick. reset clears only the three view fields
 * and does not detach the click listener.
 */
package com.calnorix.app.ui.index.brand;

import android.view.View;

import butterknife.ButterKnife;

import com.calnorix.app.R;

public class BrandFanLiActivity$$ViewInjector<T extends com.calnorix.app.ui.index.brand.BrandFanLiActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent instead of returning null, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.loading_ui, "field 'loadingUi'");
    target.loadingUi = finder.castView(view, R.id.loading_ui, "field 'loadingUi'");
    view = finder.findRequiredView(source, R.id.lv_brand, "field 'lvBrand'");
    target.lvBrand = finder.castView(view, R.id.lv_brand, "field 'lvBrand'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap on back calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.tvTitle = null;
    target.loadingUi = null;
    target.lvBrand = null;
  }
}
