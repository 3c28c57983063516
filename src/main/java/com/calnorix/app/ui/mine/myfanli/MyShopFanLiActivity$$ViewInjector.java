/*
 * Looks up and stores the title, loading view and shop list, then finds tv_back only to give it a
 * debounced listener that passes the view to onClick.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

/**
 * Binds MyShopFanLiActivity's views in activity_myshopfanli and routes the back click to onClick.
 */
public class MyShopFanLiActivity$$ViewInjector<T extends MyShopFanLiActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The field is loadingUi while the id is loadingUI. The lookup uses the id, so the
        // different case does not affect binding, but a rename has to follow each spelling on its
        // own.
        view = finder.findRequiredView(source, R.id.loadingUI, "field 'loadingUi'");
        target.loadingUi = finder.castView(view, R.id.loadingUI, "field 'loadingUi'");
        view = finder.findRequiredView(source, R.id.lv_shop_fl, "field 'lvShopFl'");
        target.lvShopFl = finder.castView(view, R.id.lv_shop_fl, "field 'lvShopFl'");
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * tv_back's listener stays on its view after the three fields are cleared.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.loadingUi = null;
        target.lvShopFl = null;
    }
}
