/*
 * Binds the goods-detail screen by looking up twenty-six ids in the order below. Twenty-five are
 * cast and stored in the activity field of the same name, and ten of them, btnLeft among them,
 * also get a click listener built from this injector and the target. btnLeft is the only clickable
 * id with no field, so it is found just to attach its listener. reset clears the twenty-five
 * fields and leaves every listener on its view, so after reset the fields read null while those
 * views can still be clicked.
 */
package com.calnorix.app.ui.index;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

/**
 * Binds TaoBaoGoodsNewDetailActivity's views; the ten ids of its @OnClick list get the debounced
 * listeners $1 to $10, which all call target.onClick.
 */
public class TaoBaoGoodsNewDetailActivity$$ViewInjector<T extends TaoBaoGoodsNewDetailActivity> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops inject with the quoted description when the id is missing from
        // the layout. castView does the same when the view it finds does not fit the field's type.
        // So dropping or retyping any of these views fails here rather than as a later null.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.loadingUI, "field 'loadingUI'");
        target.loadingUI = finder.castView(view, R.id.loadingUI, "field 'loadingUI'");
        // The description names both the field and onClick because this view is kept and also
        // clicked. The listener goes on the same view just stored, so btnRight and its click
        // handling always refer to one view.
        view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
        target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
        // Every clickable view gets its own listener object. The numbered classes follow the order
        // of this method, from $1 for btnRight to $10 for btnLeft, so a listener's number tells
        // which id it serves.
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$1(this, target));
        view = finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
        target.tvCollect = finder.castView(view, R.id.tvCollect, "field 'tvCollect'");
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$2(this, target));
        // Views whose description lacks onClick, such as tvTitle and the price texts below, are
        // only stored and get no listener here.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'");
        target.tvGoodsTitle = finder.castView(view, R.id.tvGoodsTitle, "field 'tvGoodsTitle'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
        target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
        view = finder.findRequiredView(source, R.id.tvManZeng, "field 'tvManZeng'");
        target.tvManZeng = finder.castView(view, R.id.tvManZeng, "field 'tvManZeng'");
        view = finder.findRequiredView(source, R.id.llPrice, "field 'llPrice'");
        target.llPrice = finder.castView(view, R.id.llPrice, "field 'llPrice'");
        view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.tvRemindMe, "field 'tvRemindMe' and method 'onClick'");
        target.tvRemindMe = finder.castView(view, R.id.tvRemindMe, "field 'tvRemindMe'");
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$3(this, target));
        view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
        target.tvShare = finder.castView(view, R.id.tvShare, "field 'tvShare'");
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$4(this, target));
        view = finder.findRequiredView(source, R.id.tvBaoyou, "field 'tvBaoyou'");
        target.tvBaoyou = finder.castView(view, R.id.tvBaoyou, "field 'tvBaoyou'");
        view = finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon' and method 'onClick'");
        target.tvCoupon = finder.castView(view, R.id.tvCoupon, "field 'tvCoupon'");
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$5(this, target));
        view = finder.findRequiredView(source, R.id.tvFan, "field 'tvFan'");
        target.tvFan = finder.castView(view, R.id.tvFan, "field 'tvFan'");
        view = finder.findRequiredView(source, R.id.tvFanPercent, "field 'tvFanPercent'");
        target.tvFanPercent = finder.castView(view, R.id.tvFanPercent, "field 'tvFanPercent'");
        view = finder.findRequiredView(source, R.id.tvQiangNum, "field 'tvQiangNum'");
        target.tvQiangNum = finder.castView(view, R.id.tvQiangNum, "field 'tvQiangNum'");
        view = finder.findRequiredView(source, R.id.tvFanHouJia, "field 'tvFanHouJia'");
        target.tvFanHouJia = finder.castView(view, R.id.tvFanHouJia, "field 'tvFanHouJia'");
        view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
        // tvShareBuy, tvGoView, tvGoBuy and tvOut are the last four stored clickable views, and
        // they take $6 to $9 in that order.
        view = finder.findRequiredView(source, R.id.tvShareBuy, "field 'tvShareBuy' and method 'onClick'");
        target.tvShareBuy = finder.castView(view, R.id.tvShareBuy, "field 'tvShareBuy'");
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$6(this, target));
        view = finder.findRequiredView(source, R.id.tvGoView, "field 'tvGoView' and method 'onClick'");
        target.tvGoView = finder.castView(view, R.id.tvGoView, "field 'tvGoView'");
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$7(this, target));
        view = finder.findRequiredView(source, R.id.tvGoBuy, "field 'tvGoBuy' and method 'onClick'");
        target.tvGoBuy = finder.castView(view, R.id.tvGoBuy, "field 'tvGoBuy'");
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$8(this, target));
        view = finder.findRequiredView(source, R.id.tvOut, "field 'tvOut' and method 'onClick'");
        target.tvOut = finder.castView(view, R.id.tvOut, "field 'tvOut'");
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$9(this, target));
        // Only onClick is asked for, so the view is neither cast nor kept, and reset below has
        // nothing to clear for btnLeft.
        view = finder.findRequiredView(source, R.id.btnLeft, "method 'onClick'");
        view.setOnClickListener(new TaoBaoGoodsNewDetailActivity$$ViewInjector$10(this, target));
    }

    @Override public void reset(T target) {
        // Clears the fields in the same order inject filled them. Any new field bound above also
        // needs its line here, or the target keeps a view after reset.
        target.webview = null;
        target.loadingUI = null;
        target.btnRight = null;
        target.tvCollect = null;
        target.tvTitle = null;
        target.tvGoodsTitle = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvManZeng = null;
        target.llPrice = null;
        target.tvStartTime = null;
        target.tvRemindMe = null;
        target.tvShare = null;
        target.tvBaoyou = null;
        target.tvCoupon = null;
        target.tvFan = null;
        target.tvFanPercent = null;
        target.tvQiangNum = null;
        target.tvFanHouJia = null;
        target.ivPic = null;
        target.tvDes = null;
        target.tvShareBuy = null;
        target.tvGoView = null;
        target.tvGoBuy = null;
        target.tvOut = null;
    }
}
