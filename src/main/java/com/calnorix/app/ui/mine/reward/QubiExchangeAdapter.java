/*
 * Backs the qubi exchange record list with a ListView adapter over the list given to refresh,
 * reusing rows through a tagged ViewHolder. Each row shows the gift, its two times and a status
 * note whose text colour is picked from the numeric pay status.
 */
package com.calnorix.app.ui.mine.reward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.QubiExchange;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class QubiExchangeAdapter extends CommonBaseAdapter {

    private Context context;
    private List<QubiExchange.ListBean> data;

    public QubiExchangeAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<QubiExchange.ListBean> models) {
        this.data = models;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.sizeOf(data);
    }

    @Override
    public Object getItem(int i) {
        return ListUtils.getOrNull(data, i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qubiexchange, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QubiExchange.ListBean qubiBean = data.get(position);
        // A null entry skips all binding for this row.
        if (qubiBean != null) {

            holder.tvGift.setText(qubiBean.getGift());
            holder.giftTime.setText(qubiBean.getGiftTime());
            holder.payTime.setText(qubiBean.getPayTime());
            // Status 1 and status 2 each map to their own colour. Any other value, including 0 or
            // an unknown code, falls to the third.
            if (qubiBean.getPayStatus() == 1) {
                holder.tvState.setTextColor(Color.parseColor("#909090"));
            } else if (qubiBean.getPayStatus() == 2) {
                holder.tvState.setTextColor(Color.parseColor("#26AEA4"));
            } else {
                holder.tvState.setTextColor(Color.parseColor("#ff4e49"));
            }
            // setFlags replaces the paint's whole flag set with anti-aliasing alone, so any other
            // paint flag left on a recycled view, such as strike-through, is cleared.
            holder.tvState.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            // The visible state text comes from payNote, while only the colour follows payStatus.
            holder.tvState.setText(qubiBean.getPayNote());

        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.giftTime)
        TextView giftTime;
        @InjectView(R.id.payTime)
        TextView payTime;
        @InjectView(R.id.tvGift)
        TextView tvGift;
        @InjectView(R.id.tvState)
        TextView tvState;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
