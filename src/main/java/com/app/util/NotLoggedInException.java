/*
 * Thrown by HttpUtil.get on a Code 401 reply, and it can also be caught as LoginException.
 */
package com.app.util;

/**
 * 未登录或登录已失效（服务器回答 Code 401）
 */
public class NotLoggedInException extends LoginException {
    public NotLoggedInException(String message) {
        super(message);
    }
}
