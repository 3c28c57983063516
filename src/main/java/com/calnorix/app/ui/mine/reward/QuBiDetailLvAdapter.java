/*
 * Backs the qubi detail list with a ListView adapter over a list handed to it by refresh. It
 * reuses row views through a tagged ViewHolder and writes each record's type, running total,
 * signed change and time into the row.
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
import com.calnorix.app.bean.user.QuBiDetail;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class QuBiDetailLvAdapter extends CommonBaseAdapter {

    private Context context;
    private List<QuBiDetail> data;

    public QuBiDetailLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * once the adapter is notified again.
     */
    public void refresh(List<QuBiDetail> models) {
        this.data = models;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.sizeOf(data);
    }

    @Override
    public Object getItem(int i) {
        return ListUtils.getOrNull(data, i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qubidetail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads data directly, unlike getItem, so it relies on position lying within the size
        // reported by getCount.
        QuBiDetail quBiDetail = data.get(position);
        holder.tvTaskName.setText(quBiDetail.getRecordtype());
        holder.tvTotalQubi.setText("总数" + quBiDetail.getScore_cnt() + "个趣币");
        // Only a positive score gets a leading plus. A negative score already prints its own
        // minus, and zero prints bare, so 5 gives +5 and -3 gives -3 before the suffix.
        holder.tvAddQubi.setText(""
                + (quBiDetail.getScore() > 0 ? "+" : "")
                + quBiDetail.getScore() + "趣币");
        holder.tvTime.setText(quBiDetail.getCreatetime());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tvAddQubi)
        TextView tvAddQubi;
        @InjectView(R.id.tvTaskName)
        TextView tvTaskName;
        @InjectView(R.id.tvTotalQubi)
        TextView tvTotalQubi;
        @InjectView(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
