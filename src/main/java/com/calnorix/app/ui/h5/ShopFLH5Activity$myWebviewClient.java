/*
 * Web client that acts only on the first page finish: it picks a script URL for the loaded page
 * from the activity's js list, starts a thread to fetch and inject that script, then defers to the
 * base client.
 */
package com.calnorix.app.ui.h5;

import android.webkit.WebView;

class ShopFLH5Activity$myWebviewClient extends BaseH5Activity.BaseMyWebViewClient {
    final ShopFLH5Activity activity;

    ShopFLH5Activity$myWebviewClient(ShopFLH5Activity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // pageFinish is incremented even when js is empty, so a list that arrives after the first
        // finish is never applied.
        if(this.activity.pageFinish == 0) {
            String finalJscode = "";
            if(this.activity.js != null && this.activity.js.size() > 0) {
                int i;
                for(i = 0; i < this.activity.js.size(); ++i) {
                    // The last entry whose key occurs in url wins. Example: with keys "shop" and
                    // "item" and a url containing both, the value for "item" is used; with no
                    // match, finalJscode stays empty.
                    finalJscode = url.contains(this.activity.js.get(i).getKey()) ? this.activity.js.get(
                            i).getValue() : finalJscode;
                }

                this.activity.thread1 = new Thread(new ShopFLH5Activity$myWebviewClient$1(this, finalJscode));
                this.activity.thread1.start();
            }

            ++this.activity.pageFinish;
        }

        super.onPageFinished(view, url);
    }
}
