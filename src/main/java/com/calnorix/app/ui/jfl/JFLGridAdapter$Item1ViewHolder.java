/*
 * Holds the views of an ITEM1 row and reports taps on it. The constructor first makes itself the
 * root view's click listener, then has ButterKnife fill each @InjectView field by id, so the
 * adapter can use those fields only after construction. onClick passes the tapped view and the
 * row's current position to the listener the adapter supplied.
 */
package com.calnorix.app.ui.jfl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class JFLGridAdapter$Item1ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
        @InjectView(2131690088)
        TextView red_quan;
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
        @InjectView(2131690087)
        TextView count_white;
        @InjectView(2131690082)
        TextView tv_mengban;
        /**
         * Fixed at construction. A later setOnItemClickListener on the adapter does not reach this
         * holder. When it is null, taps are ignored.
         */
        private JFLGridAdapter$MyItemClickListener mListener;

        JFLGridAdapter$Item1ViewHolder(View convertView, JFLGridAdapter$MyItemClickListener listener) {
            super(convertView);
            this.mListener = listener;
            convertView.setOnClickListener(this);
            ButterKnife.inject(this, convertView);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read with getPosition at tap time, not stored at bind. It
                // therefore follows moves and removals made since the row was bound.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
