/*
 * Holds the eleven widgets of one rebate order row, bound by ButterKnife from the annotations;
 * unlike the other holder it does no extra setup.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnorix.app.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class MyTBFanLiLvAdapter$ViewHolder {

	@InjectView(R.id.ivPic)
	ImageView ivPic;

	@InjectView(R.id.ivJfl)
	ImageView ivJfl;

	@InjectView(R.id.ivS11)
	ImageView ivS11;

	@InjectView(R.id.tvName)
	TextView tvName;
	@InjectView(R.id.tvRealPay)
	TextView tvRealPay;
	@InjectView(R.id.tvBackMoney)
	TextView tvBackMoney;

	@InjectView(R.id.tvTime)
	TextView tvTime;

	@InjectView(R.id.tvState)
	TextView tvState;

	@InjectView(R.id.tvOrderNum)
	TextView tvOrderNum;

	@InjectView(R.id.llCopy)
	LinearLayout llCopy;

	@InjectView(R.id.ivRightGo)
	ImageView ivRightGo;

	/**
	 * All fields are null until this call returns, so the holder must be built before getView
	 * writes any text.
	 */
	MyTBFanLiLvAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
