/*
 * Binds the views of the bound-account screen into a BoundAccountActivity and wires up their
 * clicks. inject looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on the target. The five platform rows and the title's left view also get a
 * listener that forwards to target.onClick, which tells them apart by view id. reset later drops
 * the stored views.
 */
package com.calnorix.app.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

/**
 * The type parameter lets the same bindings serve any subclass of BoundAccountActivity.
 */
public class BoundAccountActivity$$ViewInjector<T extends BoundAccountActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure; castView does the same when the view is not the field's type.
        target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvLqAccount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_lq_account, "field 'tvLqAccount'"), R.id.tv_lq_account, "field 'tvLqAccount'");
        target.tvTaobao = finder.castView(finder.<View>findRequiredView(source, R.id.tv_taobao, "field 'tvTaobao'"), R.id.tv_taobao, "field 'tvTaobao'");
        target.tvQq = finder.castView(finder.<View>findRequiredView(source, R.id.tv_qq, "field 'tvQq'"), R.id.tv_qq, "field 'tvQq'");
        target.tvWechat = finder.castView(finder.<View>findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'"), R.id.tv_wechat, "field 'tvWechat'");
        target.tvSina = finder.castView(finder.<View>findRequiredView(source, R.id.tv_sina, "field 'tvSina'"), R.id.tv_sina, "field 'tvSina'");
        View view;
        // One lookup serves both the field and the listener, so the row stored in llLqAccount is
        // the very view that receives clicks.
        view = finder.findRequiredView(source, R.id.ll_lq_account, "field 'llLqAccount' and method 'onClick'");
        target.llLqAccount = finder.castView(view, R.id.ll_lq_account, "field 'llLqAccount'");
        // DebouncingOnClickListener drops clicks that follow too quickly after an accepted one, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_taobao, "field 'llTaobao' and method 'onClick'");
        target.llTaobao = finder.castView(view, R.id.ll_taobao, "field 'llTaobao'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onClick'");
        target.llQq = finder.castView(view, R.id.ll_qq, "field 'llQq'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
        target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onClick'");
        target.llSina = finder.castView(view, R.id.ll_sina, "field 'llSina'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title's left view has no field, only a listener; onClick closes the screen for it.
        view = finder.findRequiredView(source, R.id.title_left, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clears all eleven view fields so the target no longer holds the views; the click
        // listeners set in inject stay on the views themselves.
        target.tvTitle = null;
        target.tvLqAccount = null;
        target.tvTaobao = null;
        target.tvQq = null;
        target.tvWechat = null;
        target.tvSina = null;
        target.llLqAccount = null;
        target.llTaobao = null;
        target.llQq = null;
        target.llWechat = null;
        target.llSina = null;
    }
}
