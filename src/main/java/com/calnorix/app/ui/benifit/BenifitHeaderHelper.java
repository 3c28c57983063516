/*
 * Handles banner taps for a ChannelActivity. Each tap is reported to the server through that
 * activity's response handler and also recorded in ClickCounter. The nested ViewHolder binds the
 * banner pager, focus row and frame when it is constructed.
 */
package com.calnorix.app.ui.benifit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.ClickCounter;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.ui.index.BannerAdapter.BannerClickListener;
import com.calnorix.app.ui.index.classify.ChannelActivity;
import com.ys.androidutils.view.banner.AutoScrollViewPager;

public class BenifitHeaderHelper implements BannerClickListener {
    private ChannelActivity channelActivity;

    public BenifitHeaderHelper(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onBannerClick(Banner banner) {
        HomeApi.reportJumpClick(channelActivity, banner.getId(), channelActivity.getHttpResponseHandler());
        // The local record uses the same banner id that was sent in the server report just above.
        ClickCounter.getInstance().recordClick(1,banner.getId());
    }

    static class ViewHolder {
        @InjectView(R.id.vpBanner)
        AutoScrollViewPager vpBanner;
        @InjectView(R.id.llFocus)
        LinearLayout llFocus;
        @InjectView(R.id.fmBanner)
        FrameLayout fmBanner;

        ViewHolder(View v) {
            // The fields are filled during construction, so the holder can be used as soon as new
            // returns.
            ButterKnife.inject(this, v);
        }

    }
}
