/*
 * Connects ConvertMoneyDetailActivity to its layout. inject looks up each required view by
 * resource id through the ButterKnife finder, casts it and stores it in the target's matching
 * field. It also attaches debounced click listeners to the tip text and the back button, and both
 * forward to target.onClick. reset nulls the four view fields again, but the listeners stay on the
 * views.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

public class ConvertMoneyDetailActivity$$ViewInjector<T extends ConvertMoneyDetailActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // One lookup serves both the tvTip field and its click listener, so the same view instance
        // gets both.
        View view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
        target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.lvJfb = (LQListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_jfb,
                "field 'lvJfb'"), R.id.lv_jfb, "field 'lvJfb'");
        target.loadingUI =
                (LoadingUI) finder.castView((View) finder.findRequiredView(source, R.id.loading_ui,
                        "field 'loadingUI'"), R.id.loading_ui, "field 'loadingUI'");
        // The back button is bound only for clicks, so the view variable is reused and no field is
        // stored.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");

        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.tvTip = null;
        target.lvJfb = null;
        target.loadingUI = null;
    }
}
