/*
 * Keeps one grid cell's views in fields, so the adapter can store the holder in the cell's tag and
 * rebind a recycled cell without new lookups. Constructing it with the inflated cell root fills
 * every annotated field through Butter Knife.
 */
package com.calnorix.app.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

class GoodsGvAdapter$ViewHolder {
    @InjectView(2131689646)
    TextView tvName;
    @InjectView(2131689864)
    ImageView ivGoods;
    @InjectView(2131690083)
    ImageView ivNew;
    @InjectView(2131690085)
    ImageView ivMstj;
    @InjectView(2131690086)
    ImageView ivHot;
    @InjectView(2131689677)
    LinearLayout llOut;
    @InjectView(2131689678)
    LinearLayout llNoStart;
    @InjectView(2131689664)
    TextView tvStartDate;
    @InjectView(2131689665)
    TextView tvStartTime;
    @InjectView(2131689670)
    TextView tvJuan;
    @InjectView(2131689671)
    TextView tvOldPrice;
    @InjectView(2131689702)
    TextView tvAfterPrice;
    @InjectView(2131689866)
    TextView tvBackMoney;
    @InjectView(2131689817)
    TextView tvQiangNum;
    @InjectView(2131689726)
    LinearLayout llInfo;
    @InjectView(2131690090)
    ImageView ivFromLogo;
    @InjectView(2131690084)
    LinearLayout llFlag;
    @InjectView(2131689633)
    View line;
    @InjectView(2131690091)
    TextView man;
    @InjectView(2131689746)
    View line1;
    @InjectView(2131689815)
    TextView tv_fan;
    @InjectView(2131690089)
    RelativeLayout rl_btm;
    @InjectView(2131690082)
    TextView tv_mengban;

    /**
     * root must contain every id the injector requires; otherwise inject throws and the exception
     * leaves the constructor, so callers never receive a partly bound holder.
     */
    GoodsGvAdapter$ViewHolder(View root) {
        ButterKnife.inject(this, root);
    }
}
