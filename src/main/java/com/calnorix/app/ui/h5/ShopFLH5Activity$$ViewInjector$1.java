/*
 * Forwards a click on the first bound view to ShopFLH5Activity.onClick, which switches on the
 * view's id to pick the action.
 */
package com.calnorix.app.ui.h5;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopFLH5Activity$$ViewInjector$1 extends DebouncingOnClickListener {
    final ShopFLH5Activity$$ViewInjector injector;
    final ShopFLH5Activity target;

    ShopFLH5Activity$$ViewInjector$1(ShopFLH5Activity$$ViewInjector injector, ShopFLH5Activity target) {
        super();
        this.injector = injector;
        this.target = target;
    }

    /**
     * The base class filters rapid repeat clicks before calling doClick, so each tap that passes
     * reaches onClick once.
     */
    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
