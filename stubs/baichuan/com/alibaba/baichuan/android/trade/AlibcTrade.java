// Stand-in for Alibaba Baichuan's AlibcTrade: show loads the page into the given WebView (H5) with
// the caller's clients. No Taobao trade happens, so the callback answers on the main thread that
// the trade was not paid (onFailure), never with a paid TradeResult.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import java.util.Map;

public class AlibcTrade {
    public static int show(Activity activity, WebView webView, WebViewClient webViewClient,
            WebChromeClient webChromeClient, AlibcPage page, AlibcShowParams showParams,
            Object taokeParams, Map<String, String> exParams, final AlibcTradeCallback callback) {
        if (webViewClient != null) webView.setWebViewClient(webViewClient);
        if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(page.getUrl());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(-1, "trade not paid");
            }
        });
        return 0;
    }
}
