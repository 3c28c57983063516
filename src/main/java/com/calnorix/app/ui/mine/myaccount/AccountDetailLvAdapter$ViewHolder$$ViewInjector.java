/*
 * Binds the six views of one account-record list row to a holder's fields by id, and reset sets
 * them all back to null. Each lookup is required, so a row layout missing any of these ids fails
 * at bind time with the quoted field name in the error.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class AccountDetailLvAdapter$ViewHolder$$ViewInjector<T extends com.calnorix.app.ui.mine.myaccount.AccountDetailLvAdapter$ViewHolder> implements Injector<T> {
    /**
     * Unlike the activity's injector, target is not final here, because no listener captures it.
     */
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689897, "field 'tvAction'");
        target.tvAction = finder.castView(view, 2131689897, "field 'tvAction'");
        view = finder.findRequiredView(source, 2131689637, "field 'tvTip'");
        target.tvTip = finder.castView(view, 2131689637, "field 'tvTip'");
        view = finder.findRequiredView(source, 2131689898, "field 'tvAddJianJfb'");
        target.tvAddJianJfb = finder.castView(view, 2131689898, "field 'tvAddJianJfb'");
        view = finder.findRequiredView(source, 2131689880, "field 'tvTime'");
        target.tvTime = finder.castView(view, 2131689880, "field 'tvTime'");
        view = finder.findRequiredView(source, 2131690206, "field 'ivRihgtGo'");
        target.ivRihgtGo = finder.castView(view, 2131690206, "field 'ivRihgtGo'");
        view = finder.findRequiredView(source, 2131689635, "field 'tvTip2'");
        target.tvTip2 = finder.castView(view, 2131689635, "field 'tvTip2'");
    }

    @Override public void reset(T target) {
        target.tvAction = null;
        target.tvTip = null;
        target.tvAddJianJfb = null;
        target.tvTime = null;
        target.ivRihgtGo = null;
        target.tvTip2 = null;
    }
}
