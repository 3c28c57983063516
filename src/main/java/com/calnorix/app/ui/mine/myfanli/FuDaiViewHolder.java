/*
 * Holds the three views of one FuDai row. The constructor binds the annotated fields through
 * ButterKnife, so each id must be present in the inflated row layout.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnorix.app.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class FuDaiViewHolder {
	@InjectView(R.id.tv_jfb)
	TextView tvJfb;
	@InjectView(R.id.tv_time)
	TextView tvTime;
	@InjectView(R.id.iv_select)
	ImageView ivSelect;

	FuDaiViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
