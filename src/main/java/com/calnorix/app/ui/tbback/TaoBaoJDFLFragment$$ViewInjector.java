/*
 * Binds TaoBaoJDFLFragment's pager and two radio buttons by resource id, casting each to its field
 * type. Clicks on either button go through a debouncing listener to target.onClick(View), which is
 * passed the clicked view so the fragment can tell the buttons apart by id. reset nulls the three
 * fields but leaves the listeners in place.
 */
package com.calnorix.app.ui.tbback;

import android.view.View;

import butterknife.ButterKnife;

import com.calnorix.app.R;

public class TaoBaoJDFLFragment$$ViewInjector<T extends TaoBaoJDFLFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        // Each radio button is both stored in a field and given a click listener, so one lookup
        // serves both bindings.
        view = finder.findRequiredView(source, R.id.rbTbFl, "field 'rbTbFl' and method 'onClick'");
        target.rbTbFl = finder.castView(view, R.id.rbTbFl, "field 'rbTbFl'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.rbJdFl, "field 'rbJdFl' and method 'onClick'");
        target.rbJdFl = finder.castView(view, R.id.rbJdFl, "field 'rbJdFl'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
    }

    @Override public void reset(T target) {
        target.viewPager = null;
        target.rbTbFl = null;
        target.rbJdFl = null;
    }
}
