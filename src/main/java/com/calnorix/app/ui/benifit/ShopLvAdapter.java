/*
 * Supplies list rows for Shop entries. refresh replaces the list and triggers a redraw. getView
 * reuses a recycled row through the holder kept in its tag, then sets the HTML-formatted discount
 * text and loads the logo. Unlike the grid variant, each row shows only the discount.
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

public class ShopLvAdapter extends CommonBaseAdapter {
    private Context context;
    private List<Shop> data;


    public ShopLvAdapter(Context context) {
        super();
        this.context = context;
    }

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
        // Every row reports the same id, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShopLvViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop, null);
            holder = new ShopLvViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ShopLvViewHolder) view.getTag();
        }


        // Indexes the list directly, so the list given to refresh must cover every position that
        // getCount reported.
        Shop entity = data.get(i);
        holder.tvName.setText(Html.fromHtml(context.getString(R.string.shop_discount_count_format, entity.getDiscount())));
        ImageLoaderUtils.displayImageWithOptions(entity.getLogoImgUrl(), holder.ivLogo, displayImageOptions);
        return view;
    }
}
