/*
 * Grid adapter that shows each subcategory from BannersAndMenus as an icon with a name, reusing
 * cells through a view holder. refresh swaps in a new list and redraws it. Counts and item lookups
 * go through ListUtils, while getView indexes the list directly.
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
import com.calnorix.app.bean.index.BannersAndMenus;
import com.calnorix.app.bean.index.BannersAndMenus.SubCategorysBean;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class SingleClassifyModuleGvAdapter extends CommonBaseAdapter {
    private List<SubCategorysBean> data;
    private Context context;

    public SingleClassifyModuleGvAdapter(Context context) {
        super();
        this.context = context;
        // The same placeholder resource backs these display options and the cells whose bean has
        // no icon.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(2130903174);
    }

    public void refresh(List<BannersAndMenus.SubCategorysBean> data) {
        // Keeps a reference to the caller's list rather than a copy, so later changes to that list
        // appear on the next redraw.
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
        ViewHolder holder;
        // Only a new cell is inflated and given a holder tag; a recycled cell reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130968782, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        BannersAndMenus.SubCategorysBean subCategorysBean = data.get(position);
        // A null name clears the recycled cell's earlier text.
        if(subCategorysBean.getName()!=null){
            holder.tvName.setText(subCategorysBean.getName());
        }else{
            holder.tvName.setText("");
        }
        // A null icon sets the placeholder directly instead of loading an image, which also
        // replaces a recycled cell's old picture.
        if(subCategorysBean.getIcon()==null){
            holder.ivPic.setImageResource(2130903174);
        }else{
            ImageLoaderUtils.displayImageWithOptions(subCategorysBean.getIcon(), holder.ivPic, displayImageOptions);
        }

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
