/*
 * Row view cache for FuDaiLvAdapter; only the fields from the inflated layout are filled, and the
 * rest stay null.
 */
package com.calnorix.app.ui.mine.reward;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FuDaiLvAdapter$ViewHolder {
	TextView tvJfb;
	// 福袋具体状态
	TextView tvHqsj;
	TextView tvJfbTip;
	TextView tvHqsjTip;
	TextView tvYxqTip;
	TextView tvYxq;
	Button btnGoUse;
	ImageView ivHadGone;
	LinearLayout llContainer;

	// 福袋具体状态 -- 已使用
	TextView tvOrderNum;
	TextView tvJlje;
	TextView tvFfTime;
	TextView tvUseTime;
}
