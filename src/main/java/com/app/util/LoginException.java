/*
 * Signals that the server rejected the login credentials; it is the base of NotLoggedInException.
 */
package com.app.util;

/**
 * 服务器不认可登录凭证
 */
public class LoginException extends Exception {
    public LoginException(String message) {
        super(message);
    }
}
