/*
 * Fills a ConvertDetailLvAdapter.ViewHolder from one row view: five text views are looked up by
 * id, cast and stored, with no listeners. reset sets the same five fields back to null.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.view.View;

import butterknife.ButterKnife;

import com.calnorix.app.R;

/**
 * Binds the five views of an include_convertdetail_item row.
 */
public class ConvertDetailLvAdapter$ViewHolder$$ViewInjector<T extends ConvertDetailLvAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If a row layout lacks any of these ids, or holds a view whose type does not fit its
        // field, inject fails with the quoted field name. Every row must therefore carry all five
        // views.
        view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
        target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.tv_addJianJfb, "field 'tvAddJianJfb'");
        target.tvAddJianJfb = finder.castView(view, R.id.tv_addJianJfb, "field 'tvAddJianJfb'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
        target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    }

    @Override
    public void reset(T target) {
        target.tvAction = null;
        target.tvTip = null;
        target.tvAddJianJfb = null;
        target.tvTime = null;
        target.tvPayTime = null;
    }
}
