/*
 * Binds the investment detail screen's views into InvestDetailActivity. inject looks up each
 * required view by resource id in the source, casts it into the matching target field, and wires
 * three clickable views to the target's single onClick handler. reset clears the three view fields
 * afterwards.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

public class InvestDetailActivity$$ViewInjector<T extends com.calnorix.app.ui.mine.InvestDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the member in the error reported when the view cannot be
        // found, so each lookup fails loudly instead of leaving a null field.
        view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
        view = finder.findRequiredView(source, 2131689688, "field 'lvInvest'");
        target.lvInvest = finder.castView(view, 2131689688, "field 'lvInvest'");
        view = finder.findRequiredView(source, 2131689604, "field 'loadingUI'");
        target.loadingUI = finder.castView(view, 2131689604, "field 'loadingUI'");
        view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
        // DebouncingOnClickListener lets only the first of several rapid taps through, and passes
        // the clicked view on so onClick can switch on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689686, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689687, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }
    /**
     * Only the field references are nulled; the three click listeners stay attached to their
     * views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.lvInvest = null;
        target.loadingUI = null;
    }
}
