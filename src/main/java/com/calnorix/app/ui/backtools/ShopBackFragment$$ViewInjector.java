/*
 * Wires a ShopBackFragment to its views. inject looks up each required view by id in source and
 * casts it into the matching fragment field, and reset nulls those same fields so the fragment no
 * longer holds the views. Both title buttons get debouncing listeners that forward to
 * target.onClick, so that single handler must tell them apart by view id. A missing id makes
 * findRequiredView fail, with the quoted field description in the error message.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

/**
 * Used by ButterKnife.inject for ShopBackFragment: binds the title bar, loading view, category group
 * and shop list of fragment_shop_back, and routes the two title buttons to onClick.
 */
public class ShopBackFragment$$ViewInjector<T extends ShopBackFragment> implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view points to both
        // bindings.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // DebouncingOnClickListener drops further clicks until the current one has been handed on
        // from the main thread, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_back_loading_ui, "field 'loadingUI'");
        target.loadingUI = finder.castView(view, R.id.shop_back_loading_ui, "field 'loadingUI'");
        view = finder.findRequiredView(source, R.id.rgShop, "field 'rgShop'");
        target.rgShop = finder.castView(view, R.id.rgShop, "field 'rgShop'");
        view = finder.findRequiredView(source, R.id.lvShops, "field 'lvShops'");
        target.lvShops = finder.castView(view, R.id.lvShops, "field 'lvShops'");
    }

    @Override
    public void reset(T target) {
        // Must clear every field that inject sets; any field left out would keep the old view
        // reachable.
        target.btnBack = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.loadingUI = null;
        target.rgShop = null;
        target.lvShops = null;
    }
}
