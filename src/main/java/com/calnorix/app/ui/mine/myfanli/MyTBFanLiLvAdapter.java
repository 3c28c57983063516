/*
 * Adapts a list of YFLOrder items to rows of mine_fanli_item, using the same refresh, count and
 * row-recycling pattern as the order adapter. getView writes the title, price, cashback, status,
 * pay time and order number into each row. It then sets three icons from item_type and ofActTag,
 * and wires the copy-order-number action. The underlined link that the other holder shows is not
 * touched here.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.YFLOrder;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.RnToast;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class MyTBFanLiLvAdapter extends CommonBaseAdapter {
	Context context;
	private List<YFLOrder> data;

	@Override
	public int getCount() {
		// The count follows the list most recently passed to refresh.
		return ListUtils.sizeOf(data);
	}

	public MyTBFanLiLvAdapter(Context context) {
		this.context = context;
		displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.default_width_150);
	}

	public void refresh(List<YFLOrder> data) {
		// The caller's list is stored by reference, and notifyDataSetChanged triggers the redraw.
		this.data = data;
		this.notifyDataSetChanged();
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
	public View getView(int position, View view, ViewGroup parent) {
		MyTBFanLiLvAdapter$ViewHolder holder;
		// Only a new row is inflated and given a holder; a recycled row takes its holder back from
		// the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.mine_fanli_item, null);
			holder = new MyTBFanLiLvAdapter$ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (MyTBFanLiLvAdapter$ViewHolder) view.getTag();
		}
		final YFLOrder li = data.get(position);
		holder.tvName.setText(li.getItem_title());
		holder.tvRealPay.setText("实际付款￥" + li.getPay_price());
		holder.tvBackMoney.setText("返" + li.getCashback() + "集分宝");
		holder.tvState.setText(li.getStatus_desc());
		holder.tvTime.setText("交易成功:" + li.getPay_time());
		holder.tvOrderNum.setText("订单号:" + li.getTrade_id());
		// ivJfl appears only for item_type 1 without the activity tag, ivRightGo for any type
		// except 3, and ivS11 whenever the tag is set. For example, type 1 without the tag shows
		// ivJfl and ivRightGo, while type 3 with the tag shows only ivS11. Every icon is set in
		// both directions because rows are recycled.
		int item_type = li.getItem_type();
		boolean ofActTag = li.isOfActTag();
		if (item_type == 1 && !ofActTag) {
			holder.ivJfl.setVisibility(View.VISIBLE);
		} else {
			holder.ivJfl.setVisibility(View.GONE);
		}
		if (item_type != 3) {
			holder.ivRightGo.setVisibility(View.VISIBLE);
		} else {
			holder.ivRightGo.setVisibility(View.GONE);
		}
		if (ofActTag) {
			holder.ivS11.setVisibility(View.VISIBLE);
		} else {
			holder.ivS11.setVisibility(View.GONE);
		}

		ImageLoaderUtils.displayImageWithOptions(li.getItem_pic(), holder.ivPic, displayImageOptions);
		// The listener is rebuilt on each bind so that it copies the trade id of the order
		// currently on the row.
		holder.llCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.copy(context, "" + li.getTrade_id());
				RnToast.showToast(context, "复制订单号成功");
			}
		});
		
		return view;
	}

}
