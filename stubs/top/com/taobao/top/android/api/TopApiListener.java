// Stand-in for the old Taobao TOP Android SDK's API callback (what refreshToken answers to).
package com.taobao.top.android.api;

import org.json.JSONObject;

public interface TopApiListener {
    void onComplete(JSONObject json);

    void onException(Exception e);
}
