// Stand-in for the QQ open SDK's QQAuth (not served by any registry): holds the app id's token.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    private final QQToken token;

    private QQAuth(String appId) {
        token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
