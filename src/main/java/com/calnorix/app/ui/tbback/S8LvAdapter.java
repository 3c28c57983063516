/*
 * Adapts a list of S8Result items to search result rows, reusing each row's view holder. Each row
 * is filled with the item's name, location, rebate badge, shop label with icon, old and current
 * price, and picture. The list comes only from refresh, which keeps the caller's list and redraws.
 */
package com.calnorix.app.ui.tbback;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.fanli.S8Result;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class S8LvAdapter extends CommonBaseAdapter {

	private Context context;
	private List<S8Result> data;

	public S8LvAdapter(Context context) {
		this.context = context;

		// The options built once here are reused for every row's picture in getView.
		displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.ic_default_goods);

	}

	/**
	 * Stores the list reference, not a copy, so later changes to the caller's list show on the
	 * next notifyDataSetChanged.
	 */
	public void refresh(List<S8Result> data) {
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
		// Ids are positions, so they change when the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_s8lv, null);
			viewHolder = new ViewHolder(convertView);
			// Set only when a row is created, because recycled rows keep the strike-through on the
			// old price. This replaces the paint's flags with just these two.
			viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Reads data directly rather than through getItem, so position must be below getCount.
		S8Result result = data.get(position);

		viewHolder.tvName.setText(Html.fromHtml(result.getTitle()));
		viewHolder.tvAddress.setText(result.getItemLoc());
		if (result.isRebate()) {
			viewHolder.tvFanli.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvFanli.setVisibility(View.GONE);
		}
		// The label text and its left icon both follow isTmall, so each row shows one of two shop
		// labels.
		if (result.isTmall()) {
			viewHolder.tvFrom.setText("天猫");
			setDrawableLeft(viewHolder.tvFrom, R.drawable.tianmao_dis);
		} else {
			viewHolder.tvFrom.setText("淘宝");
			setDrawableLeft(viewHolder.tvFrom, R.drawable.taobao_dis);
		}

		viewHolder.tvOldPrice.setText("￥" + result.getPrice());
		viewHolder.tvPrice.setText("￥" + result.getCustomPrice());

		ImageLoaderUtils.displayImageWithOptions(result.getItemPic(), viewHolder.ivGoods, displayImageOptions);
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.iv_goods)
		ImageView ivGoods;
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.tv_intro)
		TextView tvIntro;
		@InjectView(R.id.tv_price)
		TextView tvPrice;
		@InjectView(R.id.tv_fanli)
		TextView tvFanli;
		@InjectView(R.id.tv_old_price)
		TextView tvOldPrice;
		@InjectView(R.id.tv_from)
		TextView tvFrom;
		@InjectView(R.id.tv_address)
		TextView tvAddress;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * setCompoundDrawables draws with the drawable's current bounds, so they are set to its
	 * minimum size first. Without bounds the icon would not show.
	 */
	private void setDrawableLeft(TextView textView, int drawableId) {
		Drawable drawable = context.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
	}

}
