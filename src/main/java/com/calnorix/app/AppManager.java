/*
 * Keeps a process-wide static stack of activities so non-UI code can reach the top screen, close
 * one by instance or by class, or close all and end the app. The stack is created lazily by the
 * first pushActivity. The other methods dereference it without a check, so they rely on at least
 * one push. isForeground is a public flag that ClickReciver and GeTuiPushReceiver read and exitApp
 * clears.
 */
package com.calnorix.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

/**
 * Activity管理，保存Activity引用的类，以便可以关闭和退出应用程序
 */
public class AppManager {
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    public static boolean isForeground = false;

    private AppManager() {
    }

    /**
     * 单例模式
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
        Log.i("AppManager", activityStack.size() + "");
    }


    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        return activityStack.lastElement();
    }


    /**
     * 结束指定的Activity
     */

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivityByClass(Class<?> cls) {
        // Only the first activity of exactly this class is finished, since subclasses don't match.
        // The break also stops iterating over the stack that finishActivity has just modified.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Every entry is finished first and the stack is cleared once at the end, so the stack is
        // not changed during the loop.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context, int status) {
        try {
            finishAllActivities();
            LQApplication.logout();
            // With status 1, System.exit ends the process here, so the analytics call and the
            // isForeground reset after the if run only for other status values.
            if (status == 1) {
                ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityMgr.killBackgroundProcesses(context.getPackageName());
                System.exit(status);
            }
            MobclickAgent.onKillProcess(context);
            isForeground = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
