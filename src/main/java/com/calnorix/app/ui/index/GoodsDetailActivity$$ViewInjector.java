/*
 * Binds the views of GoodsDetailActivity by resource id into its fields, and sends the clicks of
 * nine of those views to its onClick. inject searches source through the Finder for each id, casts
 * the view to the field's declared type and stores it on the target. Ids that also take a click
 * get a debouncing listener that passes the clicked view to target.onClick, and onClick then
 * chooses the action by the view's id. reset clears the view fields, but the listeners stay
 * attached to the views.
 */
package com.calnorix.app.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.calnorix.app.R;

/**
 * The type parameter T lets this binding serve GoodsDetailActivity or any subclass of it, because
 * every field is reached through target.
 */
public class GoodsDetailActivity$$ViewInjector<T extends GoodsDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose view hierarchy is searched. The string given to each lookup names
   * the field or method for the error raised when an id is missing, so every id listed here must
   * exist in the layout or inject stops at that line.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // btn_right both fills a field and gets a click listener, so its description names both, and
    // the listener goes on the same view instance that was cast into btnRight.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // DebouncingOnClickListener filters repeated taps that come in quick succession before it
    // calls doClick, so a fast double tap does not start the same action twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener calls the same target.onClick with the clicked view, so the behaviour
          // of each button is decided by the activity's switch on the view id, not here.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_you_hui_quan, "field 'ivYouHuiQuan' and method 'onClick'");
    target.ivYouHuiQuan = finder.castView(view, R.id.iv_you_hui_quan, "field 'ivYouHuiQuan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    target.tvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_remind_me, "field 'tvRemindMe' and method 'onClick'");
    target.tvRemindMe = finder.castView(view, R.id.tv_remind_me, "field 'tvRemindMe'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_fl_money, "field 'tvFlMoney'");
    target.tvFlMoney = finder.castView(view, R.id.tv_fl_money, "field 'tvFlMoney'");
    view = finder.findRequiredView(source, R.id.tv_fl_percent, "field 'tvFlPercent'");
    target.tvFlPercent = finder.castView(view, R.id.tv_fl_percent, "field 'tvFlPercent'");
    view = finder.findRequiredView(source, R.id.ll_no_start, "field 'llNoStart' and method 'onClick'");
    target.llNoStart = finder.castView(view, R.id.ll_no_start, "field 'llNoStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buy_share, "field 'llBuyShare' and method 'onClick'");
    target.llBuyShare = finder.castView(view, R.id.ll_buy_share, "field 'llBuyShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onClick'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'onClick'");
    target.llOut = finder.castView(view, R.id.ll_out, "field 'llOut'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The view with id tv_buy goes into the field named btnBuy. The field name differs from the
    // id, which is why the error text quotes btnBuy.
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.tv_buy, "field 'btnBuy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // v_line is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.v_line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    // castView checks the found view against the field's declared type, LoadingUI here, and a view
    // of another class at this id makes the binding fail.
    view = finder.findRequiredView(source, R.id.loadingUI, "field 'loadingUI'");
    target.loadingUI = finder.castView(view, R.id.loadingUI, "field 'loadingUI'");
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    view = finder.findRequiredView(source, R.id.tv_man_zeng, "field 'tvManZeng'");
    target.tvManZeng = finder.castView(view, R.id.tv_man_zeng, "field 'tvManZeng'");
    view = finder.findRequiredView(source, R.id.ll_out_state, "field 'llOutState'");
    target.llOutState = finder.castView(view, R.id.ll_out_state, "field 'llOutState'");
    view = finder.findRequiredView(source, R.id.ll_no_start_state, "field 'llNoStartState'");
    target.llNoStartState = finder.castView(view, R.id.ll_no_start_state, "field 'llNoStartState'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // tv_back is looked up only to attach a click listener. It has no field, so reset below has no
    // matching line for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null each of the 25 fields assigned in inject, in the same order. The click listeners
   * remain on the views themselves, and if a field is added to inject, a matching line must be
   * added here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.btnRight = null;
    target.ivPic = null;
    target.ivYouHuiQuan = null;
    target.tvGoodsTitle = null;
    target.tvRemindMe = null;
    target.tvShare = null;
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
  }
}
