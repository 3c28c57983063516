/*
 * Binds the six views of one invest list row into an InvestLvAdapter.ViewHolder. inject finds each
 * required view by id in the row and casts it into the holder field, and reset nulls all six
 * fields. No click listeners are attached here.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

public class InvestLvAdapter$ViewHolder$$ViewInjector<T extends com.calnorix.app.ui.mine.InvestLvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView casts to the declared type of the holder field, so a layout view of another
        // type fails at this point, with the field named in the message.
        view = finder.findRequiredView(source, 2131689660, "field 'ivPic'");
        target.ivPic = finder.castView(view, 2131689660, "field 'ivPic'");
        view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
        target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
        view = finder.findRequiredView(source, 2131689880, "field 'tvTime'");
        target.tvTime = finder.castView(view, 2131689880, "field 'tvTime'");
        view = finder.findRequiredView(source, 2131689649, "field 'tvFlMoney'");
        target.tvFlMoney = finder.castView(view, 2131689649, "field 'tvFlMoney'");
        view = finder.findRequiredView(source, 2131690203, "field 'tvStateTip'");
        target.tvStateTip = finder.castView(view, 2131690203, "field 'tvStateTip'");
        view = finder.findRequiredView(source, 2131690064, "field 'tvFfTime'");
        target.tvFfTime = finder.castView(view, 2131690064, "field 'tvFfTime'");
    }
    /**
     * Clears every field set in inject so the holder no longer refers to the row's views.
     */
    @Override public void reset(T target) {
        target.ivPic = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvFlMoney = null;
        target.tvStateTip = null;
        target.tvFfTime = null;
    }
}
