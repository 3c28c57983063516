/*
 * Builds fixed storage paths once, when the class loads: an app folder under external storage with
 * log, download and config subfolders, plus the shared camera folder.
 */
package com.calnorix.app;

import android.os.Environment;

/**
 * APP存储路径
 */
public class AppPaths {

    public final static String rootDir = Environment.getExternalStorageDirectory() + "/demoapp";

    public final static String logDir = rootDir + "/log";//日志目录

    public final static String cameraDir = Environment.getExternalStorageDirectory() + "/DCIM/camera";//相机摄影目录

    public final static String downloadDir = rootDir + "/download";

    public final static String configDir = rootDir + "/config";
}
