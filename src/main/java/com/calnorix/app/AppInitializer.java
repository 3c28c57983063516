package com.calnorix.app;

import android.content.Context;

import com.calnorix.app.dao.DaoManager;

/**
 * 初始化应用组件: 本地数据库
 */
public class AppInitializer {
    private static AppInitializer instance;

    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        DaoManager.getInstance().init(context);
    }
}
