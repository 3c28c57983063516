package com.calnorix.app.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.ui.main.FloatViewService;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.mine.MineFragment;
import com.calnorix.app.ui.sign.SignGetMoneyActivity;
import com.ys.androidutils.DeviceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.calnorix.app.testutil.Shown.toast;
import static com.calnorix.app.ui.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    static void login(Activity screen, String account, String pwd) {
        type(screen, R.id.edtAccount, account);
        type(screen, R.id.edtPwd, pwd);
        Screens.click(screen, R.id.btnLogin);
    }

    @Test
    public void loginInTheMineTabShowsTheMineTab() {
        MainActivity main = Launch.toMainScreen();
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(main.getCurrentFragment() instanceof LoginFragment);
        waitFor(() -> main.findViewById(R.id.edtAccount) != null);
        login(main, "13800000000", "123456");
        waitFor(() -> main.getCurrentFragment() instanceof MineFragment);
        assertEquals(10001, LQApplication.getUser().getUid());
        assertTrue(Launch.visibleTexts(main).contains("演示用户"));
    }

    @Test
    public void aScreenThatNeedsLoginOpensTheLoginScreenAndGoesOnAfterIt() {
        Traget sign = new Traget();
        sign.setTarget(9);
        sign.setLogin(true);
        Launch.serveBinding(FloatViewService.class);
        MainActivity main = (MainActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("traget", sign));
        ShadowActivity.IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), gate.intent.getComponent().getClassName());
        assertEquals(2, gate.requestCode);

        Activity screen = Launch.start(gate.intent);
        login(screen, "demo@demoapp.example", "123456");
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(LQApplication.isLoggedIn());
        shadowOf(main).receiveResult(gate.intent, Activity.RESULT_OK, null);
        assertEquals(SignGetMoneyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefusedAndThreeFailuresAskForTheCaptcha() {
        Activity screen = Screens.open(LoginActivity.class);
        login(screen, "", "123456");
        assertEquals("请输入账号", toast());
        login(screen, "13800000000", "");
        assertEquals("请输入密码", toast());
        login(screen, "19900000000", "123456");
        waitFor(() -> "账号不存在".equals(toast()));

        View captcha = screen.findViewById(R.id.llAc);
        for (int i = 1; i <= 3; i++) {
            login(screen, "13800000000", "654321");
            waitFor(() -> "账号或密码错误".equals(toast()));
        }
        assertEquals(View.VISIBLE, captcha.getVisibility());
        String device = DeviceUtils.getDeviceId(screen);
        waitFor(() -> server.store.captcha(device) != null);

        login(screen, "13800000000", "123456");
        assertEquals("请输入验证码", toast());
        String shown = server.store.captcha(device);
        type(screen, R.id.edtAc, "x" + shown);
        login(screen, "13800000000", "123456");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(LQApplication.isLoggedIn());
        waitFor(() -> !shown.equals(server.store.captcha(device)));
        type(screen, R.id.edtAc, server.store.captcha(device));
        login(screen, "13800000000", "123456");
        waitFor(screen::isFinishing);
        assertNotNull(LQApplication.getUser().getAuthToken());
    }
}
