/*
 * Runs on the UI thread and executes the downloaded script text in the activity's WebView by
 * loading it as a javascript: URL.
 */
package com.calnorix.app.ui.h5;

class ShopFLH5Activity$myWebviewClient$1$1 implements Runnable {
    final ShopFLH5Activity$myWebviewClient$1 outer;
    final String jsCode;

    ShopFLH5Activity$myWebviewClient$1$1(ShopFLH5Activity$myWebviewClient$1 loader, String jsCode) {
        this.outer = loader;
        this.jsCode = jsCode;
    }

    @Override
    public void run() {
        this.outer.client.activity.realWv.loadUrl("javascript:" + this.jsCode);
    }
}
