/*
 * Feeds a list of account records to a list view, one row per record, and reuses row views through
 * a holder kept in each view's tag. refresh swaps in a new list and asks the list to redraw. Until
 * refresh runs, data is null, and getCount leaves that case to ListUtils.sizeOf.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.AccountRecord;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ListUtils;
import com.ys.androidutils.StringUtils;

import java.util.List;

public class AccountDetailLvAdapter extends CommonBaseAdapter {

    private List<AccountRecord> data;
    private Context context;

    public AccountDetailLvAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<AccountRecord> data) {
        // The caller's list is kept by reference, not copied, so the caller's later changes to it
        // appear on the next redraw.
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
        // Row ids are positions, so they do not follow a record across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AccountDetailLvAdapter$ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout params declared on the row's root
            // view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_account_detail, null);
            holder = new AccountDetailLvAdapter$ViewHolder(convertView);
            // The holder is stored in the tag so the else branch can recover it when a row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (AccountDetailLvAdapter$ViewHolder) convertView.getTag();
        }

        AccountRecord accountRecord = data.get(position);
        holder.tvAction.setText(accountRecord.getTitle());

        // Each optional line is set to shown or hidden on every bind, because a recycled row may
        // still have the visibility set for an earlier record.
        if (StringUtils.isEmpty(accountRecord.getRemark())) {
            holder.tvTip.setVisibility(View.GONE);
        } else {
            holder.tvTip.setVisibility(View.VISIBLE);
            holder.tvTip.setText(accountRecord.getRemark());
        }

        holder.tvAddJianJfb.setText(accountRecord.getAmount());
        holder.tvTime.setText(accountRecord.getCreatetime());


        String manzengTips = accountRecord.getManzengTips();
        if (StringUtils.isEmpty(manzengTips)) {
            holder.tvTip2.setVisibility(View.GONE);
        } else {
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip2.setText(manzengTips);
        }

        // The arrow is shown only for records whose isOrderCash is true.
        if (accountRecord.isOrderCash()) {
            holder.ivRihgtGo.setVisibility(View.VISIBLE);
        } else {
            holder.ivRihgtGo.setVisibility(View.GONE);
        }

        return convertView;
    }
}
