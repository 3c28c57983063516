/*
 * Binds the account-detail activity's title text, two radio buttons and view pager to its fields
 * by looking each one up in the source view. It also routes clicks on both radio buttons, and on
 * one more view, to the activity's onClick through debouncing listeners. reset clears the four
 * view fields.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class AccountDetailActivity$$ViewInjector<T extends com.calnorix.app.ui.mine.myaccount.AccountDetailActivity> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, so every view here must exist in the
        // layout; the quoted string names the binding in that error.
        view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
        view = finder.findRequiredView(source, 2131689594, "field 'rbAccountIn' and method 'onClick'");
        target.rbAccountIn = finder.castView(view, 2131689594, "field 'rbAccountIn'");
        // A DebouncingOnClickListener ignores a click that comes before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View v) {
                    target.onClick(v);
                }
            });
        view = finder.findRequiredView(source, 2131689595, "field 'rbAccountOut' and method 'onClick'");
        target.rbAccountOut = finder.castView(view, 2131689595, "field 'rbAccountOut'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View v) {
                    target.onClick(v);
                }
            });
        view = finder.findRequiredView(source, 2131689596, "field 'viewpager'");
        target.viewpager = finder.castView(view, 2131689596, "field 'viewpager'");
        // This view gets a click listener but no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View v) {
                    target.onClick(v);
                }
            });
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
        target.rbAccountIn = null;
        target.rbAccountOut = null;
        target.viewpager = null;
    }
}
