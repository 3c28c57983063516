/*
 * Moves the highlighted indicator dot when the banner pager selects a new page. It reads and
 * updates the dots and last position kept in the shared BannerUIHelper.
 */
package com.calnorix.app.ui.common;

import android.support.v4.view.ViewPager;

import com.orhanobut.logger.Logger;
import com.calnorix.app.R;
import com.ys.androidutils.ListUtils;

/**
 * 广告切换监听
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerUIHelper helper;

    BannerPageChangeListener(BannerUIHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions can exceed the banner count, so they wrap: with 3 banners, position 7
        // maps to dot 1.
        int finalPosition = position % ListUtils.sizeOf(helper.bannerList);
        try {
            // The previous position is wrapped the same way, and any failure while restyling the
            // dots is only logged.
            helper.bannerRects.get(helper.preBannerPosition % ListUtils.sizeOf(helper.bannerList)).setBackgroundResource(R.drawable.small_box);
            helper.bannerRects.get(finalPosition).setBackgroundResource(R.drawable.boxes2);
            helper.preBannerPosition = finalPosition;
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
