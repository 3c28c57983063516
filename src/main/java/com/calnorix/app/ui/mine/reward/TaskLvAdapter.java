/*
 * Renders task reward entries in a ListView. The adapter keeps a reference to whatever list
 * refresh receives and redraws, and it delegates count and item lookups to ListUtils. getView
 * inflates the row layout once per new row and caches a ViewHolder in the view's tag for reuse. It
 * then fills the row with the title, share time, forward and view earnings, and a status badge.
 */
package com.calnorix.app.ui.mine.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.TaskDetail;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class TaskLvAdapter extends CommonBaseAdapter {

	private Context context;
	/**
	 * Null until refresh is first called.
	 */
	private List<TaskDetail> data;

	public TaskLvAdapter(Context context) {
		this.context = context;
	}

	public void refresh(List<TaskDetail> data) {
		this.data = data;
		this.notifyDataSetChanged();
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
		// Row ids are simply positions, so they do not follow an entry across refreshes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, so the view lookups run only for
		// newly inflated rows.
		if (convertView == null) {
			// Because the parent is null, the row root's layout params from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_mine_task, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TaskDetail taskDetail = data.get(position);
		holder.tvName.setText(taskDetail.getTitle());
		holder.tvTime.setText("转发时间："+taskDetail.getShareTime());
		holder.tvForwardQubi.setText("转发收益："+taskDetail.getForwardQubi());
		holder.tvViewQubi.setText("浏览收益："+taskDetail.getViewQubi());
		// Putting the literal first means a null status takes the else branch instead of throwing.
		// Both branches set a background, so a recycled row never keeps the previous entry's
		// drawable.
		if("已经结束".equals(taskDetail.getStatus())){
			holder.tvState.setBackgroundResource(R.drawable.bg_fang_red);
		}else{
			holder.tvState.setBackgroundResource(R.drawable.bg_yuan_yellow);
		}
		holder.tvState.setText(taskDetail.getStatus());
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tvName)
		TextView tvName;
		@InjectView(R.id.tvTime)
		TextView tvTime;
		@InjectView(R.id.tvState)
		TextView tvState;
		@InjectView(R.id.tvForwardQubi)
		TextView tvForwardQubi;
		@InjectView(R.id.tvViewQubi)
		TextView tvViewQubi;
		ViewHolder(View view) {
			// Binds the five annotated fields from the row view.
			ButterKnife.inject(this, view);
		}
	}
}
