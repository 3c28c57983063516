package com.app.view;

import android.app.Application;

/**
 * 应用程序Application
 */
public class AppContext extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init();
    }
}
