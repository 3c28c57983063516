/*
 * Holds the logo image and two text views of one shop grid cell, bound by ButterKnife from the
 * given cell view when the holder is built.
 */
package com.calnorix.app.ui.benifit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnorix.app.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class ShopGvViewHolder {


    @InjectView(R.id.iv_pic)
    ImageView ivPic;

    @InjectView(R.id.tv_back_value)
    TextView tvBackValue;

    @InjectView(R.id.tv_other_value)
    TextView tvOtherValue;

    ShopGvViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
