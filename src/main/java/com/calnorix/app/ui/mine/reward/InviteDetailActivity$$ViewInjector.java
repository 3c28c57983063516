/*
 * Binds InviteDetailActivity's title text, tab strip and pager fields to views found in the source
 * by id, and sends clicks on one more view to the activity's onClick. Each lookup goes through
 * findRequiredView, so a missing view stops binding with the quoted description. reset clears only
 * the three view fields.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class InviteDetailActivity$$ViewInjector<T extends InviteDetailActivity> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
        view = finder.findRequiredView(source, 2131689689, "field 'tabs'");
        target.tabs = finder.castView(view, 2131689689, "field 'tabs'");
        view = finder.findRequiredView(source, 2131689596, "field 'viewpager'");
        target.viewpager = finder.castView(view, 2131689596, "field 'viewpager'");
        view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
        // DebouncingOnClickListener passes a click on to doClick and drops repeats that arrive in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tabs = null;
        target.viewpager = null;
    }
}
