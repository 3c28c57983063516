/*
 * Checks the bound-account screen for the demo user. Each row is confirmed through its dialog, and
 * a binding must show as bound on screen and appear under bind in the first user's server record.
 * QQ binds directly, while Taobao goes through an auth activity whose result is handed back by
 * hand; a later QQ login resolves to uid 10001. A Sina account first used by another login is
 * refused. The account-and-password row opens a form that rejects a 3-character password before
 * saving the email and password.
 */
package com.calnorix.app.ui.user;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.TestBackend;

import static com.calnorix.app.ui.user.Screens.click;
import static com.calnorix.app.testutil.Shown.tapInDialog;
import static com.calnorix.app.testutil.Shown.toast;
import static com.calnorix.app.ui.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BoundAccountTest extends AppTest {
    Activity screen;

    @Before
    public void openAsDemo() {
        Session.loginAsDemo();
        screen = Screens.open(BoundAccountActivity.class);
        // Setup waits until the QQ row reads unbound, so every test starts from a loaded screen.
        waitFor(() -> "未绑定".equals(shown(R.id.tv_qq)));
    }

    String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static JSONObject demoOnServer() {
        return JSON.parseArray(TestBackend.json("users")).getJSONObject(0);
    }

    /**
     * Clicks a row and then taps the acknowledge button in the dialog it raises.
     */
    void confirm(int row) {
        click(screen, row);
        tapInDialog("朕知道了");
    }

    @Test
    public void bindQqAndTaobaoToTheAccountThenQqLogsIntoIt() {
        confirm(R.id.ll_qq);
        waitFor(() -> "已绑定".equals(shown(R.id.tv_qq)));
        assertFalse(screen.findViewById(R.id.ll_qq).isEnabled());
        assertEquals("qq_user", demoOnServer().getJSONObject("bind").getString("qq"));

        confirm(R.id.ll_taobao);
        ShadowActivity.IntentForResult auth = shadowOf(screen).getNextStartedActivityForResult();
        Activity taobao = Launch.start(auth.intent);
        waitFor(taobao::isFinishing);
        // The bind screen receives, through receiveResult, the same intent plus the result code
        // and intent the auth screen finished with.
        shadowOf(screen).receiveResult(auth.intent, shadowOf(taobao).getResultCode(), shadowOf(taobao).getResultIntent());
        waitFor(() -> "已绑定".equals(shown(R.id.tv_taobao)));
        assertEquals("taobao_user", demoOnServer().getJSONObject("bind").getString("taobao"));

        // Clearing the saved user logs out, so the QQ login can reach uid 10001 only through the
        // QQ binding made above.
        LQApplication.saveUser(null);
        Activity login = Screens.open(LoginActivity.class);
        click(login, R.id.btnQqLogin);
        waitFor(login::isFinishing);
        assertEquals(10001, LQApplication.getUser().getUid());
    }

    @Test
    public void aPlatformAccountOfAnotherUserIsNotBound() {
        // The Sina login runs before the demo session exists, which ties that Sina account to
        // another user; binding it to the demo account afterwards is therefore refused.
        LQApplication.saveUser(null);
        Activity login = Screens.open(LoginActivity.class);
        click(login, R.id.btnSinaLogin);
        waitFor(login::isFinishing);
        Session.loginAsDemo();
        confirm(R.id.ll_sina);
        waitFor(() -> "该账号已绑定其他用户".equals(toast()));
        assertEquals("未绑定", shown(R.id.tv_sina));
    }

    @Test
    public void bindAnAccountAndPassword() {
        confirm(R.id.ll_lq_account);
        Activity bind = Launch.start(Launch.nextStarted(screen));
        type(bind, R.id.edtEmail, "new@demoapp.example");
        type(bind, R.id.edtPwd, "123");
        click(bind, R.id.btnBound);
        // A 3-character password falls below the 6 the toast asks for, so nothing is saved; abcdef
        // then passes.
        waitFor(() -> "请输入正确的邮箱和至少6位密码".equals(toast()));
        type(bind, R.id.edtPwd, "abcdef");
        click(bind, R.id.btnBound);
        waitFor(bind::isFinishing);
        assertEquals("new@demoapp.example", demoOnServer().getString("email"));
        assertEquals("abcdef", demoOnServer().getString("pwd"));
    }
}
