/*
 * Binds the invite dialog's views into InviteWechatFragmentDialog. inject finds each required view
 * by id in the source view and casts it into its field. Two of these views, the copy text and the
 * close image, also get a debounced listener that forwards to the dialog's onClick. reset nulls
 * all eleven view fields.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

public class InviteWechatFragmentDialog$$ViewInjector<T extends com.calnorix.app.ui.mine.InviteWechatFragmentDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689905, "field 'tvNum'");
        target.tvNum = finder.castView(view, 2131689905, "field 'tvNum'");
        // This one lookup serves both the tvCopy field and its click binding, which is why the
        // description names both uses for the missing-view message.
        view = finder.findRequiredView(source, 2131689934, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = finder.castView(view, 2131689934, "field 'tvCopy'");
        // The listener is attached to this view before the variable is reused for the next lookup,
        // and the debouncing base class passes only the first of several rapid taps on to onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, 2131689936, "field 'tvCountDown'");
        target.tvCountDown = finder.castView(view, 2131689936, "field 'tvCountDown'");
        view = finder.findRequiredView(source, 2131689832, "field 'ivHeaderpic'");
        target.ivHeaderpic = finder.castView(view, 2131689832, "field 'ivHeaderpic'");
        view = finder.findRequiredView(source, 2131689937, "field 'tvNick'");
        target.tvNick = finder.castView(view, 2131689937, "field 'tvNick'");
        view = finder.findRequiredView(source, 2131689845, "field 'tv_title'");
        target.tv_title = finder.castView(view, 2131689845, "field 'tv_title'");
        view = finder.findRequiredView(source, 2131689634, "field 'tvTip1'");
        target.tvTip1 = finder.castView(view, 2131689634, "field 'tvTip1'");
        view = finder.findRequiredView(source, 2131689635, "field 'tvTip2'");
        target.tvTip2 = finder.castView(view, 2131689635, "field 'tvTip2'");
        view = finder.findRequiredView(source, 2131689743, "field 'tvTip3'");
        target.tvTip3 = finder.castView(view, 2131689743, "field 'tvTip3'");
        // The same dual binding as tvCopy: the close image is stored in btnClose and sends its
        // clicks to onClick.
        view = finder.findRequiredView(source, 2131689844, "field 'btnClose' and method 'onClick'");
        target.btnClose = finder.castView(view, 2131689844, "field 'btnClose'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // Lookups run in order, so if several views are missing, the first one is the one
        // reported.
        view = finder.findRequiredView(source, 2131689935, "field 'tvCopyTip'");
        target.tvCopyTip = finder.castView(view, 2131689935, "field 'tvCopyTip'");
    }
    /**
     * Only the field references are cleared; the two click listeners remain attached to their
     * views.
     */
    @Override public void reset(T target) {
        target.tvNum = null;
        target.tvCopy = null;
        target.tvCountDown = null;
        target.ivHeaderpic = null;
        target.tvNick = null;
        target.tv_title = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvTip3 = null;
        target.btnClose = null;
        target.tvCopyTip = null;
    }
}
