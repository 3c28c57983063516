/*
 * Drives the sign-in draw flow from start to finish under Robolectric. A bare FragmentActivity
 * hosts SignLoseZiehenFragment, and a click on its entry view either raises a login tip or, once a
 * demo session exists, starts LoseZiehenActivity. Simulated accelerometer events then shake that
 * activity into a draw. Results are checked on screen and against the first user's qubi in
 * TestBackend's users JSON, which must rise by 10. The first test follows the buy link into
 * WebShowActivity and calls the page's liqu_app bridge by reflection; the second shows that a
 * second draw on the same day is refused.
 */
package com.calnorix.app.ui.sign;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.common.WebShowActivity;
import com.calnorix.app.ui.custom.LQWebView;
import com.calnorix.app.ui.user.LoginActivity;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoseZiehenTest extends AppTest {
    /** The old sign entry (hosted as a host activity would): login first, then the draw screen. */
    private FragmentActivity signEntry() {
        // setup() takes the host through create, start and resume before the fragment is added,
        // and commitNow attaches it synchronously, so its views can be clicked as soon as this
        // method returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SignLoseZiehenFragment()).commitNow();
        return host;
    }

    /** Two accelerometer readings 100 ms apart (the listener reads the wall clock), the second a hard jolt. */
    private static void shake(LoseZiehenActivity draw) throws InterruptedException {
        SensorManager sensors = (SensorManager) draw.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        waitFor(() -> draw.soundPoolMap.size() == 2);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        // The real sleep puts a wall-clock gap between the two readings, which matters because the
        // listener reads the wall clock rather than the event timestamp; x then jumps from 0 to 30
        // while z stays at 9.8.
        Thread.sleep(100);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30, 0, 9.8f}).build());
    }

    private static LoseZiehenActivity openDraw(FragmentActivity entry) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered before the click, so getDefaultSensor finds one when the
        // shake helper looks it up for the launched screen.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        entry.findViewById(R.color.vbid_00c0).performClick();
        return (LoseZiehenActivity) Launch.start(Launch.nextStarted(entry));
    }

    @Test
    public void shakeSignsInShowsTheGoodsAndBuysThemInTheOldWebPageWithItsBridge() throws Exception {
        FragmentActivity entry = signEntry();
        // No session exists yet, so this first click must stop at the tip and the login screen
        // instead of opening the draw.
        entry.findViewById(R.color.vbid_00c0).performClick();
        assertTrue(ShadowToast.showedCustomToast("签到需要登录的哦~~~", R.id.tv_tip));
        assertEquals(LoginActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        Session.loginAsDemo();
        // The balance is read before the draw so the later check can expect exactly qubi + 10; for
        // example, 50 before the draw means 60 after it.
        int qubi = JSON.parseArray(TestBackend.json("users")).getJSONObject(0).getIntValue("qubi");
        LoseZiehenActivity draw = openDraw(entry);
        shake(draw);
        waitFor(() -> draw.rlGoods.isShown());
        assertTrue(draw.tvGoodsTip.getText().toString().startsWith("签到专享："));
        assertEquals("签到成功，获得10趣币", draw.tvSignResult.getText().toString());
        assertEquals(qubi + 10, JSON.parseArray(TestBackend.json("users")).getJSONObject(0).getIntValue("qubi"));

        draw.findViewById(R.color.vbid_00c5).performClick();
        Intent page = Launch.nextStarted(draw);
        assertEquals(WebShowActivity.class.getName(), page.getComponent().getClassName());
        // The buy URL must carry a numeric goods id and u=10001, the uid that the demo login
        // yields in LoginTest.
        assertTrue(page.getStringExtra("url").matches("http://tapp.demoapp.example/buy/\\d+\\?u=10001"));
        WebShowActivity web = (WebShowActivity) Launch.start(page);
        assertTrue(web.findViewById(R.color.vbid_011e).isShown());      // share button for the drawn goods

        WebView wv = ((LQWebView) web.findViewById(R.color.vbid_010c)).getRefreshableView();
        // The bridge registered under liqu_app is taken from the shadow WebView, and
        // goLogin(String) is found on its runtime class; setAccessible lets invoke reach it
        // whatever its declared access.
        Object bridge = shadowOf(wv).getJavascriptInterface("liqu_app");
        Method goLogin = bridge.getClass().getMethod("goLogin", String.class);
        goLogin.setAccessible(true);
        // An empty argument makes the page load a URL ending in the current auth token; the next
        // call passes a URL on another host, which is loaded as given with no token appended.
        goLogin.invoke(bridge, "");
        waitFor(() -> shadowOf(wv).getLastLoadedUrl().endsWith("&authToken=" + LQApplication.getAuthToken()));
        goLogin.invoke(bridge, "http://other.example/page");
        waitFor(() -> shadowOf(wv).getLastLoadedUrl().equals("http://other.example/page")); // no token for another site
    }

    @Test
    public void aSecondDrawTheSameDayIsRefused() throws Exception {
        Session.loginAsDemo();
        LoseZiehenActivity draw = openDraw(signEntry());
        shake(draw);
        waitFor(() -> draw.rlGoods.isShown());
        // The first screen is finished and a fresh entry and draw screen are built, so the refusal
        // has to come from state that outlives the first screen.
        draw.finish();
        LoseZiehenActivity again = openDraw(signEntry());
        shake(again);
        waitFor(() -> ShadowToast.showedCustomToast("今天已经签到过了，明天再来吧", R.id.tv_tip));
        // After the refusal the shake view is still showing, so the user stays on the shake step.
        assertTrue(again.llShake.isShown());
    }
}
