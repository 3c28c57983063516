/*
 * Renders shop rebate records into item_my_shopfanli rows, reusing each row's views through a
 * ViewHolder kept in the row's tag. refresh swaps in the list and notifies the list view. getCount
 * and getItem go through ListUtils for the list, while getView reads it directly.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.content.Context;
import android.text.Html;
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

import java.util.List;

public class MyShopFanLiLvAdapter extends CommonBaseAdapter {

    private Context context;

    private List<ShopFanLi> data;

    public MyShopFanLiLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear after the next
     * notifyDataSetChanged.
     */
    public void refresh(List<ShopFanLi> data) {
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
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_shopfanli, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads data directly instead of through getItem; the list view calls this only for
        // positions below getCount, which is zero while data is unset.
        ShopFanLi item = data.get(position);
        holder.tvShopName.setText(item.getMallName());
        holder.tvRealPay.setText("实际付款￥" + item.getPayPrice());
        holder.tvOrderNum.setText("订单号：" + item.getTradeId());
        holder.tvTime.setText(item.getOrderTime());
        // Status 2 shows the rebate as earned, e.g. 返120集分宝; every other status shows it as
        // expected, 预计返120集分宝.
        if (item.getStatus() == 2) {
            holder.tvBackMoney.setText("返" + item.getFan() + "集分宝");
        } else {
            holder.tvBackMoney.setText("预计返" + item.getFan() + "集分宝");
        }
        // statusDesc is parsed as HTML so markup in it styles the state text.
        holder.tvState.setText(Html.fromHtml(item.getStatusDesc()));
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.tv_realpay)
        TextView tvRealPay;
        @InjectView(R.id.tv_order_num)
        TextView tvOrderNum;
        @InjectView(R.id.tv_backmoney)
        TextView tvBackMoney;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_state)
        TextView tvState;

        /**
         * Binds the six TextViews from the inflated row once, so recycled rows skip the lookups.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
