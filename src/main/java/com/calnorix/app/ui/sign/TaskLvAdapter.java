/*
 * Renders each Task as a list row showing its title, forwarded qubi, total and remaining qubi,
 * participant count, logo and a state badge. The activity hands its list in through refresh, which
 * keeps the reference and redraws. getCount and getItem read the list through ListUtils, while
 * getView indexes it directly. Rows are recycled through a ViewHolder kept in each row view's tag.
 */
package com.calnorix.app.ui.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.sign.Task;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

/**
 * @功能 任务列表的Adapter
 */
public class TaskLvAdapter extends CommonBaseAdapter {

    private Context context;
    private List<Task> data;

    public TaskLvAdapter(Context context) {
        this.context = context;
        // The image options are built once from a default drawable and shared by every row's logo
        // load.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.default_nor_1_6_2);
    }

    public void refresh(List<Task> data) {
        // Keeps the caller's list object itself, so later changes to the activity's list show on
        // the next redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count goes through ListUtils.sizeOf because data is still null until the first
        // refresh.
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
            // Inflating with a null parent means layout parameters declared on the row's root
            // element are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Indexes data directly; the position comes from the list view and is below getCount.
        final Task task = data.get(position);
        holder.tvName.setText(task.getTitle());
        holder.tvQubi.setText(task.getForwardQubi() + "趣币");
        holder.tvTotalQubi.setText("总趣币：" + task.getTotalQubi());
        holder.tvBalanceQubi.setText("剩余趣币：" + task.getOverQubi());
        holder.tvPeopleNum.setText("已参加：" + task.getForward());
        ImageLoaderUtils.displayImageWithOptions(task.getLogo(), holder.ivPic, displayImageOptions);
        // The badge shows once remaining qubi reaches zero or below, and is explicitly hidden
        // otherwise, so a recycled row does not keep an earlier task's badge.
        if (task.getOverQubi() <= 0) {
            holder.ivState.setVisibility(View.VISIBLE);
        } else {
            holder.ivState.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_pic)
        ImageView ivPic;
        @InjectView(R.id.tv_content)
        TextView tvName;
        @InjectView(R.id.tv_qubi)
        TextView tvQubi;
        @InjectView(R.id.tv_total_qubi)
        TextView tvTotalQubi;
        @InjectView(R.id.tv_balance_qubi)
        TextView tvBalanceQubi;
        @InjectView(R.id.tv_people_num)
        TextView tvPeopleNum;
        @InjectView(R.id.iv_state)
        ImageView ivState;

        /**
         * Runs only for newly inflated rows; recycled rows reuse the holder stored in their tag.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
