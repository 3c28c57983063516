// Stand-in for the analytics facade com.stats.agent.StatsAgent (a placeholder package, no library by
// this name): hands each call on to Umeng's MobclickAgent.
package com.stats.agent;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class StatsAgent {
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
