/*
 * Connects the fourteen view fields of an S8LvAdapter.ViewHolder to views found under a source,
 * and later releases them. inject runs once per holder, reached from the holder's constructor
 * through ButterKnife.inject. Each field goes through the same two steps. First, findRequiredView
 * locates the view by its numeric resource id and fails if the layout lacks it. Then castView
 * casts the view to the field's declared type. reset sets every one of those fields back to null,
 * so the holder no longer references the views.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife;

public class S8LvAdapter$ViewHolder$$ViewInjector<T extends S8LvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only feeds the error message; it names the field, so a layout missing
    // this id reports which binding failed.
    view = finder.findRequiredView(source, 2131689864, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, 2131689864, "field 'ivGoods'");
    view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
    target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
    view = finder.findRequiredView(source, 2131689963, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, 2131689963, "field 'tvIntro'");
    view = finder.findRequiredView(source, 2131689670, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, 2131689670, "field 'tvPrice'");
    view = finder.findRequiredView(source, 2131690022, "field 'tvFanli'");
    target.tvFanli = finder.castView(view, 2131690022, "field 'tvFanli'");
    view = finder.findRequiredView(source, 2131689671, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, 2131689671, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, 2131690282, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, 2131690282, "field 'tvFrom'");
    view = finder.findRequiredView(source, 2131689838, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131689838, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131690277, "field 'tv_sales'");
    target.tv_sales = finder.castView(view, 2131690277, "field 'tv_sales'");
    view = finder.findRequiredView(source, 2131689815, "field 'tv_fan'");
    target.tv_fan = finder.castView(view, 2131689815, "field 'tv_fan'");
    view = finder.findRequiredView(source, 2131690280, "field 'tv_juan'");
    target.tv_juan = finder.castView(view, 2131690280, "field 'tv_juan'");
    view = finder.findRequiredView(source, 2131690281, "field 'tv_ling'");
    target.tv_ling = finder.castView(view, 2131690281, "field 'tv_ling'");
    view = finder.findRequiredView(source, 2131689601, "field 'tv_location'");
    target.tv_location = finder.castView(view, 2131689601, "field 'tv_location'");
    view = finder.findRequiredView(source, 2131690279, "field 'tv_youfanli'");
    target.tv_youfanli = finder.castView(view, 2131690279, "field 'tv_youfanli'");
  }

  /**
   * Clears exactly the fields inject assigns, in the same order, and touches nothing else on the
   * holder.
   */
  @Override public void reset(T target) {
    target.ivGoods = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvPrice = null;
    target.tvFanli = null;
    target.tvOldPrice = null;
    target.tvFrom = null;
    target.tvAddress = null;
    target.tv_sales = null;
    target.tv_fan = null;
    target.tv_juan = null;
    target.tv_ling = null;
    target.tv_location = null;
    target.tv_youfanli = null;
  }
}
