/*
 * Shows a coupon page in a dialog at the bottom of the screen, loading its WebView through
 * AlibcTrade.show with an H5 open type. The constructor sizes the window to half the screen
 * height, anchors it to the bottom and configures the WebView. The page client lets only http and
 * https navigations load, blanks two tracking requests, and strips the page header and footer
 * after each load. Dismissing the dialog restores the caller's coupon label and icon, destroys the
 * trade SDK and destroys the WebView, so an instance serves one show and the activity builds a new
 * one for each tap.
 */
package com.calnorix.app.ui.h5;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.ResultType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.orhanobut.logger.Logger;
import com.calnorix.app.R;
import com.ys.androidutils.ScreenUtils;

/**
 * 优惠卷
 */

public class CouponDialog extends Dialog {

    /**
     * Parent of the WebView, kept so dismissal can detach the WebView before destroying it.
     */
    FrameLayout fmWv;
    WebView webView;

    /**
     * Passed to AlibcTrade.show as the hosting activity.
     */
    private GoodsBuyH5Activity activity;

    public CouponDialog(GoodsBuyH5Activity activity, final TextView tvCoupon, final ImageView ivCoupon) {
        super(activity, R.style.Theme_Dialog);
        this.activity = activity;
        Window window = getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(activity) / 2);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_dialog);

        LayoutParams wl = window.getAttributes();
        // With bottom gravity, y lifts the dialog 50dp above the bottom edge.
        wl.y = ScreenUtils.dpToPx(activity, 50);
        window.setAttributes(wl);

        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_coupon, null);
        fmWv = (FrameLayout) rootView.findViewById(R.id.fmWv);
        webView = (WebView) rootView.findViewById(R.id.webView);

        setContentView(rootView);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript is needed for the header and footer removal scripts in onPageFinished;
        // caching is off so each show fetches the page fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvCoupon.setText("点击领券");
                ivCoupon.setVisibility(View.VISIBLE);
                AlibcTradeSDK.destory();
                // Exceptions from detaching or destroying the WebView are swallowed so dismissal
                // finishes without a crash.
                try {
                    if (webView != null) {
                        fmWv.removeView(webView);
                        webView.removeAllViews();
                        webView.destroy();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 展示wevView
     *
     * @param url
     */
    public void show(String url) {
        WebViewClient webViewClient = new GoodsBuyWebViewClient();
        WebChromeClient webChromeClient = new WebChromeClient();
        AlibcPage showUrl = new AlibcPage(url);
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        //显示页面
        AlibcTrade.show(activity, webView, webViewClient, webChromeClient, showUrl, alibcShowParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
                if (tradeResult.resultType.equals(ResultType.TYPEPAY)) {

                }

            }

            @Override
            public void onFailure(int code, String msg) {
            }

        });

        super.show();
    }

    /**
     * 领券页面
     * 自定义webviewclient，可以方便的监听webview的加载情况
     */
    class GoodsBuyWebViewClient extends WebViewClient {

        /**
         * 重写shouldOverrideUrlLoading实现
         *
         * @param view
         * @param url  重定向的url
         * @return true 表示当前url不再由WebView加载
         * false  交由WebView继续加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag = true;
            Logger.e("shouldOverrideUrlLoading ---" + url);
            // Example: an https link returns false and loads in the WebView; a link with any other
            // scheme, such as a custom app scheme, returns true and is not loaded anywhere.
            if (url.startsWith("https:") || url.startsWith("http:")) {
                flag = false;
                Log.e("start", url);
            } else {
                flag = true;
            }

            return flag;
        }

        /**
         * 跳过taobao 和 天猫的 track
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // An empty response with no data stream replaces the network fetch, so the WebView
            // never requests these two tracking URLs.
            if (url.contains("equity-vip.tmall.com/liuliangbao/track.do") || url.contains("ald.taobao.com/recommend.htm?"))
                return new WebResourceResponse("", "", null);
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * @param view
         * @param url  url
         *             回调方法，在 webview完成 页面 加载之后,调用 一些js，来 去除body 中的某个节点
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The two removals run as separate scripts, so if the header is missing and the first
            // throws, the footer script still runs; both target the dialog's WebView field rather
            // than the view argument.
            webView.loadUrl("javascript:" +
                    "var lqHeader = document.getElementById(\"header\");\n" +
                    "lqHeader.parentNode.removeChild(lqHeader);");
            webView.loadUrl("javascript:" +
                    "var lqFooter =document.getElementsByTagName(\"footer\")[0];\n" +
                    "lqFooter.parentNode.removeChild(lqFooter);");
            super.onPageFinished(view, url);
        }


    }

}
