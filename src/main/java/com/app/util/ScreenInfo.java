/*
 * Static screen width and height shared across the process, which stay zero until assigned.
 */
package com.app.util;

/**
 * 屏幕尺寸，启动时记下
 */
public class ScreenInfo {
    public static int width;
    public static int height;
}
