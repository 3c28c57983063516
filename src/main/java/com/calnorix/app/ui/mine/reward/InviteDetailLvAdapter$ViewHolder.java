/*
 * Holds the four text views of one invite row. ButterKnife fills them from the row view at
 * construction, so each row's views are looked up only once.
 */
package com.calnorix.app.ui.mine.reward;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

class InviteDetailLvAdapter$ViewHolder {
  @InjectView(2131689841)
  TextView tvLevel;

  @InjectView(2131689937)
  TextView tvNick;

  @InjectView(2131689971)
  TextView tvState;

  @InjectView(2131689880)
  TextView tvTime;

  InviteDetailLvAdapter$ViewHolder(View view) {
    ButterKnife.inject(this, view);
  }
}
