/*
 * Grid adapter that shows a list of BigMenus as cells, each with a picture and a name. refresh
 * swaps in a new list and redraws the grid, and getCount and getItem read that list through
 * ListUtils. getView inflates item_menu only when no recycled cell is given and keeps the cell's
 * ViewHolder in the view tag. It then sets the name and loads the picture with the options built
 * in the constructor.
 */
package com.calnorix.app.ui.index.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.BigMenus;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class AllClassifyModuleGvAdapter extends CommonBaseAdapter {

    private Context context;
    private List<BigMenus> data;

    public AllClassifyModuleGvAdapter(Context context) {
        this.context = context;
        // These options must exist before the first getView, which passes them to every image
        // load.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.ic_default_60);
    }

    public void refresh(List<BigMenus> data) {
        // The caller's list is stored as is and not copied.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled cell. The new cell's holder goes into its
        // tag, so a later pass that reuses the cell skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This reads the field directly rather than through ListUtils, so it relies on position
        // being below getCount.
        BigMenus data = (this.data).get(position);
        holder.tvName.setText(data.getName());
        ImageLoaderUtils.displayImageWithOptions(data.getPicUrl(), holder.ivPic, displayImageOptions);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_pic)
        ImageView ivPic;
        @InjectView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
