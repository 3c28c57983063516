/*
 * Checks third-party login on LoginActivity against TestBackend. For each platform the test clicks
 * its button and waits for the screen to finish with RESULT_OK. It then checks the app's user nick
 * and that exactly one server user is bound to that platform. WeChat first shows a toast and logs
 * nobody in until Shown installs the app; Taobao's authorisation screen is started from the
 * recorded intent and its result is handed back by hand.
 */
package com.calnorix.app.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Shown;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.TestBackend;

import static com.calnorix.app.ui.user.Screens.click;
import static com.calnorix.app.testutil.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirdLoginTest extends AppTest {

    /** The server's users bound to the platform, by the open id it holds. */
    static int boundUsers(String platform) {
        int n = 0;
        // Reparses the whole users list on every call, so it reflects the latest server writes; a
        // user with no "bind" object counts as unbound.
        for (Object u : JSON.parseArray(TestBackend.json("users"))) {
            JSONObject bind = ((JSONObject) u).getJSONObject("bind");
            // Only the presence of the platform key counts, whatever open id it holds.
            n += bind != null && bind.containsKey(platform) ? 1 : 0;
        }
        return n;
    }

    /** Logs in by the platform's button; the server makes the user once and finds it the next time. */
    void loginBy(int button, String platform, String nick) {
        // Two rounds: the first makes the user and the second must find it, so the count must
        // still be 1 after both.
        for (int i = 0; i < 2; i++) {
            Activity screen = Screens.open(LoginActivity.class);
            click(screen, button);
            // The login answers asynchronously, so the checks wait until the screen finishes.
            waitFor(screen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertEquals(nick, LQApplication.getUser().getNick());
            assertEquals(1, boundUsers(platform));
            // Clearing the saved user starts the next round, or the next platform, logged out.
            LQApplication.saveUser(null);
        }
    }

    @Test
    public void qqAndSinaLoginMakeTheUserOnceAndFindItAgain() {
        loginBy(R.id.btnQqLogin, "qq", "QQ user");
        loginBy(R.id.btnSinaLogin, "weibo", "SinaWeibo user");
    }

    @Test
    public void wechatLoginNeedsTheWechatApp() {
        Activity screen = Screens.open(LoginActivity.class);
        click(screen, R.id.btnWechatLogin);
        assertEquals("请先安装微信或者升级到最新版", toast());
        // Without the WeChat app the click only toasts; no login is attempted.
        assertFalse(LQApplication.isLoggedIn());
        Shown.installWeChat();
        loginBy(R.id.btnWechatLogin, "weixin", "Wechat user");
    }

    @Test
    public void taobaoLoginGoesThroughTheTaobaoAuthorisation() {
        Activity screen = Screens.open(LoginActivity.class);
        click(screen, R.id.btnTaobaoLogin);
        // Robolectric does not run the started activity, so the test launches it from the recorded
        // intent and feeds its result back with receiveResult.
        ShadowActivity.IntentForResult auth = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TaoBaoLoginActivity.class.getName(), auth.intent.getComponent().getClassName());
        Activity taobao = Launch.start(auth.intent);
        waitFor(taobao::isFinishing);
        Intent data = shadowOf(taobao).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(taobao).getResultCode());
        shadowOf(screen).receiveResult(auth.intent, Activity.RESULT_OK, data);
        waitFor(screen::isFinishing);
        assertEquals("Taobao user", LQApplication.getUser().getNick());
        assertEquals(1, boundUsers("taobao"));
    }
}
