package com.calnorix.app.ui.setting;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.AppPaths;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.TaskApi;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.testutil.Shown;
import com.igexin.sdk.PushManager;
import com.ys.androidutils.SharedPrefsUtils;

import org.apache.http.Header;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.yx.android.httpframework.HttpResponseHandler;

import java.io.File;
import java.nio.file.Files;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    SettingActivity open() {
        return (SettingActivity) Launch.start(new Intent(app, SettingActivity.class));
    }

    @Test
    public void pushOffNeedsConfirmingAndStopsPushesTheRebatePopupSwitchIsKeptAtOnce() {
        PushManager.getInstance().initialize(app);
        SettingActivity setting = open();
        setting.btnSwitch.performClick();
        Shown.tapInDialog("取消");
        assertTrue(PushManager.pushMessage(app, "t", "m", "{}".getBytes()));
        setting.btnSwitch.performClick();
        Shown.tapInDialog("确定");
        assertFalse(PushManager.pushMessage(app, "t", "m", "{}".getBytes()));
        assertEquals(false, SharedPrefsUtils.get(app, "push_switch", true));

        setting.btn_fanli.performClick();
        assertEquals("返利步骤弹框已关闭", Shown.toast());
        open().btn_fanli.performClick();
        assertEquals("返利步骤弹框已开启", Shown.toast());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndDownloadFolders() throws Exception {
        File cached = new File(app.getCacheDir(), "page.html"), apk = new File(AppPaths.downloadDir, "demoapp_new.apk");
        apk.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[1]);
        Files.write(apk.toPath(), new byte[1]);
        open().findViewById(R.id.btn_clear_cache).performClick();
        waitFor(() -> "清除缓存成功".equals(Shown.toast()));
        assertFalse(cached.exists() || apk.exists());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndTellsTheCaller() {
        Session.loginAsDemo();
        String token = LQApplication.getAuthToken();
        SettingActivity setting = open();
        setting.findViewById(R.id.btnLogout).performClick();
        Shown.tapInDialog("退出");
        waitFor(() -> !LQApplication.isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());

        final String[] body = new String[1];
        TaskApi.signIn(app, token, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                body[0] = new String(responseBody);
            }
        });
        waitFor(() -> body[0] != null);
        assertEquals(401, JSON.parseObject(body[0]).getIntValue("Code"));
    }

    @Test
    public void checkingForUpdatesOnTheServersVersionSaysItIsTheLatest() {
        open().findViewById(R.id.btn_checkupdate).performClick();
        waitFor(() -> "当前版本已是最新版".equals(Shown.toast()));
    }

    @Test
    public void feedbackIsStoredOnTheServerAndAnEmptyTextIsRefused() {
        Session.loginAsDemo();
        SettingActivity setting = open();
        setting.findViewById(R.id.btn_feedback).performClick();
        FeedBackActivity feedback = (FeedBackActivity) Launch.start(Launch.nextStarted(setting));
        feedback.btnSubmit.performClick();
        assertEquals("请输入您的改进与建议", Shown.toast());
        feedback.edtQQ.setText("10001");
        assertFalse(feedback.btnSubmit.isEnabled());

        feedback.edtFeedback.setText("希望多一些数码返利");
        feedback.btnSubmit.performClick();
        waitFor(() -> "感谢您的反馈".equals(Shown.toast()));
        JSONObject stored = JSON.parseArray(TestBackend.json("feedback")).getJSONObject(0);
        assertEquals("希望多一些数码返利", stored.getString("content"));
        assertEquals("10001", stored.getString("qq"));
        assertEquals(10001, stored.getIntValue("uid"));
        assertEquals("", feedback.edtFeedback.getText().toString());

        setting.findViewById(R.id.btn_about).performClick();
        assertTrue(Launch.visibleTexts(Launch.start(Launch.nextStarted(setting))).contains("关于我们"));
    }
}
