/*
 * Adapts a list of ConfirmOrder items to rows of the shared mine_fanli_item layout. refresh swaps
 * in a new list and asks the list to redraw. getView recycles rows through a holder kept in the
 * row tag, then writes the title, price, rebate, pay note, time and order number into it. It also
 * sets the image and the high-item badge, and wires two actions: copying the order number with a
 * toast, and opening a fixed web page.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.bean.user.ConfirmOrder;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.RnToast;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class ConfirmOrderLvAdapter extends CommonBaseAdapter {
	Context context;
	private List<ConfirmOrder> data;

	@Override
	public int getCount() {
		// The count follows whatever list refresh last stored, so rows appear only after refresh
		// has been called.
		return ListUtils.sizeOf(data);
	}

	public ConfirmOrderLvAdapter(Context context) {
		this.context = context;
		displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.default_width_150);
	}

	public void refresh(List<ConfirmOrder> data) {
		// The caller's list is kept by reference rather than copied, and notifyDataSetChanged is
		// what makes the list request its rows again.
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return ListUtils.getOrNull(data, position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay attached to an order across a refresh.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ConfirmOrderLvAdapter$ViewHolder holder;
		// A new row is inflated, bound and tagged with its holder. ivRightGo is hidden only here,
		// because getView never shows it again, so recycled rows keep it hidden.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.mine_fanli_item, null);
			holder = new ConfirmOrderLvAdapter$ViewHolder(view);
			view.setTag(holder);
			holder.ivRightGo.setVisibility(View.GONE);
		} else {
			holder = (ConfirmOrderLvAdapter$ViewHolder) view.getTag();
		}
		// No null check is done here; this relies on the list asking only for positions below
		// getCount.
		final ConfirmOrder order = data.get(position);
		holder.tvName.setText(order.getTitle());
		holder.tvRealPay.setText("实际付款￥" + order.getPrice());
		holder.tvBackMoney.setText("约" + order.getFan() + "集分宝");
		holder.tvState.setText(order.getPayNote());
		holder.tvTime.setText(order.getCreateTime());
		holder.tvOrderNum.setText("订单号:" + order.getTradeIdStr());
		// Both branches set the badge, because a recycled row would otherwise keep the badge state
		// of the order it showed before.
		if (order.isHigh()) {
			holder.ivJfl.setVisibility(View.VISIBLE);
		} else {
			holder.ivJfl.setVisibility(View.GONE);
		}
		ImageLoaderUtils.displayImageWithOptions(order.getImg(), holder.ivPic, displayImageOptions);
		// The listeners are replaced on every bind, so each one captures the order currently on
		// the row rather than the order the row was first built for.
		holder.llCopy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UIHelper.copy(context, "" + order.getTradeIdStr());
				RnToast.showToast(context, "复制订单号成功");
			}
		});
		holder.tvYjfldbd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the same URL for every row and does not depend on the order.
				UIHelper.showH5(context, UrlConstants.fanCheckUrl);
			}
		});
		return view;
	}
}
