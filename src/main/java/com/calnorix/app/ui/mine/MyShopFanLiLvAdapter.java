/*
 * Adapts a list of shop rebates to ListView rows; refresh swaps in the list and notifies the view.
 * getView reuses a recycled row when given one, keeping its ViewHolder in the view tag. It then
 * writes the shop name, payment, order number, rebate, time and status of the item at that
 * position.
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
import com.calnorix.app.bean.user.ShopFanLi;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ListUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 *我的返利
 */
public class MyShopFanLiLvAdapter extends CommonBaseAdapter {

    private List<ShopFanLi> data;
    private Context context;

    public MyShopFanLiLvAdapter(Context context){
        this.context =context;
    }
    public void refresh(List<ShopFanLi> data) {
        // The list is the caller's own object (the fragment passes shopData), not a copy, so later
        // changes to it appear on the next notifyDataSetChanged.
        this.data = data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored as the tag. Recycled rows carry their holder, so view lookups run once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_fanli_shop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopFanLi item = data.get(position);
        holder.tvShopName.setText(item.getAds_name());
        holder.tvRealPay.setText("实际付款￥"+item.getResult_price());
        holder.tvOrderNum.setText("订单号："+item.getOrder_sn());
        // The commission is turned into text, moved two decimal places right, then truncated by
        // intValue: 1.25 gives 125 and 0.125 gives 12.
        holder.tvBackMoney.setText("返"+new BigDecimal(String.valueOf(item.getResult_siter_commission())).movePointRight(2).intValue()+"集分宝");
        holder.tvTime.setText(item.getOrder_time());
        holder.tvState.setText(item.getStatus_desc());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.tv_real_pay)
        TextView tvRealPay;
        @InjectView(R.id.tv_order_num)
        TextView tvOrderNum;
        @InjectView(R.id.tv_back_money)
        TextView tvBackMoney;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_state)
        TextView tvState;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
