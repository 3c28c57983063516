/*
 * List adapter for ConvertDetail records, one row each, showing the amount, reward, application
 * time, pay time and a state label. refresh swaps in a new list and triggers a redraw. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag and colours the state label by
 * state code.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.ConvertDetail;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class ConvertDetailLvAdapter extends CommonBaseAdapter {

    private Context context;
    private List<ConvertDetail> data;

    public ConvertDetailLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference, not a copy, so later changes to the caller's list appear on
     * the next redraw.
     */
    public void refresh(List<ConvertDetail> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.sizeOf(data);
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.getOrNull(data,position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow order and change when the list is
        // refreshed with different contents.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows get a ViewHolder stored in their tag; recycled rows read it back, avoiding
        // repeated view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.include_convertdetail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        ConvertDetail mData = data.get(position);
        holder.tvAction.setText("提现："+mData.getAmount()+"集分宝");
        holder.tvTip.setText("奖励"+mData.getReward()+"集分宝");
        // States 1 and 2 get light red and every other state, such as 3, gets main gray; both
        // branches set a colour so a recycled row never keeps the previous row's colour.
        if (mData.getState() == 1 || mData.getState() == 2)
            holder.tvAddJianJfb.setTextColor(context.getResources().getColor(R.color.light_red));
        else
            holder.tvAddJianJfb.setTextColor(context.getResources().getColor(R.color.mainGray));
        holder.tvTime.setText("申请时间：" + mData.getCreatetime());
        holder.tvPayTime.setText(mData.getPaytime());
        holder.tvAddJianJfb.setText(mData.getStatetext());
        return convertView;
    }

    /**
     * Holds the row's text views, bound once by ButterKnife when the row is inflated.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_action)
        TextView tvAction;
        @InjectView(R.id.tv_tip)
        TextView tvTip;
        @InjectView(R.id.tv_addJianJfb)
        TextView tvAddJianJfb;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_pay_time)
        TextView tvPayTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
