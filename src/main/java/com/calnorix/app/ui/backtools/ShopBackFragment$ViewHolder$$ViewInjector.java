/*
 * Fills a ShopBackFragment.ViewHolder from one row view: inject finds each required view by id and
 * casts it straight into the holder's field, and reset nulls the same three fields. A row layout
 * missing any of these ids makes inject fail at bind time instead of leaving a null field.
 */
package com.calnorix.app.ui.backtools;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

/**
 * Used by ButterKnife.inject for ShopBackFragment's shop row: binds the picture, name and rate views
 * of item_shop.
 */
public class ShopBackFragment$ViewHolder$$ViewInjector<T extends ShopBackFragment.ViewHolder> implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        target.ivPic = finder.castView(finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'"), R.id.ivPic, "field 'ivPic'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tv_Rate = finder.castView(finder.findRequiredView(source, R.id.tv_Rate, "field 'tv_Rate'"), R.id.tv_Rate, "field 'tv_Rate'");
    }

    @Override
    public void reset(T target) {
        target.ivPic = null;
        target.tvName = null;
        target.tv_Rate = null;
    }
}
