/*
 * Adapts a list of Shop to grid cells that show a logo, a discount line and an other-discount
 * line. refresh keeps the caller's list and redraws from it. getView reuses recycled cells through
 * a ViewHolder stored in the cell's tag.
 */
package com.calnorix.app.ui.shopback;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.fanli.Shop;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class ShopGvAdapter extends CommonBaseAdapter {
    private Context context;
    private List<Shop> data;

    public ShopGvAdapter(Context context) {
        this.context = context;

        // displayImageOptions comes from CommonBaseAdapter. It is built once from img_default_shop
        // and reused for every logo.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.img_default_shop);
    }

    /**
     * Stores the reference, not a copy, so later changes to the caller's list show up after the
     * next notifyDataSetChanged.
     */
    public void refresh(List<Shop> data) {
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
        ViewHolder viewHolder;
        // A new cell is inflated and bound only when there is no recycled view. A recycled cell
        // already carries its ViewHolder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_gv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Shop shop = data.get(position);

        // The discount fills the backvalue format string, and Html.fromHtml renders any markup
        // that string contains.
        viewHolder.tvBackValue.setText(Html.fromHtml(context.getString(R.string.backvalue, shop.getDiscount())));//返利额
        viewHolder.tvOtherValue.setText(context.getResources().getString(R.string.othervalue) + shop.getOtherDiscount());//其他
        ImageLoaderUtils.displayImageWithOptions(shop.getLogoImgUrl(), viewHolder.ivPic, displayImageOptions);


        return convertView;
    }

    /**
     * Its fields are bound by ButterKnife.inject in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.ivPic)
        ImageView ivPic;
        @InjectView(R.id.tvBackValue)
        TextView tvBackValue;
        @InjectView(R.id.tvOtherValue)
        TextView tvOtherValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);//绑定控件,不写绑定方法内都为空
        }
    }
}
