package com.calnorix.app.ui.user;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.calnorix.app.ui.custom.RnToast;

import java.util.HashMap;

/**
 * Signs in through a ShareSDK platform (QQ, Sina Weibo, Wechat) and hands the platform's user to
 * the listener; a failed or cancelled sign-in reports onThirdLoginBack on the UI thread instead.
 */
public class ThirdPlatformHelper implements PlatformActionListener {

    public interface OnThirdLoginListener {
        void onThirdLogin(String openId, String name, String sex, String headerPic, String unionid);

        void onThirdLoginBack();
    }

    private Activity activity;
    private OnThirdLoginListener listener;

    public ThirdPlatformHelper(Activity activity, OnThirdLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void thirdLogin(Platform platform, Activity activity) {
        this.activity = activity;
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        // showUser authorizes first when needed, then answers the user's profile.
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            PlatformDb db = platform.getDb();
            listener.onThirdLogin(db.getUserId(), db.getUserName(), db.getUserGender(), db.getUserIcon(), db.get("unionid"));
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        back("授权失败，请重新登录");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        back("已取消授权");
    }

    private void back(final String tip) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RnToast.showToast(activity, tip);
                listener.onThirdLoginBack();
            }
        });
    }
}
