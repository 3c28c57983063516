/*
 * Shows a list of YFLOrder objects as order rows and lets the user apply a FuDai to an order.
 * refresh() swaps in the list by reference. getView fills an OrderViewHolder for each row, and a
 * row's FuDai button stores its position in fuDaiIndex and opens SelectFuDaiDialogFragment with
 * the order's trade id and item id. When that dialog posts EVENT_USE_FUDAI_OK, onEvent sets the
 * order at fuDaiIndex to luckbag status 3, stores the event's text and redraws, which shows the
 * result in place of the button.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.calnorix.app.R;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.user.YFLOrder;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.RnToast;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class YFLOrderLvAdapter extends CommonBaseAdapter {
    /**
     * Held by reference from refresh(); onEvent changes an order inside this list directly.
     */
    private List<YFLOrder> data;
    MyFanLiActivity context;

    public YFLOrderLvAdapter(MyFanLiActivity context) {
        this.context = context;
        // Builds the image options used for every row picture, using icon_default.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.icon_default);
    }

    public void refresh(List<YFLOrder> data) {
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
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A row is inflated and its holder stored as the tag only when no recycled view is
        // supplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new OrderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // The order is final because the click listeners below capture it.
        final YFLOrder order = data.get(position);
        holder.tvName.setText(order.getItem_title());
        holder.tvOrderNum.setText("订单号：" + order.getTradeIdStr());
        holder.tvPrice.setText("￥" + order.getPay_price());
        holder.tvNum.setText(order.getItemNum() + "份");
        int flJfb = order.getCashback();//返利集分宝数
        // A cashback of 0 or less shows the not-allowed text instead of an amount; for example, 15
        // shows the amount 15.
        if (flJfb > 0) {
            holder.tvFlJfb.setText("返利：" + flJfb + "集分宝");
        } else {
            holder.tvFlJfb.setText("商家不允许返利");
        }
        int type = order.getItem_type();
        // Type 0 and any unknown type hide the badge, while types 1 and 2 show their label on a
        // translucent red background. The badge is set on every bind because the view may be
        // recycled.
        if (type == 0) {
            holder.tvType.setVisibility(View.GONE);
            holder.tvType.setBackgroundColor(Color.parseColor("#aa000000"));
        } else if (type == 1) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText("巨返利订单");
            holder.tvType.setBackgroundColor(Color.parseColor("#aaff0000"));
        } else if (type == 2) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText("0元购订单");
            holder.tvType.setBackgroundColor(Color.parseColor("#aaff0000"));
        } else {
            holder.tvType.setVisibility(View.GONE);
        }

        holder.tvTime.setText(order.getPay_time());
        // status_desc is parsed as HTML so its markup is rendered.
        holder.tvOrderState.setText(Html.fromHtml(order.getStatus_desc()));
        ImageLoaderUtils.displayImageWithOptions(order.getItem_pic(), holder.ivPic, displayImageOptions);
        // A new listener is set on every bind, so a recycled row copies the order number of the
        // row it now shows.
        holder.llCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.copy(context, order.getTradeIdStr());
                RnToast.showToast(context, "复制订单号成功");
            }
        });
        // Status 1 hides both views, 2 shows the button, and 3 shows the result text. Any other
        // value leaves both views as the previous bind left them.
        switch (order.getLuckbagStatus()) {
            case 1:
                holder.btnUseFD.setVisibility(View.GONE);
                holder.tvFlInfo.setVisibility(View.GONE);
                break;
            case 2://去领取返利
                holder.btnUseFD.setVisibility(View.VISIBLE);
                holder.tvFlInfo.setVisibility(View.GONE);
                break;
            case 3://使用福袋领取结果
                holder.btnUseFD.setVisibility(View.GONE);
                holder.tvFlInfo.setVisibility(View.VISIBLE);
                holder.tvFlInfo.setText(Html.fromHtml(order.getLuckbagStatusDesc()));
                break;
        }
        holder.btnUseFD.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the most recently clicked position is kept; for example, clicking row 3
                // sets fuDaiIndex to 3, and onEvent later updates that row.
                fuDaiIndex = position;
                // The trade id and item id become the dialog's tradeId and nid, which useFuDai
                // sends with the chosen entry.
                SelectFuDaiDialogFragment.newInstance(order.getTrade_id(), order.getItem_id()).show(context.getSupportFragmentManager(), "SelectFuDaiDialogFragment");
            }
        });
        return convertView;
    }

    /**
     * The row whose FuDai button was clicked last; onEvent reads it.
     */
    int fuDaiIndex;

    /**
     * 选择福袋的回调
     */
    @Subscribe
    public void onEvent(EventInfo event) {
        if (EventInfo.EVENT_USE_FUDAI_OK == event.getEventId()) {
            // The position is applied to the current list, so it relies on the order of data
            // staying the same between the click and the event.
            YFLOrder order = data.get(fuDaiIndex);
            order.setLuckbagStatus(3);
            // The value is the statusDesc2 string posted by the dialog; with status 3 set, getView
            // shows it in tvFlInfo.
            order.setLuckbagStatusDesc((String) event.getValue());
            notifyDataSetChanged();
        }
    }
}
