/*
 * Binds the seven views of a list row holder from a source view, and clears them again. inject
 * looks up each view by its numeric id, casts it to the type of the matching holder field and
 * stores it there. The quoted field name is the text used in the error when a view cannot be
 * found. reset sets the same seven fields back to null, so the holder no longer refers to the
 * row's views.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

public class MyTBFanLiLvAdapter$ViewHolder$$ViewInjector<T extends MyTBFanLiLvAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws rather than returning null when the id is absent, so a row
        // layout missing any of these views fails here instead of later in getView.
        target.ivPic =
                finder.castView((View) finder.findRequiredView(source, 2131624104, "field 'ivPic'"), 2131624104, "field 'ivPic'");
        target.ivJfl =
                finder.castView((View) finder.findRequiredView(source, 2131624369, "field 'ivJfl'"), 2131624369, "field 'ivJfl'");
        target.tvName =
                finder.castView((View) finder.findRequiredView(source, 2131624229, "field 'tvName'"), 2131624229, "field 'tvName'");
        target.tvRealPay =
                finder.castView((View) finder.findRequiredView(source, 2131624231, "field 'tvRealPay'"), 2131624231, "field 'tvRealPay'");
        target.tvBackMoney =
                finder.castView((View) finder.findRequiredView(source, 2131624232, "field 'tvBackMoney'"), 2131624232, "field 'tvBackMoney'");
        target.tvTime =
                finder.castView((View) finder.findRequiredView(source, 2131624118, "field 'tvTime'"), 2131624118, "field 'tvTime'");
        target.tvState =
                finder.castView((View) finder.findRequiredView(source, 2131624252, "field 'tvState'"), 2131624252, "field 'tvState'");
    }

    @Override
    public void reset(T target) {
        // Every field assigned in inject is cleared here, so a field added to one method must be
        // added to the other as well.
        target.ivPic = null;
        target.ivJfl = null;
        target.tvName = null;
        target.tvRealPay = null;
        target.tvBackMoney = null;
        target.tvTime = null;
        target.tvState = null;
    }
}
