/*
 * Adapts a list of OrderRecord to rows of a ListView, showing each record's title, trade id and
 * creation time. The activity passes its list in through refresh, which redraws the list. Rows are
 * recycled through a tagged ViewHolder whose fields ButterKnife fills.
 */
package com.calnorix.app.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.OrderRecord;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class FollowOrderLvAdapter extends CommonBaseAdapter {

    private Context context;
    private List<OrderRecord> data;

    public FollowOrderLvAdapter(Context c) {
        this.context = c;
    }

    public void refresh(List<OrderRecord> list) {
        // Keeps the caller's list object rather than a copy, so later changes to that list appear
        // on the next redraw.
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.sizeOf(data);
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.getOrNull(data, position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; its holder is stored as the
        // view's tag and read back on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderRecord temp = data.get(position);
        holder.tvName.setText(temp.getItem_title());
        holder.tvOrder.setText("订单编号：" + temp.getTrade_id());
        holder.tvTime.setText(temp.getCreatetime());

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_state)
        TextView tvState;
        @InjectView(R.id.tv_order)
        TextView tvOrder;
        @InjectView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
