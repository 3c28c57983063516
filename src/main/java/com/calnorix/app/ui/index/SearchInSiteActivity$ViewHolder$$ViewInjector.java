/*
 * Binds the three views of the empty-result footer into a SearchInSiteActivity$ViewHolder. inject
 * finds each required view under the given source view, casts it and stores it in the matching
 * field, and reset sets those fields back to null. The holder's constructor reaches this through
 * ButterKnife.inject, so the fields are set before it attaches its click listener.
 */
package com.calnorix.app.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class SearchInSiteActivity$ViewHolder$$ViewInjector<T extends com.calnorix.app.ui.index.SearchInSiteActivity$ViewHolder> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131690285, "field 'tvSearchNull'");
        target.tvSearchNull = finder.castView(view, 2131690285, "field 'tvSearchNull'");
        view = finder.findRequiredView(source, 2131690284, "field 'llSearchNull'");
        target.llSearchNull = finder.castView(view, 2131690284, "field 'llSearchNull'");
        view = finder.findRequiredView(source, 2131690286, "field 'tvNoLike'");
        target.tvNoLike = finder.castView(view, 2131690286, "field 'tvNoLike'");
    }

    @Override public void reset(T target) {
        target.tvSearchNull = null;
        target.llSearchNull = null;
        target.tvNoLike = null;
    }
}
