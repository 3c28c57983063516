/*
 * Looks up each view the login fragment needs in the given source by resource id, stores it into
 * the matching field of the target and attaches the click handlers, while reset later clears those
 * fields. Every lookup is required, so inject must run against a source whose layout already holds
 * all these ids, or the finder raises an error naming the field. Each clickable view gets its own
 * DebouncingOnClickListener, and all of them forward to the single target.onClick, which branches
 * on the view id. reset nulls the fourteen stored fields but leaves the listeners on the views.
 */
package com.calnorix.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class LoginFragment$$ViewInjector<T extends LoginFragment> implements ButterKnife.Injector<T> {
    @Override
    @SuppressWarnings( { "UnnecessaryLocalVariable", "unchecked" } )
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; after each findRequiredView it holds the view that
        // the following cast, and for clickable ids the listener, apply to.
        View view;
        // The description string is only used in the error the finder raises when this id is
        // missing from source, so it names the field the view was meant for.
        view = finder.findRequiredView(source, R.id.btnBack, "field \'btnBack\'");
        // castView converts the view to the field's declared type, an ImageButton here; a view of
        // another type fails with a message built from the same description.
        target.btnBack = finder.castView(view, R.id.btnBack, "field \'btnBack\'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field \'tvTitle\'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field \'tvTitle\'");
        view = finder.findRequiredView(source, R.id.tvLogin0BuyTip, "field \'tvLogin0BuyTip\'");
        target.tvLogin0BuyTip = finder.castView(view, R.id.tvLogin0BuyTip, "field \'tvLogin0BuyTip\'");
        view = finder.findRequiredView(source, R.id.edtAccount, "field \'edtAccount\'");
        target.edtAccount = finder.castView(view, R.id.edtAccount, "field \'edtAccount\'");
        view = finder.findRequiredView(source, R.id.edtPwd, "field \'edtPwd\'");
        target.edtPwd = finder.castView(view, R.id.edtPwd, "field \'edtPwd\'");
        view = finder.findRequiredView(source, R.id.edtAc, "field \'edtAc\'");
        target.edtAc = finder.castView(view, R.id.edtAc, "field \'edtAc\'");
        view = finder.findRequiredView(source, R.id.ivAcCode, "field \'ivAcCode\'");
        target.ivAcCode = finder.castView(view, R.id.ivAcCode, "field \'ivAcCode\'");
        view = finder.findRequiredView(source, R.id.llAc, "field \'llAc\'");
        target.llAc = finder.castView(view, R.id.llAc, "field \'llAc\'");
        // For ids that are both a field and a click target, the description names both uses, so a
        // missing view reports each of them.
        view = finder.findRequiredView(source, R.id.tvForgetPwd, "field \'tvForgetPwd\' and method \'onClick\'");
        target.tvForgetPwd = finder.castView(view, R.id.tvForgetPwd, "field \'tvForgetPwd\'");
        // The debouncing listener ignores further clicks until the main thread has run its posted
        // re-enable, so a rapid double tap reaches onClick once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // target is final so the anonymous listener can capture it; every button
                    // routes to the same onClick, which tells them apart by v.getId().
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.btnWechatLogin, "field \'btnWechatLogin\' and method \'onClick\'");
        target.btnWechatLogin = finder.castView(view, R.id.btnWechatLogin, "field \'btnWechatLogin\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.btnQqLogin, "field \'btnQqLogin\' and method \'onClick\'");
        target.btnQqLogin = finder.castView(view, R.id.btnQqLogin, "field \'btnQqLogin\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.btnTaobaoLogin, "field \'btnTaobaoLogin\' and method \'onClick\'");
        target.btnTaobaoLogin = finder.castView(view, R.id.btnTaobaoLogin, "field \'btnTaobaoLogin\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.btnSinaLogin, "field \'btnSinaLogin\' and method \'onClick\'");
        target.btnSinaLogin = finder.castView(view, R.id.btnSinaLogin, "field \'btnSinaLogin\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.sc, "field \'sc\'");
        target.sc = finder.castView(view, R.id.sc, "field \'sc\'");
        // btnRegister and btnLogin have no field in the target, so they are looked up only to
        // attach listeners, and reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btnRegister, "method \'onClick\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        view = finder.findRequiredView(source, R.id.btnLogin, "method \'onClick\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
    }

    /**
     * Only the fields are cleared; the click listeners set in inject stay on the views and are not
     * removed here.
     */
    @Override
    public void reset(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.tvLogin0BuyTip = null;
        target.edtAccount = null;
        target.edtPwd = null;
        target.edtAc = null;
        target.ivAcCode = null;
        target.llAc = null;
        target.tvForgetPwd = null;
        target.btnWechatLogin = null;
        target.btnQqLogin = null;
        target.btnTaobaoLogin = null;
        target.btnSinaLogin = null;
        target.sc = null;
    }
}
