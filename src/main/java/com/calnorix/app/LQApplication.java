/*
 * Sets up libraries at process start and acts as a static store for the logged-in user, the home
 * menu and the cached configuration. onCreate puts the application context in a static field that
 * every static save and load method uses, so those methods work only after onCreate. Values live
 * in static fields and also on disk through CacheUtils or SharedPrefsUtils, and the getters fall
 * back to disk when a field is null. Most save methods also store a sign stamp under a
 * request-related key.
 */
package com.calnorix.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.bean.common.AppConfig;
import com.calnorix.app.bean.common.LocationConfig;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.bean.index.HomeMenu;
import com.calnorix.app.bean.index.S8Tip;
import com.calnorix.app.bean.sign.AnswerState;
import com.calnorix.app.bean.sign.AnswerTask;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.dao.DaoManager;
import com.ys.androidutils.CacheUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义Application
 */
public class LQApplication extends Application {
    public static boolean isLoggedIn = false;
    /** Application context */
    private static Context appContext;
    /* 登陆用户 */
    private static User user;
    public static HomeMenu homeMenu;
    /**
     * Server clock minus device clock, in milliseconds. saveHomeMenu sets it, so adding it to
     * System.currentTimeMillis() estimates the server time.
     */
    public static long serverTimeDiff;

    /**
     * One LayoutParams object is created with the application, and getLayoutParams hands the same
     * object to every caller.
     */
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        // 初始化应用组件
        AppInitializer.getInstance().init(this);

        // 初始化Api配置
        BaseApi.init(this, getBaseUrl());
        // 初始化ImageLoader
        ImageLoaderUtils.initImageLoader(this, "demoapp/cache");

        //初始化ShareSDK
        ShareSDK.initSDK(this);

        //初始化日志
        com.orhanobut.logger.Logger.init("demoapp").methodCount(3).hideThreadInfo().methodOffset(2).logLevel(StringUtils.getBoolean(this, "liqu_version_market") ? com.orhanobut.logger.LogLevel.NONE : com.orhanobut.logger.LogLevel.FULL);

        // The trade SDK starts asynchronously, so onCreate returns before it finishes, and
        // TradeInitListener only logs the outcome.
        AlibcTradeSDK.asyncInit(this, new TradeInitListener(this));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults before returning the resources, so user
        // settings such as font scale are forced back to their default values.
        Resources res = super.getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();//重置
        res.updateConfiguration(newConfig, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Drops the image loader's memory cache at every trim level, not only at severe ones.
        ImageLoaderUtils.clearMemoryCache2();
    }

    private String getBaseUrl() {
        // The same flag that picks the HTTPS host also sets the logger level to NONE in onCreate.
        if (StringUtils.getBoolean(this, "liqu_version_market")) {
            return "https://app.demoapp.example/";
        } else {
            return "http://tapp.demoapp.example/";
        }
    }

    /**
     * 保存主页信息到缓存中
     *
     * @param menu 主页信息对象
     */
    public static void saveHomeMenu(String jsonMenu, HomeMenu menu) {
        // The static field is replaced even with null. The sign stamp and time difference update
        // only for a non-null menu, while the raw JSON is always written.
        homeMenu = menu;
        if (menu != null) {
            SharedPrefsUtils.putValue(appContext, "services/homeinit", menu.getSignStamp());
            // The server stamp is in seconds, hence the factor of 1000. Example: stamp 100 with a
            // device clock of 95000 ms gives a difference of 5000.
            serverTimeDiff = menu.getServerStamp() * 1000L - System.currentTimeMillis();
            com.orhanobut.logger.Logger.e("server time = " + menu.getServerStamp() + " client time = " + System.currentTimeMillis() + " time diff = " + serverTimeDiff);
        }
        SharedPrefsUtils.putValue(appContext, "homeMenu", jsonMenu);
    }

    /**
     * 获取首页信息
     *
     *
     * @return 首页信息的Menu
     */
    public static HomeMenu getHomeMenu() {
        // When the field is null, the cached JSON is parsed on each call and the result is not
        // stored back, and an empty cache returns null.
        if (homeMenu == null) {
            String jsonMenus = (String) SharedPrefsUtils.getValue(appContext, "homeMenu", "");
            if (StringUtils.isEmpty(jsonMenus)) {
                return null;
            }
            Result<HomeMenu> result = BaseApi.parseJson(jsonMenus, new HomeMenuReference());
            return result.getData();
        }
        return homeMenu;
    }

    public static AppConfig getAppConfig() {
        return (AppConfig) CacheUtils.loadObject(appContext, "appConfig");
    }

    public static LocationConfig getLocationConfig() {
        return (LocationConfig) CacheUtils.loadObject(appContext, "locationConfig");
    }

    /**
     * 保存app全局配置字段信息到缓存中
     *
     * @param config 全局配置
     */
    public static void saveAppConfig(AppConfig config) {
        SharedPrefsUtils.putValue(appContext, "services/homeconfig", config.getSignStamp());
        CacheUtils.saveObject(appContext, config, "appConfig");
    }

    public static void saveLocationConfig(LocationConfig config) {
        SharedPrefsUtils.putValue(appContext, "api/Search/getS8ItemsLocation", config.getSignStamp());
        CacheUtils.saveObject(appContext, config, "locationConfig");
    }

    public static void saveAnswerTasks(List<AnswerTask> answerTasks, long signStamp) {
        SharedPrefsUtils.putValue(appContext, "services/tasklistnew", signStamp);
        CacheUtils.saveObject(appContext, (Serializable) answerTasks, "answerList");
    }

    /**
     * CacheUtils returns Object, so this cast is unchecked, and a wrongly typed element would only
     * fail when it is used.
     */
    public static List<AnswerTask> getAnswerTasks() {
        return (List<AnswerTask>) CacheUtils.loadObject(appContext, "answerList");
    }

    public static void saveAnswerStates(List<AnswerState> answerState, long cacheTime) {
        SharedPrefsUtils.putValue(appContext, "answerState_cache_time", cacheTime);
        CacheUtils.saveObject(appContext, (Serializable) answerState, "answerState");
    }

    public static List<AnswerState> getAnswerStates() {
        return (List<AnswerState>) CacheUtils.loadObject(appContext, "answerState");
    }

    /**
     * These three getters call getAppConfig on every call and return null when no config is
     * cached.
     */
    public static String getMjbUrl() {
        AppConfig config = getAppConfig();
        return config != null ? config.getMjbUrl() : null;
    }

    public static S8Tip getS8Tips() {
        AppConfig config = getAppConfig();
        return config != null ? config.getS8Tips() : null;
    }

    public static String getCashUrl() {
        AppConfig config = getAppConfig();
        return config != null ? config.getCashUrl() : null;
    }

    public static List<Banner> getIndexBanners() {
        return (List<Banner>) CacheUtils.loadObject(appContext, "index_banner");
    }

    /**
     * 保存用户信息到缓存中
     *
     * @param paramUser 用户
     */
    public static void saveUser(User paramUser) {
        // Passing null clears the in-memory user and saves null under the same "user" key.
        user = paramUser;
        if (user != null) {
            isLoggedIn = true;
            CacheUtils.saveObject(appContext, user, "user");
        } else {
            isLoggedIn = false;
            CacheUtils.saveObject(appContext, null, "user");
        }
    }

    /**
     * 用户是否已经登陆
     *
     * @return true 已登陆，false 未登录
     */
    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * 获取已登陆用户
     *
     * @return User 登陆用户，若未登录则为空
     */
    public static User getUser() {
        // A user read from the cache is returned but not kept in the field. isLoggedIn,
        // getAuthToken, getUid and isNewbie all rely on this lookup.
        if (user == null) {
            return (User) CacheUtils.loadObject(appContext, "user");//若未登陆则返回null
        }
        return user;
    }

    /**
     * 获取登陆用户的AuthToken
     *
     * @return String 若已登陆AuthToken有效，否则为空AuthToken
     */
    public static String getAuthToken() {
        User user = getUser();
        // Returns an empty string, not null, when no user is found, and getUid does the same after
        // turning the uid into text.
        return user != null ? user.getAuthToken() : "";
    }

    /**
     * 获取登陆用户的uid
     *
     * @return String 若已登陆返回用户的uid，否则为空
     */
    public static String getUid() {
        User user = getUser();
        return user != null ? user.getUid() + "" : "";
    }

    public static boolean isNewbie() {
        User user = getUser();
        return user != null ? user.isBeNewbie() : false;
    }

    /**
     * 用户注销
     */
    public static void logout() {
        // Clears the in-memory user and home menu and closes the DAO manager, without writing
        // anything to the caches.
        user = null;
        homeMenu = null;
        DaoManager.getInstance().close();
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
