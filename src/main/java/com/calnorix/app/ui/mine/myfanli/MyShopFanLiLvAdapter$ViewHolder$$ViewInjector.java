/*
 * Fills a row holder's six fields from the row view: each id is looked up in source, cast to the
 * field's type and stored on target, and reset sets the same six fields back to null.
 * findRequiredView throws an exception naming the quoted field when the id is absent, and castView
 * throws when the view has another type, so a layout change must keep each id and its type.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;

import butterknife.ButterKnife;

import com.calnorix.app.R;

/**
 * Binds the six views of an item_my_shopfanli row.
 */
public class MyShopFanLiLvAdapter$ViewHolder$$ViewInjector<T extends MyShopFanLiLvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; only the assignments to target keep the views.
        View view;
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tv_realpay, "field 'tvRealPay'");
        target.tvRealPay = finder.castView(view, R.id.tv_realpay, "field 'tvRealPay'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_backmoney, "field 'tvBackMoney'");
        target.tvBackMoney = finder.castView(view, R.id.tv_backmoney, "field 'tvBackMoney'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    }

    @Override
    public void reset(T target) {
        target.tvShopName = null;
        target.tvRealPay = null;
        target.tvOrderNum = null;
        target.tvBackMoney = null;
        target.tvTime = null;
        target.tvState = null;
    }
}
