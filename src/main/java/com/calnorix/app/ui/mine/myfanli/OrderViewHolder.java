/*
 * Holds the views of one order row shown by YFLOrderLvAdapter: the picture, name, price, count,
 * cashback, time, state, type badge, the order-number copy area, the FuDai button and its result
 * text. The constructor binds every annotated field through ButterKnife.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnorix.app.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class OrderViewHolder {
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.btn_use_fd)
    TextView btnUseFD;
    @InjectView(R.id.ll_copy)
    LinearLayout llCopy;
    @InjectView(R.id.iv_pic)
    ImageView ivPic;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.tv_fl_jfb)
    TextView tvFlJfb;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_order_state)
    TextView tvOrderState;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_fl_info)
    TextView tvFlInfo;

    /**
     * Called once for each inflated row. The adapter keeps the holder as the row's tag, so a
     * recycled row is not bound again.
     */
    OrderViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

}
