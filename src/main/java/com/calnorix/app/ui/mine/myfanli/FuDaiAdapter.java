/*
 * Turns the FuDai entries of the owning SelectFuDaiDialogFragment into list rows, reading the
 * entries, the checked flags and the activity from that fragment instead of keeping its own
 * copies. The fragment calls refresh() after it reloads its entries, so that flags is rebuilt with
 * the new row count. getView then uses the same position to index both flags and data, so the two
 * must keep the same length.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.MyCanUseFuDai;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ListUtils;

class FuDaiAdapter extends CommonBaseAdapter {
	/**
	 * The fragment owns data, flags and activity; this adapter reads them on every call, and only
	 * refresh() replaces flags.
	 */
	final SelectFuDaiDialogFragment fragment;

	public FuDaiAdapter(SelectFuDaiDialogFragment fragment) {
		this.fragment = fragment;
	}

	public void refresh() {
		// The new array starts all false, so any earlier check marks are dropped, and its length
		// equals getCount() at this moment.
		fragment.flags = new boolean[getCount()];
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ListUtils.sizeOf(fragment.data);
	}

	@Override
	public Object getItem(int position) {
		return ListUtils.getOrNull(fragment.data, position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FuDaiViewHolder holder;
		// A row view is inflated only when no recycled view is passed in; its holder is stored as
		// the tag so later binds can skip the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.item_select_fudai, null);
			holder = new FuDaiViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FuDaiViewHolder) convertView.getTag();
		}
		// Both branches set the icon, because a recycled view still shows the previous row's
		// state.
		if (fragment.flags[position]) {
			holder.ivSelect.setBackgroundResource(R.drawable.checked_icon);
		} else {
			holder.ivSelect.setBackgroundResource(R.drawable.check_icon);
		}
		MyCanUseFuDai mycanusefd = fragment.data.get(position);
		holder.tvJfb.setText(mycanusefd.getUseJfb() + "集分宝");
		holder.tvTime.setText(mycanusefd.getUseTimeRange());
		return convertView;
	}
}
