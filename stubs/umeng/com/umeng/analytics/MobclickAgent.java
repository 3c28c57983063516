// Stand-in for Umeng analytics' MobclickAgent (old 5.x API; the served 9.x lacks
// openActivityDurationTrack and updateOnlineConfig). Nothing is uploaded: sessions, page times,
// events and errors go to the device log (tag "MobclickAgent"), events and pages in debug mode only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Whether activities are timed as pages by themselves; the stand-in times only named pages. */
    public static void openActivityDurationTrack(boolean track) {
    }

    /** Online parameters come from Umeng's server, which the stand-in has not. */
    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
        log("session resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        log("session pause " + context.getClass().getName());
    }

    public static synchronized void onPageStart(String page) {
        pageStarts.put(page, System.currentTimeMillis());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        if (start != null) log("page " + page + " " + (System.currentTimeMillis() - start) + " ms");
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, error);
    }

    public static void onKillProcess(Context context) {
        log("kill process");
    }

    private static void log(String message) {
        if (debug) Log.d(TAG, message);
    }
}
