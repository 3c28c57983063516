/*
 * Builds the header shown above the brand list. The constructor inflates brand_header once and
 * hands its banner frame, pager and focus-dot row to BannerUIHelper, with this object as the
 * banner click listener. attachedToListView adds the view as a non-selectable header. refresh
 * shows the brand count and asks the helper to reload the banners. A banner click opens an H5 page
 * or ZCActivity, depending on the banner's target.
 */
package com.calnorix.app.ui.index.brand;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.bean.index.brand.Brand;
import com.calnorix.app.ui.common.BannerUIHelper;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.index.BannerAdapter.BannerClickListener;
import com.ys.androidutils.view.banner.AutoScrollViewPager;

public class BrandHeader implements BannerClickListener {
    private BrandFanLiActivity context;
    private View root;
    private AutoScrollViewPager vpBanner;
    private LinearLayout llFocus;
    private TextView tvGoodsNum;
    private BannerUIHelper bannerUIHelper;
    private FrameLayout fmBanner;

    public BrandHeader(BrandFanLiActivity context) {
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with no parent, so the ListView supplies the layout params when it adds this
        // view as a header.
        root = LayoutInflater.from(context).inflate(R.layout.brand_header, null);
        fmBanner = (FrameLayout) root.findViewById(R.id.fm_brand_banner);
        vpBanner = (AutoScrollViewPager) root.findViewById(R.id.vp_brand_banner);
        llFocus = (LinearLayout) root.findViewById(R.id.ll_brand_banner_focus);
        tvGoodsNum = (TextView) root.findViewById(R.id.tv_brand_goods_num);
        bannerUIHelper = new BannerUIHelper(context, fmBanner, llFocus, vpBanner, this);
    }

    public void attachedToListView(ListView listView) {
        // Passing false marks the header as not selectable, so taps on it do not reach the
        // activity's onItemClick.
        listView.addHeaderView(root, null, false);
    }

    public void refresh(Brand brand) {
        // A count of 35 is shown as "+35".
        tvGoodsNum.setText("+" + brand.getPinpaiCount());
        bannerUIHelper.refreshBanner(context, 20);
    }

    @Override
    public void onBannerClick(Banner banner) {
        int target = banner.getTarget();
        // A target of 3 opens the banner's H5 URL, 2 opens ZCActivity with the jump id, and any
        // other value does nothing.
        if (3 == target) {
            UIHelper.showH5(context, banner.getH5Url());
        }
        else if (2 == target) {
            Intent intent = new Intent(context, ZCActivity.class);
            intent.putExtra("zcId", banner.getJumpId());
            context.startActivity(intent);
        }
    }

}
