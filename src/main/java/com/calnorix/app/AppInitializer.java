/*
 * A lazily created singleton whose init sets up the local database through DaoManager. It then
 * records in networkAvailable whether a connected network existed at that moment. The flag is only
 * a snapshot: nothing here updates it when connectivity changes later.
 */
package com.calnorix.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnorix.app.dao.DaoManager;

/**
 * 初始化应用组件: 本地数据库
 */
public class AppInitializer {
    private static AppInitializer instance;
    /** 初始化时网络是否可用 */
    public static boolean networkAvailable;

    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        DaoManager.getInstance().init(context);
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        networkAvailable = network != null && network.isConnected();
    }
}
