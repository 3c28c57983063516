/*
 * Binds the footer holder's two image fields, logo and iv, to views found under the given source
 * and clears both on reset; a missing view, or one of the wrong type, makes inject throw with the
 * field named in the message.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class RecyclerJFLAdapter$FooterViewHolder$$ViewInjector<T extends RecyclerJFLAdapter.FooterViewHolder> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689977, "field 'logo'");
        target.logo = finder.castView(view, 2131689977, "field 'logo'");
        view = finder.findRequiredView(source, 2131689981, "field 'iv'");
        target.iv = finder.castView(view, 2131689981, "field 'iv'");
    }

    @Override public void reset(T target) {
        target.logo = null;
        target.iv = null;
    }
}
