/*
 * Keeps the logo image and name text view of one shop list row, bound by ButterKnife from the row
 * view when constructed.
 */
package com.calnorix.app.ui.benifit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnorix.app.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class ShopLvViewHolder {

    @InjectView(R.id.iv_logo)
    ImageView ivLogo;

    @InjectView(R.id.tv_name)
    TextView tvName;

    ShopLvViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
