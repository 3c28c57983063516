/*
 * Binds MyRewardActivity's title field and attaches a debounced click listener to six views. Each
 * listener passes the clicked view to the activity's single onClick, which tells the views apart
 * by id. Each lookup goes through findRequiredView, so a missing view stops binding with the
 * quoted description. reset clears only tvTitle, the one bound field, and the click listeners stay
 * on their views.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class MyRewardActivity$$ViewInjector<T extends MyRewardActivity> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
        // The view variable is reused for each click target. Each listener captures target, not
        // the view, and passes the clicked view p0 on.
        view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            // doClick runs only for a click that the debouncing base class lets through, so rapid
            // repeats are dropped.
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The other five targets follow the same pattern with their own ids.
        view = finder.findRequiredView(source, 2131689758, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689759, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689760, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689761, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689762, "method 'onClick'");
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
    }
}
