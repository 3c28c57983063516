/*
 * Persists the login session and a web cookie in the "sys_config" preferences and mirrors them
 * into static fields, which readers use without touching storage. getCookie prefers the in-memory
 * cookie, and syncCookie hands it to the WebView CookieManager for a given address.
 */
package com.app.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

/**
 * 保存登录会话和网页 cookie
 */
public class SessionStore {
    public static String cookie;

    // 登录凭证、利趣帐号和淘宝昵称，启动时读回
    public static void saveSession(Context context, String authToken, String liquName, String taobaoNick) {
        context.getSharedPreferences("sys_config", Context.MODE_PRIVATE).edit().putString("authtoken", authToken)
                .putString("liqu_name", liquName).putString("taobao_nick", taobaoNick).commit();
        AppContext.authToken = authToken;
        AppContext.liquName = liquName;
        // The site user name is set to the same value as liquName.
        AppContext.siteUserName = liquName;
        AppContext.taobaoNick = taobaoNick;
    }

    public static void saveCookie(Context context, String value) {
        cookie = value;
        context.getSharedPreferences("sys_config", Context.MODE_PRIVATE).edit().putString("cookie", value).commit();
    }

    // 没有保存过 cookie 时为 null
    public static String getCookie(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sys_config", Context.MODE_PRIVATE);
        // An empty in-memory cookie falls back to the stored one, and if both are empty the result
        // is null.
        String value = cookie != null && cookie.length() > 0 ? cookie : prefs.getString("cookie", "");
        return value.length() > 0 ? value : null;
    }

    public static void syncCookie(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, getCookie(context));
    }
}
