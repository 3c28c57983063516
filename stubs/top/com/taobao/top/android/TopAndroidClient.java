// Stand-in for the old Taobao TOP Android SDK's client (a Taobao sign-in service, not rebuilt):
// refreshToken answers a token for the given user, derived from the user id, as JSON
// {"taobao_user_id", "access_token"}; with async it answers on the main thread.
package com.taobao.top.android;

import android.os.Handler;
import android.os.Looper;

import com.taobao.top.android.api.TopApiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class TopAndroidClient {
    public void refreshToken(final Long userId, final TopApiListener listener, boolean async) {
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject().put("taobao_user_id", userId)
                            .put("access_token", "top_token_" + userId));
                } catch (JSONException e) {
                    listener.onException(e);
                }
            }
        };
        if (async) new Handler(Looper.getMainLooper()).post(answer);
        else answer.run();
    }
}
