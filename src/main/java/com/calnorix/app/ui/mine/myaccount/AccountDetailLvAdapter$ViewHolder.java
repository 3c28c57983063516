/*
 * Holds the views of one account-detail list row, so the adapter can fill a recycled row without
 * looking its views up again.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;

class AccountDetailLvAdapter$ViewHolder{

    @InjectView(R.id.tv_action)
    TextView tvAction;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.tv_add_jian_jfb)
    TextView tvAddJianJfb;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_rihgt_go)
    ImageView ivRihgtGo;
    @InjectView(R.id.tv_tip2)
    TextView tvTip2;

    /**
     * view must be an inflated row that contains all six ids, or the binding throws.
     */
    AccountDetailLvAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
