/*
 * Turns the shared list of 福袋 into rows, choosing one of two layouts from each item's status: 0
 * and 2 use the not-used layout, and any other status uses the used layout. Status doubles as the
 * view type, so ListView recycles a row only into a position of the same status. The holder stored
 * as the view tag is reused without new lookups. The list is read by reference, so callers change
 * it and then call refresh.
 */
package com.calnorix.app.ui.mine.reward;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.FuDai;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.calnorix.app.ui.mine.myfanli.MyFanLiActivity;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class FuDaiLvAdapter extends CommonBaseAdapter {
	Context context;
	/**
	 * The same list object the caller passed in, not a copy.
	 */
	private List<FuDai> data;

	public FuDaiLvAdapter(Context context, List<FuDai> data) {
		this.context = context;
		this.data = data;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ListUtils.sizeOf(data);
	}

	@Override
	public int getViewTypeCount() {
		// Every status returned by getItemViewType must be in 0..3, because ListView keeps
		// recycled views per type below this count.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		FuDai fd = data.get(position);
		// The status itself is the view type: 0 and 2 pick the not-used layout, and 1 and 3 pick
		// the used layout.
		return fd.getStatus();
	}

	@Override
	public Object getItem(int position) {
		return ListUtils.getOrNull(data, position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FuDaiLvAdapter$ViewHolder holder;
		final int type = getItemViewType(position);
		// Views are looked up only when inflating; a recycled convertView carries its holder in
		// its tag and has the same type as this position.
		if (convertView == null) {
			holder = new FuDaiLvAdapter$ViewHolder();
			if (type == 0 || type == 2) {
				// Inflated with a null parent, so the row root's XML layout parameters are not
				// applied.
				convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_fudai_not_use, null);
				holder.llContainer = (LinearLayout) convertView.findViewById(R.id.ll_container);
				holder.tvJfb = (TextView) convertView.findViewById(R.id.tv_value_jfb);
				holder.tvJfbTip = (TextView) convertView.findViewById(R.id.tv_tip_jifenb);
				holder.tvHqsjTip = (TextView) convertView.findViewById(R.id.tv_tip_hqsj);
				holder.tvHqsj = (TextView) convertView.findViewById(R.id.tv_value_hqsj);
				holder.tvYxqTip = (TextView) convertView.findViewById(R.id.tv_tip_yxq);
				holder.tvYxq = (TextView) convertView.findViewById(R.id.tv_value_yxq);
				holder.btnGoUse = (Button) convertView.findViewById(R.id.btn_go_use);
				holder.ivHadGone = (ImageView) convertView.findViewById(R.id.iv_had_gone);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_fudai_had_used, null);
				holder.tvJfb = (TextView) convertView.findViewById(R.id.tv_value_jfb);
				holder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_value_ordernum);
				holder.tvJlje = (TextView) convertView.findViewById(R.id.tv_value_jlje);
				holder.tvFfTime = (TextView) convertView.findViewById(R.id.tv_value_ff_time);
				holder.tvUseTime = (TextView) convertView.findViewById(R.id.tv_value_use_time);
			}
			convertView.setTag(holder);
		} else {
			holder = (FuDaiLvAdapter$ViewHolder) convertView.getTag();
		}

		final FuDai currentFuDai = data.get(position);

		// tvJfb exists in both layouts, so it is set before branching on type.
		holder.tvJfb.setText("" + currentFuDai.getJfb());
		if (type == 0 || type == 2) {
			// 未使用或过期
			holder.tvHqsj.setText(currentFuDai.getCreateTime());
			holder.tvYxq.setText(currentFuDai.getValidTime());
			// Type 0 gets white amount text, the go-use button, a hidden gone marker and the bg_2
			// background.
			if (type == 0) {
				holder.tvJfb.setTextColor(context.getResources().getColor(R.color.color_white));
				holder.tvJfbTip.setTextColor(context.getResources().getColor(R.color.color_white));
				holder.tvHqsjTip.setTextColor(context.getResources().getColor(R.color.color_eadede));
				holder.tvYxqTip.setTextColor(context.getResources().getColor(R.color.color_eadede));

				holder.btnGoUse.setVisibility(View.VISIBLE);
				holder.ivHadGone.setVisibility(View.GONE);

				holder.llContainer.setBackgroundResource(R.drawable.bg_2);
				// A fresh listener is attached on every bind. It opens MyFanLiActivity with extra
				// tab set to 1 and does not depend on the row's item.
				holder.btnGoUse.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, MyFanLiActivity.class);
						intent.putExtra("tab", 1);
						context.startActivity(intent);
					}
				});
			} else {
				// Type 2 greys every label, hides the button, shows the gone marker and uses bg_3.
				holder.tvJfb.setTextColor(context.getResources().getColor(R.color.color_c2c2c2));
				holder.tvJfbTip.setTextColor(context.getResources().getColor(R.color.color_c2c2c2));
				holder.tvHqsjTip.setTextColor(context.getResources().getColor(R.color.color_c2c2c2));
				holder.tvYxqTip.setTextColor(context.getResources().getColor(R.color.color_c2c2c2));

				holder.btnGoUse.setVisibility(View.GONE);
				holder.ivHadGone.setVisibility(View.VISIBLE);

				holder.llContainer.setBackgroundResource(R.drawable.bg_3);
			}
		} else {
			// Used rows show the order number, the used amount with its 集分宝 unit, the issue time
			// and the use time as labelled strings.
			holder.tvOrderNum.setText("订单号: " + currentFuDai.getOrderNo());
			holder.tvJlje.setText("奖励金额: " + currentFuDai.getUseJfb() + "集分宝");
			holder.tvFfTime.setText("发放时间: " + currentFuDai.getFaFangTime());
			holder.tvUseTime.setText("使用时间: " + currentFuDai.getUseTime());
		}

		return convertView;
	}
}
