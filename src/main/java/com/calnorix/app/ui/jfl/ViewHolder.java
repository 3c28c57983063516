/*
 * Holds one row's views, bound by ButterKnife from the inflated layout, so getView can refill a
 * recycled row without looking up views again. One instance is made per inflated row and stored as
 * that row's tag.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnorix.app.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class ViewHolder {
    final GoodsLvAdapter adapter;
    @InjectView(R.id.rltv_mall_logo_maike)
    ImageView ivGoods;
    @InjectView(R.id.ll_mall_logo_maike)
    ImageView ivFromLogo;
    @InjectView(R.id.ll_out_maike)
    LinearLayout llOut;
    @InjectView(R.id.fl_pic_3dimen_mx_maike)
    FrameLayout flPic;
    @InjectView(R.id.iv_sample_item_content)
    TextView tvName;
    @InjectView(R.id.tv_sample_item_real_price)
    TextView tvPrice;
    @InjectView(R.id.tv_sample_item_price)
    TextView tvOldPrice;
    @InjectView(R.id.rltv_mao_back_maike)
    TextView tvBackPercent;
    @InjectView(R.id.tv_jfl_list_back_num_maike)
    TextView tvBackNum;
    @InjectView(R.id.ll_no_start_maike)
    LinearLayout llNoStart;
    @InjectView(R.id.tv_start_date_maike)
    TextView tvStartDate;
    @InjectView(R.id.tv_time_maike)
    TextView tvStartTime;
    @InjectView(R.id.tv_qiang_maike)
    TextView tvQiang;
    @InjectView(R.id.tv_qiang_num_maike)
    TextView tvQiang_num;
    @InjectView(R.id.tv_sample_item_man_zeng_flag)
    TextView tvManZeng;
    @InjectView(R.id.tv_jfl_endtime_maike)
    TextView tvEndTime;
    @InjectView(R.id.ncivc_diver_line)
    View line1;

    ViewHolder(GoodsLvAdapter adapter,View view) {
        this.adapter = adapter;
        // Must run before any field is used, since every annotated field stays null until
        // injection.
        ButterKnife.inject(this, view);
        // The end-time label is made visible only in countdown mode; otherwise it keeps the
        // visibility the layout gives it, and this is set once per inflated row.
        if(adapter.doCountDown)
            tvEndTime.setVisibility(View.VISIBLE);
    }
}
