/*
 * Six views are looked up, cast and stored on the activity first. The three clickable ids are then
 * looked up again to attach their listeners, so btn_sendAc and btn_submit are each found twice and
 * top_back once, with no field. Each listener is its own debounced instance that passes the view
 * to onClick, which has to branch on the view's id.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

/**
 * Binds BoundAliPayActivity's views in activity_boundalipay and routes back, send-code and submit clicks to onClick.
 */
public class BoundAliPayActivity$$ViewInjector<T extends BoundAliPayActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edt_zhifubao, "field 'edtZhifubao'");
        target.edtZhifubao = finder.castView(view, R.id.edt_zhifubao, "field 'edtZhifubao'");
        view = finder.findRequiredView(source, R.id.edt_tel, "field 'edtTel'");
        target.edtTel = finder.castView(view, R.id.edt_tel, "field 'edtTel'");
        view = finder.findRequiredView(source, R.id.edt_ac, "field 'edtAc'");
        target.edtAc = finder.castView(view, R.id.edt_ac, "field 'edtAc'");
        // Storing btnSendAc attaches nothing. Its listener comes from the second lookup of
        // btn_sendAc below, which uses the same id and so reaches the view held in this field.
        view = finder.findRequiredView(source, R.id.btn_sendAc, "field 'btnSendAc'");
        target.btnSendAc = finder.castView(view, R.id.btn_sendAc, "field 'btnSendAc'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // top_back is only needed for its click, yet a layout without it still stops inject with
        // this description.
        view = finder.findRequiredView(source, R.id.top_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sendAc, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.edtZhifubao = null;
        target.edtTel = null;
        target.edtAc = null;
        target.btnSendAc = null;
        target.tvTitle = null;
        target.btnSubmit = null;
    }
}
