/*
 * Logs the demo user out from the settings screen opened by the mine tab's gear and checks that
 * the main screen then shows the login tab. The settings screen is started for a result. Its
 * result code is passed back to the main screen by hand, after which the main screen replaces the
 * mine page with the login fragment.
 */
package com.calnorix.app.ui.setting;

import android.app.Activity;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.mine.MineFragment;
import com.calnorix.app.ui.user.LoginFragment;
import com.calnorix.app.ui.user.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutTest extends AppTest {

    @Test
    public void logoutInSettingsFromTheMineTabShowsTheLoginTab() {
        Session.loginAsDemo();
        MainActivity main = Launch.toMainScreen();
        Screens.click(main, R.id.rb_mine);
        // The settings icon exists only once the mine fragment has been shown.
        waitFor(() -> main.getCurrentFragment() instanceof MineFragment && main.findViewById(R.id.iv_setting) != null);
        Screens.click(main, R.id.iv_setting);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        Activity screen = Launch.start(settings.intent);
        assertTrue(screen instanceof SettingActivity);

        Screens.click(screen, R.id.btnLogout);
        Shown.tapInDialog("退出");
        // Confirming in the dialog clears the login and finishes the settings screen.
        waitFor(screen::isFinishing);
        assertFalse(LQApplication.isLoggedIn());
        shadowOf(main).receiveResult(settings.intent, shadowOf(screen).getResultCode(), null);
        waitFor(() -> main.getCurrentFragment() instanceof LoginFragment);
        assertTrue(Launch.visibleTexts(main).contains(main.getString(R.string.text_login)));
    }
}
