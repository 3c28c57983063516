/*
 * Forwards a click on the second bound view to S8GoodsBuyH5Activity.onClick, the same handler the
 * other two listeners use, which dispatches by view id.
 */
package com.calnorix.app.ui.h5;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class S8GoodsBuyH5Activity$$ViewInjector$2 extends DebouncingOnClickListener {
    final S8GoodsBuyH5Activity$$ViewInjector injector;
    final S8GoodsBuyH5Activity target;

    S8GoodsBuyH5Activity$$ViewInjector$2(S8GoodsBuyH5Activity$$ViewInjector injector, S8GoodsBuyH5Activity target) {
        super();
        this.injector = injector;
        this.target = target;
    }

    /**
     * Because the view itself is passed on, onClick can tell this view apart from the others by
     * its id.
     */
    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
