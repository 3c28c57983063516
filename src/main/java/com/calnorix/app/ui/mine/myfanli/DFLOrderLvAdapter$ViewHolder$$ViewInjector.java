/*
 * Binds each of the sixteen view fields of the order-row holder to the view with the matching
 * resource id inside one row, and clears them again. ButterKnife.inject, called from the holder's
 * constructor, finds this class by name and calls inject with the row view as the source. reset
 * undoes every assignment that inject made, field for field.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnorix.app.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * The type bound lets one injector serve the holder or any subclass of it, and the class keeps no
 * state between calls.
 */
public class DFLOrderLvAdapter$ViewHolder$$ViewInjector<T extends DFLOrderLvAdapter.ViewHolder> implements Injector<T> {

    /**
     * Each lookup goes through findRequiredView, which throws with the quoted field description if
     * the row lacks that id, so the inflated layout must contain all sixteen ids. castView then
     * casts to the field's declared type and reports the same description if the view is of
     * another class.
     */
    @Override public void inject(final Finder finder, final T target, Object source) {
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.btnDel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_del, "field 'btnDel'"), R.id.btn_del, "field 'btnDel'");
        target.btnPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'"), R.id.btn_pay, "field 'btnPay'");
        target.llCopy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_copy, "field 'llCopy'"), R.id.ll_copy, "field 'llCopy'");
        target.ivPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'ivPic'"), R.id.iv_image, "field 'ivPic'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        target.tvFlJfb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fl_jfb, "field 'tvFlJfb'"), R.id.tv_fl_jfb, "field 'tvFlJfb'");
        target.tvYjfldbd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yjfldbd, "field 'tvYjfldbd'"), R.id.tv_yjfldbd, "field 'tvYjfldbd'");
        target.tvTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvOrderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'"), R.id.tv_order_state, "field 'tvOrderState'");
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tv_rebuy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rebuy, "field 'tv_rebuy'"), R.id.tv_rebuy, "field 'tv_rebuy'");
        target.tv_recatch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recatch, "field 'tv_recatch'"), R.id.tv_recatch, "field 'tv_recatch'");
    }

    /**
     * Sets the same sixteen fields back to null so the holder stops referring to the row's views;
     * any use of a holder field after this and before a new inject sees null.
     */
    @Override public void reset(T target) {
        target.tvOrderNum = null;
        target.btnDel = null;
        target.btnPay = null;
        target.llCopy = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvNum = null;
        target.tvFlJfb = null;
        target.tvYjfldbd = null;
        target.tvTip = null;
        target.tvTime = null;
        target.tvOrderState = null;
        target.tvType = null;
        target.tv_rebuy = null;
        target.tv_recatch = null;
    }
}
