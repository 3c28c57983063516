/*
 * Renders InviteDetail records as list rows showing nick, level, state and time, and hides the
 * state column when built with type 1. The list is set only through refresh, which keeps the
 * caller's list and redraws. Count and item lookups go through ListUtils.
 */
package com.calnorix.app.ui.mine.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.InviteDetail;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class InviteDetailLvAdapter extends CommonBaseAdapter {
  private Context context;
  private List<InviteDetail> data;
  /**
   * This value is fixed for the adapter's life, which is why the visibility of the state column is
   * set only when a row is first inflated.
   */
  private int type;

  public InviteDetailLvAdapter(Context context, int type) {
    this.context = context;
    this.type = type;
  }

  @Override
  public int getCount() {
    return ListUtils.sizeOf(this.data);
  }

  @Override
  public Object getItem(int position) {
    return ListUtils.getOrNull(this.data, position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    InviteDetailLvAdapter$ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_invite_detail, null);
      holder = new InviteDetailLvAdapter$ViewHolder(convertView);
      // the state column is hidden for the first tab
      if (this.type == 1) {
        holder.tvState.setVisibility(View.GONE);
      } else {
        holder.tvState.setVisibility(View.VISIBLE);
      }
      // The holder is stored as the row's tag, so a recycled row skips the lookups and keeps its
      // visibility setting.
      convertView.setTag(holder);
    } else {
      holder = (InviteDetailLvAdapter$ViewHolder) convertView.getTag();
    }
    // Every row, new or recycled, has all four texts rewritten, so no value from an earlier
    // position remains.
    InviteDetail detail = this.data.get(position);
    holder.tvNick.setText(detail.getInviteNick());
    holder.tvLevel.setText(detail.getInviteLevel());
    holder.tvState.setText(detail.getInviteStatus());
    holder.tvTime.setText(detail.getCreateTime());
    return convertView;
  }

  public void refresh(List<InviteDetail> data) {
    this.data = data;
    notifyDataSetChanged();
  }
}
