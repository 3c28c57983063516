/*
 * Supplies grid cells for a list of Shop entries. refresh swaps in a new list and asks attached
 * views to redraw. getView reuses a recycled cell through the holder kept in its tag, then fills
 * the discount text, the extra discount text and the logo image. Logo loading uses display options
 * built once in the constructor.
 */
package com.calnorix.app.ui.benifit;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
        super();
        this.context = context;
        // Built once per adapter and reused for every cell's logo load, with default_logo passed
        // to the options builder.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.default_logo);
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void refresh(List<Shop> data) {
        this.data = data;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShopGvViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_gv, null);
            holder = new ShopGvViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ShopGvViewHolder) view.getTag();
        }


        // Indexes the list directly, so the list given to refresh must cover every position that
        // getCount reported.
        Shop entity = data.get(i);
        // The discount is put into a string resource and parsed as HTML, so that resource may
        // carry markup.
        holder.tvBackValue.setText(Html.fromHtml(context.getString(R.string.shop_discount_count_format, entity.getDiscount())));
        holder.tvOtherValue.setText(context.getResources().getString(R.string.shop_othervalue) + entity.getOtherDiscount());
        ImageLoaderUtils.displayImageWithOptions(entity.getLogoImgUrl(), holder.ivPic, displayImageOptions);
        return view;
    }
}
