/*
 * Holds the widgets of one order row, which ButterKnife binds from the @InjectView annotations
 * when the constructor runs.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnorix.app.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class ConfirmOrderLvAdapter$ViewHolder {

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

	@InjectView(R.id.ivRightGo)
	ImageView ivRightGo;

	@InjectView(R.id.tvYjfldbd)
	TextView tvYjfldbd;

	@InjectView(R.id.llCopy)
	LinearLayout llCopy;

	@InjectView(R.id.tvOrderNum)
	TextView tvOrderNum;

	/**
	 * inject must come first, because tvYjfldbd stays null until it does. The link's paint flags
	 * are then set to underline, and the link is made visible on every row this holder binds.
	 */
	ConfirmOrderLvAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
		tvYjfldbd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvYjfldbd.setVisibility(View.VISIBLE);
	}
}
