// Stand-in for the analytics facade com.analytics.agent.Analytics (a placeholder package, no library by
// this name): hands each call on to Umeng's MobclickAgent.
package com.analytics.agent;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class Analytics {
    /** Umeng reads its app key from the manifest, so there is nothing to set up. */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
        MobclickAgent.setDebugMode(debugMode);
    }

    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
