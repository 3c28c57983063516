// Stand-in for the analytics facade com.stats.agent.Analytics (a placeholder package, no library by
// this name): hands each call on to Umeng's MobclickAgent.
package com.stats.agent;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class Analytics {
    public static void pageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void pageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void resume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void pause(Context context) {
        MobclickAgent.onPause(context);
    }
}
