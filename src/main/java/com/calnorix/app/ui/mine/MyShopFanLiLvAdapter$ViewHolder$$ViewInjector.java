/*
 * Fills the six text views of a shop-rebate row holder from the row view by numeric id, failing
 * with the quoted field description if any is missing; reset nulls them all. ViewHolder's
 * constructor runs this through ButterKnife.inject, once per inflated row, and the holder is then
 * reused with that row.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MyShopFanLiLvAdapter$ViewHolder$$ViewInjector<T extends MyShopFanLiLvAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.tvShopName = finder.castView((View) finder.findRequiredView(source, 2131624411, "field 'tvShopName'"), 2131624411, "field 'tvShopName'");
    target.tvRealPay = finder.castView((View) finder.findRequiredView(source, 2131624231, "field 'tvRealPay'"), 2131624231, "field 'tvRealPay'");
    target.tvOrderNum = finder.castView((View) finder.findRequiredView(source, 2131624412, "field 'tvOrderNum'"), 2131624412, "field 'tvOrderNum'");
    target.tvBackMoney = finder.castView((View) finder.findRequiredView(source, 2131624232, "field 'tvBackMoney'"), 2131624232, "field 'tvBackMoney'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, 2131624118, "field 'tvTime'"), 2131624118, "field 'tvTime'");
    target.tvState = finder.castView((View) finder.findRequiredView(source, 2131624252, "field 'tvState'"), 2131624252, "field 'tvState'");
  }

  @Override public void reset(T target) {
    target.tvShopName = null;
    target.tvRealPay = null;
    target.tvOrderNum = null;
    target.tvBackMoney = null;
    target.tvTime = null;
    target.tvState = null;
  }
}
