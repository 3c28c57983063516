/*
 * Finds the getmore_bg view in the source and sends its clicks to the target's onClick through a
 * debouncing listener. reset does nothing because no field is bound.
 */
package com.calnorix.app.ui.index.classify;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class SecondHeaderHelper$$ViewInjector<T extends SecondHeaderHelper> implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.getmore_bg, "method 'onClick'");
        // The debouncing listener drops a click that arrives right after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}
