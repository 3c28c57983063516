/*
 * Binds the search screen's view fields and click handlers onto a SearchInSiteActivity, and clears
 * those fields again in reset. inject looks up each required view under the source with
 * findRequiredView, casts it to the field's type with castView and stores it in the target. The
 * quoted description names the field or method the view serves, for use in the library's error
 * messages. Both clickable views forward to the same target.onClick, which tells them apart by
 * view id.
 */
package com.calnorix.app.ui.index;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.ui.custom.LQListView;
import com.ys.androidutils.view.ClearEditText;

public class SearchInSiteActivity$$ViewInjector<T extends com.calnorix.app.ui.index.SearchInSiteActivity> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689765, "field 'edtKeyword'");
        target.edtKeyword = finder.castView(view, 2131689765, "field 'edtKeyword'");
        view = finder.findRequiredView(source, 2131689787, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = finder.castView(view, 2131689787, "field 'btnSearch'");
        // The search button's clicks go through DebouncingOnClickListener, which drops rapid
        // repeat clicks before reaching onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, 2131689793, "field 'lvGoods'");
        target.lvGoods = finder.castView(view, 2131689793, "field 'lvGoods'");
        view = finder.findRequiredView(source, 2131689790, "field 'llHistory'");
        target.llHistory = finder.castView(view, 2131689790, "field 'llHistory'");
        view = finder.findRequiredView(source, 2131689791, "field 'lvHistory'");
        target.lvHistory = finder.castView(view, 2131689791, "field 'lvHistory'");
        view = finder.findRequiredView(source, 2131689788, "field 'tvNull'");
        target.tvNull = finder.castView(view, 2131689788, "field 'tvNull'");
        // This view is not stored in any field; it only receives the same debounced onClick
        // handler.
        view = finder.findRequiredView(source, 2131689792, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Nulls every field that inject set; the click listeners already attached to the views are
     * left in place.
     */
    @Override public void reset(T target) {
        target.edtKeyword = null;
        target.btnSearch = null;
        target.lvGoods = null;
        target.llHistory = null;
        target.lvHistory = null;
        target.tvNull = null;
    }
}
