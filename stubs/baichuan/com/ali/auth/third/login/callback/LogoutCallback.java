// Stand-in for Ali auth's LogoutCallback (Baichuan login).
package com.ali.auth.third.login.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
