/*
 * Drives page-load feedback from WebView progress. Below 100 it shows and advances the progress
 * bar; at 100 it hides the bar, ends any pull-to-refresh and records the loaded URL on the
 * activity. A loaded search-page URL is also kept as distUrl for goBack. While the title bar is
 * hidden, every progress callback calls playAnim(true, view) with the tip view passed in.
 */
package com.calnorix.app.ui.h5;

import android.view.View;
import android.webkit.WebView;

import com.ys.androidutils.StringUtils;

class S8GoodsBuyH5Activity$GoodsBuyWebChromeClient extends BaseH5Activity.BaseMyWebChromeClient {
    final S8GoodsBuyH5Activity activity;
    /**
     * The tip view handed to playAnim; the constructor receives llFanliTip2 from the activity.
     */
    private View view;

    S8GoodsBuyH5Activity$GoodsBuyWebChromeClient(S8GoodsBuyH5Activity activity, View view) {
        activity.super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 8 is View.GONE and 0 is View.VISIBLE in the visibility calls below.
        if(newProgress == 100) {
            this.activity.pb.setVisibility(8);
            if(this.activity.wv.isRefreshing()) {
                this.activity.wv.onRefreshComplete();
            }

            // currentLoadUrl and distUrl are both read by S8GoodsBuyH5Activity.goBack to decide
            // between closing, stepping back and reloading.
            this.activity.currentLoadUrl = view.getUrl();
            if(!StringUtils.isEmpty(this.activity.currentLoadUrl) && this.activity.currentLoadUrl.contains("//ai.m.taobao.com/search.html")) {
                this.activity.distUrl = this.activity.currentLoadUrl;
            }
        }
        else {
            // The bar is not re-shown during a pull-to-refresh, leaving the refresh indicator as
            // the only progress display.
            if(this.activity.pb.getVisibility() == 8 && !this.activity.wv.isRefreshing()) {
                this.activity.pb.setVisibility(0);
            }

            this.activity.pb.setProgress(newProgress);
        }

        if(this.activity.llTopTitle.getVisibility() == 8) {
            this.activity.playAnim(true, this.view);
        }
    }
}
