/*
 * Holds the views of an ITEM2 row and reports taps on it. The constructor registers itself as the
 * root view's click listener and then has ButterKnife fill each @InjectView field by id, so the
 * fields are null until it returns. onClick forwards the tapped view and the row's position to the
 * listener given at construction.
 */
package com.calnorix.app.ui.jfl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class JFLGridAdapter$Item2ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(2131689864)
        ImageView ivGoods;
        @InjectView(2131690093)
        TextView tvEndTime;
        @InjectView(2131689703)
        TextView tvQiang;
        @InjectView(2131689664)
        TextView tvStartDate;
        @InjectView(2131689665)
        TextView tvStartTime;
        @InjectView(2131689678)
        LinearLayout llNoStart;
        @InjectView(2131690082)
        TextView tv_mengban;
        @InjectView(2131689677)
        LinearLayout llOut;
        @InjectView(2131690081)
        FrameLayout flPic;
        @InjectView(2131689646)
        TextView tvName;
        @InjectView(2131689670)
        TextView tvPrice;
        @InjectView(2131689671)
        TextView tvOldPrice;
        @InjectView(2131690088)
        TextView red_quan;
        @InjectView(2131689701)
        LinearLayout llPrice;
        @InjectView(2131689866)
        TextView tvBackPercent;
        @InjectView(2131689702)
        TextView tvBackNum;
        @InjectView(2131690094)
        RelativeLayout llFl;
        @InjectView(2131690092)
        RelativeLayout rlInfo;
        @InjectView(2131689633)
        View line;
        @InjectView(2131690090)
        ImageView ivFromLogo;
        @InjectView(2131689746)
        View line1;
        @InjectView(2131690091)
        TextView tvMan;
        @InjectView(2131689817)
        TextView tvQiangNum;
        /**
         * Set once in the constructor. A listener the adapter receives later does not reach this
         * holder. When it is null, taps do nothing.
         */
        private JFLGridAdapter$MyItemClickListener mListener;

        JFLGridAdapter$Item2ViewHolder(View convertView, JFLGridAdapter$MyItemClickListener listener) {
            super(convertView);
            this.mListener = listener;
            convertView.setOnClickListener(this);
            ButterKnife.inject(this, convertView);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition is read at tap time, so the reported position reflects removals made
                // after binding, such as ended rows dropped by the adapter.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
