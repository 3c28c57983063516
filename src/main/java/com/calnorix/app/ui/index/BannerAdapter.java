/*
 * Feeds a banner view with one ImageView page per Banner item. Each page view is reused through a
 * holder kept in its tag. refresh swaps the list and notifies the banner. getView loads the item's
 * picture and wires a click that hands that item to the listener. In loop mode, getCount reports
 * Integer.MAX_VALUE and getPosition wraps page indexes onto the list, so paging does not reach an
 * end.
 */
package com.calnorix.app.ui.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnorix.app.bean.index.Banner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;
import com.ys.androidutils.view.banner.BaseBannerAdapter;

import java.util.List;

public class BannerAdapter extends BaseBannerAdapter {
    private Context context;
    /**
     * When true, the page count is unbounded and indexes wrap around the list.
     */
    private boolean isInfiniteLoop;
    BannerClickListener bannerClickListener;
    private List<Banner> bannerList;
    private DisplayImageOptions displayImageOptions;

    public interface BannerClickListener {
        void onBannerClick(Banner banner);
    }

    public BannerAdapter(Context context, boolean isInfiniteLoop, BannerClickListener bannerClickListener) {
        super();
        this.context = context;
        this.isInfiniteLoop = isInfiniteLoop;
        this.bannerClickListener = bannerClickListener;
        this.displayImageOptions = ImageLoaderUtils.buildDisplayOptions(2130903174);
    }

    public void refresh(List<Banner> bannerList) {
        // The list is held by reference, so later changes to it appear on the next getView.
        this.bannerList = bannerList;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The ImageView itself is the page view; the holder only caches it for reuse.
            view = holder.imageView = new ImageView(context);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 加载广告数据
        if (bannerList != null && !bannerList.isEmpty()) {
            final Banner banner = bannerList.get(getPosition(position));
            ImageLoaderUtils.displayImageWithOptions(banner.getPicUrl(), holder.imageView, displayImageOptions);
            // A new listener is set on each bind so that a reused view reports its current banner,
            // not an earlier one.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bannerClickListener.onBannerClick(banner);
                }
            });

        }

        return view;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.sizeOf(bannerList);
    }

    private int getPosition(int position) {
        // This guard keeps the modulo below from dividing by zero.
        if (bannerList == null || bannerList.isEmpty()) {
            return 0;
        }
        // Example: with 3 banners in loop mode, page 7 maps to 7 % 3 = 1, the second banner.
        // Without looping, the index is used as it is.
        return isInfiniteLoop ? position % ListUtils.sizeOf(bannerList) : position;
    }

    /**
     * Stored as the view's tag and holds only the page's ImageView.
     */
    static class ViewHolder {
        ImageView imageView;
    }
}
