/*
 * Binds the eight views of one search result row to S8LvAdapter.ViewHolder. inject looks each id
 * up in the given source and casts it to the field's type. Each lookup is required, so a row
 * layout missing any of these views fails during inject instead of leaving a null field. reset
 * sets all eight fields back to null.
 */
package com.calnorix.app.ui.tbback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class S8LvAdapter$ViewHolder$$ViewInjector<T extends S8LvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Runs when ViewHolder's constructor calls ButterKnife.inject with the inflated row as the
   * source.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624370, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, 2131624370, "field 'ivGoods'");
    view = finder.findRequiredView(source, 2131624108, "field 'tvName'");
    target.tvName = finder.castView(view, 2131624108, "field 'tvName'");
    view = finder.findRequiredView(source, 2131624377, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, 2131624377, "field 'tvIntro'");
    view = finder.findRequiredView(source, 2131624129, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, 2131624129, "field 'tvPrice'");
    view = finder.findRequiredView(source, 2131624333, "field 'tvFanli'");
    target.tvFanli = finder.castView(view, 2131624333, "field 'tvFanli'");
    view = finder.findRequiredView(source, 2131624130, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, 2131624130, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, 2131624544, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, 2131624544, "field 'tvFrom'");
    view = finder.findRequiredView(source, 2131624248, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131624248, "field 'tvAddress'");
  }

  /**
   * Clears the same eight fields that inject set, in the same order.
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
  }
}
