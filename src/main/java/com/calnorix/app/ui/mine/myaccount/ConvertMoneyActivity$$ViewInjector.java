/*
 * Wires the activity's views and click handlers when injected, and clears the view fields on
 * reset. inject looks up each required view by id in source, casts it into the matching field of
 * target, and gives five views a debouncing listener that forwards to target.onClick. reset nulls
 * the eleven view fields again. The activity's fields are usable only after inject has run.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class ConvertMoneyActivity$$ViewInjector<T extends ConvertMoneyActivity> implements Injector<T> {

    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // The description string names the field in the error ButterKnife raises when no view has
        // this id.
        target.tvTitle = finder.castView(finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'");
        target.tvJfb = finder.castView(finder.findRequiredView(source, 2131689631, "field 'tvJfb'"), 2131689631, "field 'tvJfb'");
        target.tvRmb = finder.castView(finder.findRequiredView(source, 2131689632, "field 'tvRmb'"), 2131689632, "field 'tvRmb'");
        target.tvZhifubao = finder.castView(finder.findRequiredView(source, 2131689636, "field 'tvZhifubao'"), 2131689636, "field 'tvZhifubao'");
        target.tvTel = finder.castView(finder.findRequiredView(source, 2131689627, "field 'tvTel'"), 2131689627, "field 'tvTel'");
        // One lookup serves both the field and the click listener, so its description names both.
        View view = finder.findRequiredView(source, 2131689617, "field 'edtAc' and method 'onClick'");
        target.edtAc = finder.castView(view, 2131689617, "field 'edtAc'");
        // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
        // calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131689618, "field 'btnSendAc' and method 'onClick'");
        target.btnSendAc = finder.castView(view, 2131689618, "field 'btnSendAc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131689603, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, 2131689603, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, 2131689634, "field 'tvTip1' and method 'onClick'");
        target.tvTip1 = finder.castView(view, 2131689634, "field 'tvTip1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTip2 = finder.castView(finder.findRequiredView(source, 2131689635, "field 'tvTip2'"), 2131689635, "field 'tvTip2'");
        target.sc = finder.castView(finder.findRequiredView(source, 2131689629, "field 'sc'"), 2131689629, "field 'sc'");
        // This view is bound only for its click and kept in no field, so reset leaves it and its
        // listener alone.
        finder.<View>findRequiredView(source, 2131689843, "method \'onClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the references are cleared; listeners already set on the views stay attached.
        target.tvTitle = null;
        target.tvJfb = null;
        target.tvRmb = null;
        target.tvZhifubao = null;
        target.tvTel = null;
        target.edtAc = null;
        target.btnSendAc = null;
        target.btnSubmit = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.sc = null;
    }
}
