// Stand-in for Alibaba Baichuan's AlibcLogin: no Taobao service is reached. showLogin signs in at
// once with an identity derived from the platform's name; logout ends that session. Both report
// on the main thread.
package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(Activity activity, final AlibcLoginCallback callback) {
        if (session == null) {
            session = new Session();
            session.nick = "Taobao user";
            session.openId = "taobao_user";
            session.avatarUrl = "";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public Session getSession() {
        return session;
    }

    public void logout(Activity activity, final LogoutCallback callback) {
        session = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
