/*
 * Holds process-wide static state for the legacy screens: image loader, current loading dialog,
 * refresh indicator and shake detector. It also has helpers for login state and stored user data.
 * Being logged in just means AppContext.authToken is non-empty. loadUser fetches the user for that
 * token and saveUser writes the result to preferences and AppContext, so saving an empty object
 * logs the user out.
 */
package com.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.app.view.AppContext;
import com.app.view.SessionStore;
import com.calnorix.app.R;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.calnorix.app.ui.sign.ShakeListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 旧版页面共用的工具和状态
 */
public class AppUtils {
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    // 当前显示的加载框
    public static LoadingDialog loadingView;
    // 当前页面的刷新指示
    public static RefreshIndicator refreshIndicator;
    // 摇一摇检测
    public static ShakeListener shakeDetector;

    public interface RefreshIndicator {
        void startRefresh();

        void stopRefresh();
    }

    public static boolean isLoggedIn() {
        return AppContext.authToken != null && AppContext.authToken.length() > 0;
    }

    // 第三方登录完成即已登录
    public static boolean isLoginFinished() {
        return isLoggedIn();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns the meta-data value as text, or null when the app has no meta-data bundle,
            // the key is absent or the package lookup fails.
            return info.metaData == null || info.metaData.get(key) == null ? null : info.metaData.get(key).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // 上次未完成的推送内容
    public static String getPendingValue(Context context) {
        // Returns "" when nothing is stored under "pending".
        return context.getSharedPreferences("sys_config", Context.MODE_PRIVATE).getString("pending", "");
    }

    /**
     * 读取登录用户的信息并记下；登录失效时清除登录后抛出 NotLoggedInException
     */
    public static JSONObject loadUser(Context context) throws IOException, LoginException, JSONException {
        try {
            // This request blocks, so it belongs off the main thread. HttpUtil.get throws
            // NotLoggedInException when the reply is Code 401.
            JSONObject user = new JSONObject(HttpUtil.get(context.getString(R.string.hosturl) + "/services/userinfo?authtoken=" + AppContext.authToken));
            saveUser(context, user);
            return user;
        } catch (NotLoggedInException e) {
            // Saving an empty object writes "" for token, name, nick and uid, and 0 for the user
            // id, so isLoggedIn turns false before the exception reaches the caller. IO and JSON
            // errors propagate without touching the session.
            saveUser(context, new JSONObject());
            throw e;
        }
    }

    /**
     * 记下登录用户：登录凭证、帐号、淘宝帐号和用户 ID；空对象即退出登录
     */
    public static void saveUser(Context context, JSONObject user) {
        SessionStore.saveSession(context, user.optString("authtoken"), user.optString("liqu_name"), user.optString("taobao_nick"));
        AppContext.taobaoUserId = user.optLong("taobao_userid");
        context.getSharedPreferences("sys_config", Context.MODE_PRIVATE).edit().putLong("taobao_userid", AppContext.taobaoUserId).commit();
        context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("uid", user.optString("uid")).commit();
    }
}
