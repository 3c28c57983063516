/*
 * Loads every clicked link in the same WebView; returning true keeps the system from handling the
 * link.
 */
package com.app.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内的链接在本页打开
 */
public class AppWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
