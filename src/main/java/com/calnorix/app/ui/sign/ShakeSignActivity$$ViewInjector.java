/*
 * Binds ShakeSignActivity's layout views to its fields, routes clicks on seven views to its single
 * onClick method, and later clears those fields. inject looks up each view by resource id in the
 * given source, casts it to the field's declared type and stores it. For each clickable view it
 * installs a listener that forwards the clicked View, so onClick has to tell views apart by id.
 * reset nulls all twenty view fields but leaves the click listeners in place on the views.
 */
package com.calnorix.app.ui.sign;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

/**
 * The type bound lets this binder serve ShakeSignActivity or any subclass, since it only touches
 * fields and the onClick method declared there.
 */
public class ShakeSignActivity$$ViewInjector<T extends ShakeSignActivity> implements Injector<T> {
    /**
     * source is whatever the Finder searches for views. Every lookup here is required, so a layout
     * that lacks any of these ids makes inject fail, with the quoted description naming the
     * missing field or method.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
        // castView converts the found View to the field's declared type, TextView here. A layout
        // whose view has a different type fails at this point with the same description.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // The description names both the field and onClick because this one view carries a field
        // binding and a click binding.
        View view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap on this view reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.llShake = finder.castView((View) finder.findRequiredView(source, R.id.ll_shake, "field 'llShake'"), R.id.ll_shake, "field 'llShake'");
        target.shakeImgUp = finder.castView((View) finder.findRequiredView(source, R.id.shake_img_up, "field 'shakeImgUp'"), R.id.shake_img_up, "field 'shakeImgUp'");
        target.shakeImgDown = finder.castView((View) finder.findRequiredView(source, R.id.shake_img_down, "field 'shakeImgDown'"), R.id.shake_img_down, "field 'shakeImgDown'");
        target.rlGoods = finder.castView((View) finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods'"), R.id.rl_goods, "field 'rlGoods'");
        target.ivPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
        target.llGoodsInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_goods_info, "field 'llGoodsInfo'"), R.id.ll_goods_info, "field 'llGoodsInfo'");
        target.llPrice = finder.castView((View) finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'"), R.id.ll_price, "field 'llPrice'");
        target.tvGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_tip, "field 'tvGoodsTip'"), R.id.tv_goods_tip, "field 'tvGoodsTip'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvOldPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'"), R.id.tv_old_price, "field 'tvOldPrice'");
        target.tvBackNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_back_num, "field 'tvBackNum'"), R.id.tv_back_num, "field 'tvBackNum'");
        target.tvQiang = finder.castView((View) finder.findRequiredView(source, R.id.tv_qiang, "field 'tvQiang'"), R.id.tv_qiang, "field 'tvQiang'");
        target.tvSignResult = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_result, "field 'tvSignResult'"), R.id.tv_sign_result, "field 'tvSignResult'");
        target.tvSignTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_time, "field 'tvSignTime'"), R.id.tv_sign_time, "field 'tvSignTime'");
        // The local view variable is reused for each click-bound view. Each listener is attached
        // before the next lookup overwrites it.
        view = (View) finder.findRequiredView(source, R.id.btn_sound_switch, "field 'btnSoundSwitch' and method 'onClick'");
        target.btnSoundSwitch = finder.castView(view, R.id.btn_sound_switch, "field 'btnSoundSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_share1, "field 'btnShare1' and method 'onClick'");
        target.btnShare1 = finder.castView(view, R.id.btn_share1, "field 'btnShare1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_share2, "field 'btnShare2' and method 'onClick'");
        target.btnShare2 = finder.castView(view, R.id.btn_share2, "field 'btnShare2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // The back, goods-content and equip views are bound only for clicks, with no field, so
        // reset has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.goods_content, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_equip, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    /**
     * Dropping the references lets the activity no longer hold the views. The listeners set in
     * inject stay on the views and still call target.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvRight = null;
        target.llShake = null;
        target.shakeImgUp = null;
        target.shakeImgDown = null;
        target.rlGoods = null;
        target.ivPic = null;
        target.llGoodsInfo = null;
        target.llPrice = null;
        target.tvGoodsName = null;
        target.tvGoodsTip = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvBackNum = null;
        target.tvQiang = null;
        target.tvSignResult = null;
        target.tvSignTime = null;
        target.btnSoundSwitch = null;
        target.btnShare1 = null;
        target.btnShare2 = null;
  }
}
