/*
 * clear() nulls the static instance no matter which object it is called on.
 */
package com.app.util;

/**
 * 旧版"我的利趣"页面的会话，进入页面时丢弃
 */
public class UserSession {
    public static UserSession instance;

    public void clear() {
        instance = null;
    }
}
