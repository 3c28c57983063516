/*
 * Binds seven of the fragment's view fields from the given source and routes clicks on one more
 * view to the fragment's onClick. reset later clears those fields so the fragment no longer holds
 * the views.
 */
package com.calnorix.app.ui.backtools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class JDBackFragment$$ViewInjector<T extends JDBackFragment> implements ButterKnife.Injector<T> {
    /**
     * Each field is found with findRequiredView and then cast to the field's declared type. The
     * quoted string names that field in the error ButterKnife raises when the view is absent or
     * has the wrong type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689765, "field 'edtKeyWord'");
        target.edtKeyWord = finder.castView(view, 2131689765, "field 'edtKeyWord'");
        view = finder.findRequiredView(source, 2131689993, "field 'gvGoods'");
        target.gvGoods = finder.castView(view, 2131689993, "field 'gvGoods'");
        view = finder.findRequiredView(source, 2131689604, "field 'loadingUI'");
        target.loadingUI = finder.castView(view, 2131689604, "field 'loadingUI'");
        view = finder.findRequiredView(source, 2131689697, "field 'llGoods'");
        target.llGoods = finder.castView(view, 2131689697, "field 'llGoods'");
        view = finder.findRequiredView(source, 2131689994, "field 'llWebView'");
        target.llWebView = finder.castView(view, 2131689994, "field 'llWebView'");
        view = finder.findRequiredView(source, 2131689827, "field 'pb'");
        target.pb = finder.castView(view, 2131689827, "field 'pb'");
        view = finder.findRequiredView(source, 2131689826, "field 'wv'");
        target.wv = finder.castView(view, 2131689826, "field 'wv'");
        view = finder.findRequiredView(source, 2131689787, "method 'onClick'");
        // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so
        // rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Only the seven fields are cleared here; the click listener set in inject stays on its view.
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
