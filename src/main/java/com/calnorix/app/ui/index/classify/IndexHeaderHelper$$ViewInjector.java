/*
 * Wires tap handling for the header's fourteen tappable views onto an IndexHeaderHelper through
 * ButterKnife's Injector contract. inject looks up each view by id in the given source and stops
 * at the first id that is missing. For each view it installs a DebouncingOnClickListener that
 * passes the tap to the target's single onClick, which then tells the views apart by id. No fields
 * are bound, so reset has nothing to clear.
 */
package com.calnorix.app.ui.index.classify;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

public class IndexHeaderHelper$$ViewInjector<T extends IndexHeaderHelper> implements Injector<T> {

    /**
     * The target is declared final because every anonymous listener below captures it and calls
     * back into it after inject has returned.
     */
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with a message built from the quoted description when bt_1 is
        // absent from source, so the layout must contain every id listed here; later lookups are
        // not reached after a failure.
        view = finder.findRequiredView(source, R.id.bt_1, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    // doClick is the debounced hook: the base listener calls it for a first tap
                    // and ignores further taps until it re-enables, so a quick double tap opens
                    // one screen, not two.
                    @Override
                    public void doClick(android.view.View v) {
                        // Passes the tapped view itself, so the helper's switch on getId() decides
                        // which menu or ad entry to open.
                        target.onClick(v);
                    }
                });
        // bt_4 to bt_6 are wired the same way even when hidden; a hidden view receives no taps, so
        // they only fire once the second tile row is shown.
        view = finder.findRequiredView(source, R.id.bt_2, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.bt_3, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.bt_4, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.bt_5, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.bt_6, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        // The eight image tiles from here on go to the same onClick; setOnClickListener keeps only
        // the last listener, so a later call on these views, such as in
        // IndexHeaderHelper.setLvHeaderData, replaces this debounced one.
        view = finder.findRequiredView(source, R.id.iv_news_free, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_top_hot, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_benefit, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_jd_fl, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_beauty, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_fruit, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_mobile, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_sports, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View v) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Left empty because inject stores no view references on the target; the listeners stay
     * attached to the views themselves.
     */
    @Override
    public void reset(T target) {
    }
}
