/*
 * Binds JDBackFragment's views to its fields by resource id and wires up its search button. inject
 * looks up each required view in source, casts it to the field's type and stores it on target, so
 * a missing id or a wrong view type fails when binding. reset sets the same seven fields back to
 * null so the fragment stops holding the views.
 */
package com.calnorix.app.ui.tbback;

import android.view.View;

import butterknife.ButterKnife;

import com.calnorix.app.R;

public class JDBackFragment$$ViewInjector<T extends JDBackFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edtKeyWord, "field 'edtKeyWord'");
        target.edtKeyWord = finder.castView(view, R.id.edtKeyWord, "field 'edtKeyWord'");
        view = finder.findRequiredView(source, R.id.gvGoods, "field 'gvGoods'");
        target.gvGoods = finder.castView(view, R.id.gvGoods, "field 'gvGoods'");
        view = finder.findRequiredView(source, R.id.loadingUI, "field 'loadingUI'");
        target.loadingUI = finder.castView(view, R.id.loadingUI, "field 'loadingUI'");
        view = finder.findRequiredView(source, R.id.llGoods, "field 'llGoods'");
        target.llGoods = finder.castView(view, R.id.llGoods, "field 'llGoods'");
        view = finder.findRequiredView(source, R.id.llWebView, "field 'llWebView'");
        target.llWebView = finder.castView(view, R.id.llWebView, "field 'llWebView'");
        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = finder.castView(view, R.id.pb, "field 'pb'");
        view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
        target.wv = finder.castView(view, R.id.wv, "field 'wv'");
        // The search button gets no field; its click goes through a debouncing listener, which
        // drops rapid repeat clicks, to the no-argument target.onClick().
        view = finder.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick();
                }
            });
    }

    /**
     * Only the fields are cleared; the click listener set in inject stays on the button.
     */
    @Override public void reset(T target) {
        target.edtKeyWord = null;
        target.gvGoods = null;
        target.loadingUI = null;
        target.llGoods = null;
        target.llWebView = null;
        target.pb = null;
        target.wv = null;
    }
}
