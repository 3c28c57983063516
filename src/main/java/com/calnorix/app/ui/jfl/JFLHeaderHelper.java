/*
 * Builds the banner header view for MainActivity and forwards banner taps. The constructor
 * inflates the header, binds its three views through ViewHolder, hands them to BannerUIHelper and
 * requests banners at once, so getHeaderView has a view right after construction.
 */
package com.calnorix.app.ui.jfl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.ClickCounter;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.ui.common.BannerUIHelper;
import com.calnorix.app.ui.index.BannerAdapter.BannerClickListener;
import com.calnorix.app.ui.main.MainActivity;
import com.ys.androidutils.view.banner.AutoScrollViewPager;

public class JFLHeaderHelper implements BannerClickListener {

    private MainActivity mainActivity;

    //轮播图
    private BannerUIHelper bannerUIHelper;
    private ViewHolder viewHolder;
    private View headerView;
    public View getHeaderView() {
        return headerView;
    }
    private boolean hasHeader = false;

    public JFLHeaderHelper(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

        init();
    }

    private void init() {
        // Inflated with no parent, so the caller decides where it is attached.
        headerView = LayoutInflater.from(mainActivity).inflate(R.layout.fragment_index_listview_header_layout, null);
        viewHolder = new ViewHolder(headerView);
        bannerUIHelper = new BannerUIHelper(mainActivity, viewHolder.fmBanner, viewHolder.llFocus, viewHolder.vpBanner, this);
        refresh();
    }

    public void refresh() {
        // refresh and refresh1 differ only in the number passed to refreshBanner.
        bannerUIHelper.refreshBanner(mainActivity, 22);
    }

    public void refresh1() {
        bannerUIHelper.refreshBanner(mainActivity, 25);
    }

    @Override
    public void onBannerClick(Banner banner) {
        // A tap reports the click through HomeApi and records it in ClickCounter under 1 with the
        // banner id. It then has the index fragment jump to the banner's target.
        HomeApi.reportJumpClick(mainActivity, banner.getId(), mainActivity.getHttpResponseHandler());
        ClickCounter.getInstance().recordClick(1, banner.getId());
        mainActivity.getIndexFragment().jump(banner.packageTraget());
    }

    static class ViewHolder {
        @InjectView(R.id.vp_banner) AutoScrollViewPager vpBanner;
        @InjectView(R.id.ll_focus)  LinearLayout llFocus;
        @InjectView(R.id.fmBanner)  FrameLayout fmBanner;

        ViewHolder(View rootView) {
            // Injection runs in the constructor, so the fields are set as soon as a ViewHolder
            // exists.
            ButterKnife.inject(this, rootView);
        }
    }

}
