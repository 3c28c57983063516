/*
 * Binds the task list screen's views to the activity's fields and wires its clicks. inject looks
 * up each required view by resource id and casts it into the matching field. For three of the
 * views it installs a debouncing listener that forwards to the activity's single onClick, which
 * then dispatches on the view id. reset nulls the five fields so the activity no longer holds the
 * views.
 */
package com.calnorix.app.ui.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import butterknife.internal.DebouncingOnClickListener;

public class TaskLvActivity$$ViewInjector<T extends com.calnorix.app.ui.sign.TaskLvActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131689845, "field 'tvTitle'");
        view = finder.findRequiredView(source, 2131689847, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, 2131689847, "field 'tvRight'");
        // The listener goes on the view just found, so it has to be set before view is reassigned
        // by the next lookup; the debouncing base class swallows rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131689637, "field 'tvTip' and method 'onClick'");
        target.tvTip = finder.castView(view, 2131689637, "field 'tvTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131689604, "field 'loadingUI'");
        target.loadingUI = finder.castView(view, 2131689604, "field 'loadingUI'");
        view = finder.findRequiredView(source, 2131689763, "field 'lvTask'");
        target.lvTask = finder.castView(view, 2131689763, "field 'lvTask'");
        // This view gets only a click listener and no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, 2131689843, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared; listeners installed in inject stay attached to their views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvRight = null;
        target.tvTip = null;
        target.loadingUI = null;
        target.lvTask = null;
    }
}
