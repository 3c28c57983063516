/*
 * List adapter that shows one row per YFLOrder. refresh swaps in a new list and redraws the view.
 * getCount and getItem read that list through ListUtils. getView inflates a row or reuses a
 * recycled one, gets its views through a ViewHolder kept in the row's tag, and fills them from the
 * order at that position. Display options built once in the constructor are reused for every row
 * image.
 */
package com.calnorix.app.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.YFLOrder;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * 我的返利Adapter
 */
public class MyTBFanLiLvAdapter extends CommonBaseAdapter {
    /**
     * Used only to obtain the LayoutInflater in getView.
     */
    private Context context;
    private List<YFLOrder> data;
    public MyTBFanLiLvAdapter(Context context) {
        this.context = context;
        // displayImageOptions is inherited; it is built once here so that every getView call
        // shares the same options.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(2130903117);
    }

    /**
     * The list itself is kept, not a copy, so changes made to it later only appear after a call
     * that notifies the view, such as this one.
     */
    public void refresh(List<YFLOrder> data){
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
        // Ids are just positions, so the same order can get a different id after refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row view gets a holder stored in its tag; a recycled view reuses that tag, so the
        // view lookups happen once per row view and not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130968685, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        YFLOrder item = data.get(position);

        holder.tvName.setText(item.getItem_title());
        // Values are joined without formatting; for example, a pay price of 12.5 gives 实际付款￥12.5.
        holder.tvRealPay.setText("实际付款￥"+item.getPay_price());
        holder.tvBackMoney.setText("返"+item.getCashback()+"集分宝");
        holder.tvState.setText(item.getStatus_desc());
        holder.tvTime.setText(item.getPay_time());
        // Both branches set the visibility, because a recycled row may still show ivJfl from the
        // item it displayed before. A type of 1 shows the view; any other value removes it with
        // GONE.
        if(item.getItem_type() == 1){
            holder.ivJfl.setVisibility(View.VISIBLE);
        }else{
            holder.ivJfl.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayImageWithOptions(item.getItem_pic(), holder.ivPic, displayImageOptions);
        return convertView;
    }

    /**
     * Holds one row's views. The constructor fills the annotated fields through ButterKnife, which
     * uses the injector class for this holder.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_pic)
        ImageView ivPic;
        @InjectView(R.id.iv_jfl)
        ImageView ivJfl;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_realPay)
        TextView tvRealPay;
        @InjectView(R.id.tv_backMoney)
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
