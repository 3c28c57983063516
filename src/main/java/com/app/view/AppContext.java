/*
 * Application subclass that passes itself to AppInitializer when the process starts. It also holds
 * static, process-wide login, device and session values, plus context references that activities
 * read directly instead of passing them around.
 */
package com.app.view;

import android.app.Application;
import android.content.Context;

import com.calnorix.app.AppInitializer;
import com.taobao.top.android.TopAndroidClient;

/**
 * 应用程序Application
 */
public class AppContext extends Application {
    // 旧版页面共用的登录和设备信息
    public static String authToken;
    public static String clientId;
    public static String installationId;
    public static String sid;
    public static String siteUserName;
    public static String liquName;
    public static String taobaoNick;
    public static String taobaoCookie;
    public static Long taobaoUserId;
    public static boolean taobaoInstalled;
    public static String taskId;
    /**
     * BrowsehistoryActivity casts context and mainActivity to MainActivity to call gotoLogin, so
     * whatever assigns them must store that activity.
     */
    public static Context context;
    public static Context mainActivity;
    /**
     * Created once, when the class is first loaded, and shared by every caller.
     */
    public static TopAndroidClient topClient = new TopAndroidClient();

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.getInstance().init(this);
    }
}
