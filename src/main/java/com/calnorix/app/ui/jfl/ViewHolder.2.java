package com.calnorix.app.ui.jfl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnorix.app.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Child views of one item_jifenli row, stored as the row's tag so getView binds without looking
 * views up again.
 */
class ViewHolder {
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_goods)
    ImageView ivGoods;
    @InjectView(R.id.iv_new)
    ImageView ivNew;
    @InjectView(R.id.iv_mstj)
    ImageView ivMstj;
    @InjectView(R.id.iv_hot)
    ImageView ivHot;
    @InjectView(R.id.ll_out)
    LinearLayout llOut;
    @InjectView(R.id.ll_noStart)
    LinearLayout llNoStart;
    @InjectView(R.id.tv_start_date)
    TextView tvStartDate;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_juan)
    TextView tvJuan;
    @InjectView(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @InjectView(R.id.tv_afterPrice)
    TextView tvAfterPrice;
    @InjectView(R.id.tv_backMoney)
    TextView tvBackMoney;
    @InjectView(R.id.tv_qiang_num)
    TextView tvQiangNum;
    @InjectView(R.id.ll_info)
    LinearLayout llInfo;
    @InjectView(R.id.iv_fromLogo)
    ImageView ivFromLogo;
    @InjectView(R.id.ll_flag)
    LinearLayout llFlag;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.man)
    TextView man;
    @InjectView(R.id.line1)
    View line1;
    @InjectView(R.id.tv_fan)
    TextView tv_fan;
    @InjectView(R.id.rl_btm)
    RelativeLayout rl_btm;
    @InjectView(R.id.count_white)
    TextView count_white;
    @InjectView(R.id.tv_mengban)
    TextView tv_mengban;//蒙版
    /**
     * Fills every field from view. Each id must exist in the layout, or injection throws here
     * rather than later in getView.
     */
    ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
