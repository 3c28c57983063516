/*
 * Binds the views of a DetailBaseActivity, or any subclass, to its package-visible fields and
 * clears them again. inject looks up each id in the source through the Finder, requires it to be
 * present and casts it to the field's declared type. reset sets the same 25 fields back to null.
 * inject therefore needs the layout with all these ids to be in place on the source first. reset
 * drops every reference that inject set, so the fields read null afterwards.
 */
package com.calnorix.app.ui.index;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

/**
 * The type parameter lets one injector serve DetailBaseActivity and any class extending it, since
 * the fields are reached through the base type.
 */
public class DetailBaseActivity$$ViewInjector<T extends DetailBaseActivity> implements Injector<T> {
    /**
     * source is what the Finder searches for views, and target is the object whose fields receive
     * them. The lookups do not depend on each other, but the first missing id throws and the
     * remaining fields stay unbound.
     */
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error raised when the id is not found, naming the
        // field that could not be bound.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        // castView converts the found view to the field's type. A type mismatch is reported with
        // the same field description.
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.ivYouHuiQuan, "field 'ivYouHuiQuan'");
        target.ivYouHuiQuan = finder.castView(view, R.id.ivYouHuiQuan, "field 'ivYouHuiQuan'");
        view = finder.findRequiredView(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'");
        target.tvGoodsTitle = finder.castView(view, R.id.tvGoodsTitle, "field 'tvGoodsTitle'");
        view = finder.findRequiredView(source, R.id.tvRemindMe, "field 'tvRemindMe'");
        target.tvRemindMe = finder.castView(view, R.id.tvRemindMe, "field 'tvRemindMe'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
        target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
        view = finder.findRequiredView(source, R.id.tvFlMoney, "field 'tvFlMoney'");
        target.tvFlMoney = finder.castView(view, R.id.tvFlMoney, "field 'tvFlMoney'");
        view = finder.findRequiredView(source, R.id.tvFlPercent, "field 'tvFlPercent'");
        target.tvFlPercent = finder.castView(view, R.id.tvFlPercent, "field 'tvFlPercent'");
        view = finder.findRequiredView(source, R.id.llNoStart, "field 'llNoStart'");
        target.llNoStart = finder.castView(view, R.id.llNoStart, "field 'llNoStart'");
        view = finder.findRequiredView(source, R.id.llBuyShare, "field 'llBuyShare'");
        target.llBuyShare = finder.castView(view, R.id.llBuyShare, "field 'llBuyShare'");
        view = finder.findRequiredView(source, R.id.llBuy, "field 'llBuy'");
        target.llBuy = finder.castView(view, R.id.llBuy, "field 'llBuy'");
        view = finder.findRequiredView(source, R.id.llOut, "field 'llOut'");
        target.llOut = finder.castView(view, R.id.llOut, "field 'llOut'");
        view = finder.findRequiredView(source, R.id.btnBuy, "field 'btnBuy'");
        target.btnBuy = finder.castView(view, R.id.btnBuy, "field 'btnBuy'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // line is declared as a plain View, so it is assigned without a cast.
        target.line = view;
        view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
        view = finder.findRequiredView(source, R.id.loadingUI, "field 'loadingUI'");
        // loadingUI must be a LoadingUI in the layout, because init later registers the activity
        // as its retry callback.
        target.loadingUI = finder.castView(view, R.id.loadingUI, "field 'loadingUI'");
        view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
        // sc must be an LQScrollView, because init calls sc.init to set up pull-to-refresh on it.
        target.sc = finder.castView(view, R.id.sc, "field 'sc'");
        view = finder.findRequiredView(source, R.id.tvManZeng, "field 'tvManZeng'");
        target.tvManZeng = finder.castView(view, R.id.tvManZeng, "field 'tvManZeng'");
        view = finder.findRequiredView(source, R.id.llOutState, "field 'llOutState'");
        target.llOutState = finder.castView(view, R.id.llOutState, "field 'llOutState'");
        view = finder.findRequiredView(source, R.id.llNoStartState, "field 'llNoStartState'");
        target.llNoStartState = finder.castView(view, R.id.llNoStartState, "field 'llNoStartState'");
        view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
        target.tvStartDate = finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
        view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.ivShopIcon, "field 'ivShopIcon'");
        target.ivShopIcon = finder.castView(view, R.id.ivShopIcon, "field 'ivShopIcon'");
    }

    /**
     * Clears exactly the 25 fields inject bound, in the same order, so the target no longer holds
     * its views. Any use of these fields after reset sees null.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.btnRight = null;
        target.ivPic = null;
        target.ivYouHuiQuan = null;
        target.tvGoodsTitle = null;
        target.tvRemindMe = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvFlMoney = null;
        target.tvFlPercent = null;
        target.llNoStart = null;
        target.llBuyShare = null;
        target.llBuy = null;
        target.llOut = null;
        target.btnBuy = null;
        target.line = null;
        target.tvDes = null;
        target.loadingUI = null;
        target.sc = null;
        target.tvManZeng = null;
        target.llOutState = null;
        target.llNoStartState = null;
        target.tvStartDate = null;
        target.tvStartTime = null;
        target.ivShopIcon = null;
    }
}
