/*
 * Hosts LoginRegisterFragment in LoginActivity's fl_login container and submits it three times.
 * With no password a tip toast shows, a wrong password shows the error toast, and the demo
 * password logs in and finishes the screen with RESULT_OK.
 */
package com.calnorix.app.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginRegisterFragmentTest extends AppTest {
    @Test
    public void logsInFromTheLoginScreenAndReturnsOk() {
        // The old login form, hosted by the login screen it was written for (nothing in the app adds it).
        LoginActivity screen = (LoginActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        LoginRegisterFragment form = new LoginRegisterFragment();
        // commitNow attaches the fragment at once, so edtAccount and edtPwd exist on the next
        // line; replace removes whatever fl_login held before.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.fl_login, form).commitNow();

        form.edtAccount.setText(Session.DEMO_PHONE);
        screen.findViewById(R.color.vbid_0146).performClick();
        assertTrue(ShadowToast.showedCustomToast("请输入密码", R.id.tv_tip));

        form.edtPwd.setText("wrong");
        waitFor(() -> true);
        screen.findViewById(R.color.vbid_0146).performClick();
        waitFor(() -> ShadowToast.showedCustomToast("账号或密码错误", R.id.tv_tip));

        form.edtPwd.setText(Session.DEMO_PASSWORD);
        waitFor(() -> true);
        screen.findViewById(R.color.vbid_0146).performClick();
        waitFor(screen::isFinishing);
        assertTrue(LQApplication.isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
