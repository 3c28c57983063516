/*
 * Assigns the nine view fields of the header holder (an AutoScrollViewPager, frame and linear
 * layouts, a relative layout, a text label, two images and an NGridView) to views found under the
 * given source. reset nulls the same nine fields. Each lookup is followed at once by a cast to the
 * field's declared type, so inject either fills every field or stops at the first view it cannot
 * find or cast.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class RecyclerJFLAdapter$HeaderViewHolder$$ViewInjector<T extends RecyclerJFLAdapter.HeaderViewHolder> implements Injector<T> {
    /**
     * findRequiredView throws if the id has no view under source, and castView throws if the view
     * is not of the field's type. The quoted field name goes into either message, so a layout edit
     * that drops or retypes one of these views fails while the holder is being built, not later as
     * a null field.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689858, "field 'vpBanner'");
        target.vpBanner = finder.castView(view, 2131689858, "field 'vpBanner'");
        view = finder.findRequiredView(source, 2131689859, "field 'llFocus'");
        target.llFocus = finder.castView(view, 2131689859, "field 'llFocus'");
        view = finder.findRequiredView(source, 2131689857, "field 'fmBanner'");
        target.fmBanner = finder.castView(view, 2131689857, "field 'fmBanner'");
        view = finder.findRequiredView(source, 2131690153, "field 'll_grid'");
        target.ll_grid = finder.castView(view, 2131690153, "field 'll_grid'");
        view = finder.findRequiredView(source, 2131690208, "field 'rl_more'");
        target.rl_more = finder.castView(view, 2131690208, "field 'rl_more'");
        view = finder.findRequiredView(source, 2131690210, "field 'getmore'");
        target.getmore = finder.castView(view, 2131690210, "field 'getmore'");
        view = finder.findRequiredView(source, 2131690211, "field 'iv_getmore'");
        target.iv_getmore = finder.castView(view, 2131690211, "field 'iv_getmore'");
        view = finder.findRequiredView(source, 2131690209, "field 'getmore_bg'");
        target.getmore_bg = finder.castView(view, 2131690209, "field 'getmore_bg'");
        view = finder.findRequiredView(source, 2131690154, "field 'gv_module'");
        target.gv_module = finder.castView(view, 2131690154, "field 'gv_module'");
    }

    /**
     * Sets to null exactly the nine fields that inject assigned, so the holder keeps no reference
     * to the old views.
     */
    @Override public void reset(T target) {
        target.vpBanner = null;
        target.llFocus = null;
        target.fmBanner = null;
        target.ll_grid = null;
        target.rl_more = null;
        target.getmore = null;
        target.iv_getmore = null;
        target.getmore_bg = null;
        target.gv_module = null;
    }
}
