/*
 * Shows the shopping cart web page in a WebView, with a back button that closes the screen.
 * onCreate builds the cart URL with AppContext.sid, or AppContext.installationId when sid is null.
 * It then copies the stored cookie string into the WebView cookie store through syncCookies. Only
 * after that does it load the page, so the first request can carry the cookie.
 */
package com.calnorix.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.app.view.AppContext;
import com.app.view.AppWebViewClient;
import com.umeng.analytics.MobclickAgent;

public class ShoppingcartActivity extends Activity {

    Button backButton;
    WebView cartWebView;
    

    /**
     * Returns without touching the cookie store when AppContext.taobaoCookie is null. Otherwise it
     * enables cookies, drops session cookies, stores the string under url and flushes the store.
     */
    public static void syncCookies(Context context, String url) {
        String auth_token = AppContext.taobaoCookie;
        if (auth_token == null) {
            return;
        }
        
        // CookieSyncManager.getInstance below requires createInstance to have run first.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared before the stored string is set, so older session values are
        // not sent along with it.
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, auth_token);
        CookieSyncManager.getInstance().sync();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_cart);
        
        //获取按钮
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        cartWebView = (WebView)this.findViewById(R.id.wvMyCart);
        
        WebSettings webSettings = cartWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        cartWebView.setWebViewClient(new AppWebViewClient());
        
        // Falls back to the installation id that TabSample.initSdks stores when no sid has been
        // recorded.
        String sid = (AppContext.sid != null) ? AppContext.sid : AppContext.installationId;
        String cartUrl = "http://cart.m.taobao.com/my_cart.htm?sid=" + sid;
        
        // Called before loadUrl so the cookie is already in the store for the first request.
        syncCookies(this, "taobao.com");
        
        cartWebView.loadUrl(cartUrl);
    }
    

    /**
     * 页面由于其他页面的图层到这先暂停，可以用于统计 
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShoppingcartActivity");
        MobclickAgent.onPause(this);
    }
    

    /**
     * 表明页面与用户交互，可以用于统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShoppingcartActivity");
        MobclickAgent.onResume(this);
    }
}
