// Stand-in for Mob ShareSDK's PlatformDb: the signed-in identity of one platform, kept in
// SharedPreferences as the SDK keeps it across starts.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private final SharedPreferences prefs;

    PlatformDb(Context context, String platform) {
        prefs = context.getSharedPreferences("sharesdk_" + platform, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getUserId() {
        return get("userID");
    }

    public String getToken() {
        return get("token");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getUserIcon() {
        return get("icon");
    }

    /**
     * Checks only that a token is stored, unlike ShareSDK, which also treats an expired token as
     * invalid.
     */
    public boolean isValid() {
        return getToken() != null;
    }

    public void removeAccount() {
        prefs.edit().clear().apply();
    }
}
