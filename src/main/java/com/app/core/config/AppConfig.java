package com.app.core.config;

/**
 * 旧版网页地址
 */
public class AppConfig {
    // 商城返利
    public static String shopUrl = "http://m.shop.example/mall?app=android";
    // 淘宝返利搜索
    public static String searchUrl = "http://m.shop.example/search?app=android";
    // 我的利趣
    public static String bbsUrl = "http://m.shop.example/my?app=android";
}
