/*
 * Binds a ViewHolder's four row text fields to the views found in the source by id, and fails with
 * the quoted description if one is missing. reset nulls the same four fields.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class InviteDetailLvAdapter$ViewHolder$$ViewInjector<T extends InviteDetailLvAdapter$ViewHolder> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup and its cast use the same id, and castView converts the view to the field's
        // declared type.
        view = finder.findRequiredView(source, 2131689937, "field 'tvNick'");
        target.tvNick = finder.castView(view, 2131689937, "field 'tvNick'");
        view = finder.findRequiredView(source, 2131689971, "field 'tvState'");
        target.tvState = finder.castView(view, 2131689971, "field 'tvState'");
        view = finder.findRequiredView(source, 2131689841, "field 'tvLevel'");
        target.tvLevel = finder.castView(view, 2131689841, "field 'tvLevel'");
        view = finder.findRequiredView(source, 2131689880, "field 'tvTime'");
        target.tvTime = finder.castView(view, 2131689880, "field 'tvTime'");
    }

    @Override public void reset(T target) {
        target.tvNick = null;
        target.tvState = null;
        target.tvLevel = null;
        target.tvTime = null;
    }
}
