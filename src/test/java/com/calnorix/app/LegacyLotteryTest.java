/*
 * Tests the shake-to-draw screen LotteyActivity by injecting accelerometer readings through
 * Robolectric's sensor shadow, then follows the drawn item into the buy screen and checks the
 * user's qubi balance in TestBackend. The @Before step registers an accelerometer before each test
 * builds the screen. shake() feeds two readings and then waits on the screen's own fields until a
 * draw has finished. Without a logged-in user the screen draws nothing and sends a broadcast to
 * the shell instead.
 */
package com.calnorix.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.app.util.AppUtils;
import com.app.util.HttpUtil;
import com.calnorix.app.testutil.Launch;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shake lottery: a daily draw whose item is bought with qubi for the rebate. */
public class LegacyLotteryTest extends LegacyTest {
    /**
     * The same instance is registered and used to build the events, so listeners registered for it
     * receive them.
     */
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void phoneHasAnAccelerometer() {
        // Runs ahead of each test body, where the activity is built and looks for a sensor.
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
    }

    /** The user shakes the phone (two seconds after the last shake): two readings 80 ms apart, far enough apart to count. */
    void shake(LotteyActivity lottery) throws Exception {
        // Sleeps out the rest of the two-second window after lastShakeTime. For example, with a
        // last shake at t=1000 and now at t=2500, it sleeps 500 ms; a negative remainder clamps to
        // 0.
        Thread.sleep(Math.max(0, lottery.lastShakeTime + 2000 - System.currentTimeMillis()));
        // Kept for a reference comparison below, so any new result object counts as a new draw,
        // even one equal to the old.
        Object before = lottery.lotteryInfo;
        ShadowSensorManager sensors = shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
        // A resting reading, then, 80 ms later, a strong reversed one. The jump between them is
        // what the screen counts as a shake.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        Thread.sleep(80);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{15, 15, -9.8f}).build());
        // The draw is done when a new lotteryInfo exists, shakeStep is back at 0 and the result
        // layout is visible.
        waitFor(() -> lottery.lotteryInfo != before && lottery.shakeStep == 0 && lottery.showLayout.getVisibility() == View.VISIBLE);
    }

    static String text(LotteyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shakeDrawsTheDailyPrizeWhoseItemIsBoughtForQubiWithTheRebate() throws Exception {
        shell();
        login();
        LotteyActivity lottery = start(LotteyActivity.class);
        shake(lottery);
        // The first draw of the day gives a 10-qubi sign-in reward and a one-day streak.
        assertEquals("签到成功，获得10趣币", text(lottery, R.id.tvMsg));
        assertEquals("已连续签到1天", text(lottery, R.id.lottey_rate));
        lottery.findViewById(R.id.rlAditem).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The drawn item costs 100 qubi.
        assertEquals("需要100趣币", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent buy = Launch.nextStarted(lottery);
        assertEquals(BuywebActivity.class.getName(), buy.getComponent().getClassName());
        // With enough qubi, the buy intent carries the user's own code in ocd for the rebate.
        assertEquals("u10001", buy.getStringExtra("ocd"));
        // 260 is the demo user's 350 (the balance the account page shows in LegacyMainTest), plus
        // the 10 from the sign-in, minus the 100 the item costs.
        assertEquals(260, LegacyLoginTest.serverUser("uid", 10001).getIntValue("qubi"));
        // The buy link points at the goods id the backend stored as the user's lotteryGid.
        assertTrue(buy.getStringExtra("click_url").contains("buy/" + LegacyLoginTest.serverUser("uid", 10001).getIntValue("lotteryGid")));

        // A second shake on the same day is refused, and the item row is hidden.
        shake(lottery);
        assertEquals("今天已经签到过了，明天再来吧", text(lottery, R.id.tvMsg));
        assertEquals(View.GONE, lottery.findViewById(R.id.rlAditem).getVisibility());
    }

    @Test
    public void withTooFewQubiTheItemIsOnlyLookedAtWithoutTheRebate() throws Exception {
        shell();
        // Logs in a fresh user, 7002, straight through the backend's login service, so the user
        // holds only what a new user gets.
        AppUtils.saveUser(app(), new JSONObject(HttpUtil.get(app().getString(R.string.hosturl)
                + "/services/taobao_login?access_token=t&taobao_user_id=7002&taobao_user_nick=nick")));
        LotteyActivity lottery = start(LotteyActivity.class);
        shake(lottery);
        lottery.findViewById(R.id.rlAditem).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The user's 10 qubi, from the sign-in, are below the 100 the item costs.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("您的趣币不足"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // The positive button must not start any screen.
        assertEquals(null, shadowOf(lottery).getNextStartedActivity());
        // The negative button only shows the item: ocd stays unset and the balance stays at 10.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent look = Launch.nextStarted(lottery);
        assertEquals(null, look.getStringExtra("ocd"));
        assertEquals(10, LegacyLoginTest.serverUser("taobaoId", 7002).getIntValue("qubi"));
    }

    @Test
    public void withoutAUserTheLotterySendsTheShellToTheMyTab() {
        // With no login, the screen broadcasts action.task.my for the shell and never creates a
        // shake detector.
        start(LotteyActivity.class);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "action.task.my".equals(i.getAction())));
        assertEquals(null, AppUtils.shakeDetector);
    }
}
