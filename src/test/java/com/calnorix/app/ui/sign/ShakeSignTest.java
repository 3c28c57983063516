/*
 * Exercises ShakeSignActivity, reached from SignGetMoneyActivity with a demo session. A simulated
 * accelerometer jolt signs in for 10 qubi, a WeChat-moments share grants one more shake worth
 * another 10, and a further attempt that day is refused. Other tests follow the reward goods and
 * the rule links to their H5 screens, and check that without WeChat the share dialog stays open.
 * All three tests share the setup that registers the accelerometer and opens the screen, plus the
 * qubi and shake helpers.
 */
package com.calnorix.app.ui.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.H5WebShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShakeSignTest extends AppTest {
    SensorManager sensors;
    ShakeSignActivity shake;

    @Before
    public void openShakeScreenFromTheHub() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Registered before the screen opens, so getDefaultSensor returns a sensor both to the
        // screen and to the shake helper.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Session.loginAsDemo();
        Activity hub = Launch.start(new Intent(RuntimeEnvironment.getApplication(), SignGetMoneyActivity.class));
        // The btn_login view on the hub is the one whose click starts the shake screen, and
        // nextStarted then picks up that intent.
        hub.findViewById(R.id.btn_login).performClick();
        shake = (ShakeSignActivity) Launch.start(Launch.nextStarted(hub));
    }

    @Test
    public void aShakeSignsInAndAWeChatShareGivesOneMoreShakeOnceADay() {
        int qubi = qubi();
        shake();
        waitFor(() -> shake.rlGoods.getVisibility() == View.VISIBLE);
        assertTrue(Launch.visibleTexts(shake).contains("签到成功，获得10趣币"));
        assertEquals(qubi + 10, qubi());

        Shown.installWeChat();
        assertEquals(View.VISIBLE, shake.btnShare2.getVisibility());
        shake.btnShare2.performClick();
        // The moments option is tapped on the dialog that Shown.dialog returns; with WeChat
        // installed, the share switches the screen back to the shake view and hides the goods
        // panel.
        Shown.dialog().findViewById(R.id.tv_share_wx_moment).performClick();
        waitFor(() -> shake.llShake.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shake.rlGoods.getVisibility());
        shake();
        // Two successful shakes bring the balance to qubi + 20; for example, 50 becomes 70.
        waitFor(() -> qubi() == qubi + 20 && shake.rlGoods.getVisibility() == View.VISIBLE);

        // btn_equip triggers another sign-in attempt, which gets the same-day refusal toast and
        // leaves the balance at qubi + 20, so the extra shake was granted only once.
        shake.findViewById(R.id.btn_equip).performClick();
        waitFor(() -> "今天已经签到过了，明天再来吧".equals(Shown.toast()));
        assertEquals(qubi + 20, qubi());

        assertEquals(View.VISIBLE, shake.btnShare1.getVisibility());
        shake.btnShare1.performClick();
        // btnShare1 opens a second share dialog: the QQ option reports success, and on the next
        // open the copy-link option puts a link ending in uid=10001 on the deprecated android.text
        // clipboard.
        Shown.dialog().findViewById(R.id.share_platform_qq).performClick();
        assertEquals("分享成功", Shown.toast());
        shake.btnShare1.performClick();
        Shown.dialog().findViewById(R.id.share_platform_copy_link).performClick();
        assertEquals("复制成功", Shown.toast());
        ClipboardManager clip = (ClipboardManager) shake.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString(), clip.getText().toString().endsWith("&uid=10001"));
    }

    @Test
    public void theRewardGoodsOpensItsBuyPageAndTheRuleItsH5() {
        shake();
        waitFor(() -> shake.rlGoods.getVisibility() == View.VISIBLE);
        shake.findViewById(R.id.goods_content).performClick();
        Intent buy = Launch.nextStarted(shake);
        assertEquals(GoodsBuyH5Activity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("url"), buy.getStringExtra("url").startsWith("http"));

        shake.tvRight.performClick();
        Intent rule = Launch.nextStarted(shake);
        assertEquals(H5WebShowActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals(UrlConstants.signRuleUrl, rule.getStringExtra("url"));
    }

    @Test
    public void withoutWeChatTheSharePanelStaysOpenAndNoShakeIsGranted() {
        shake();
        waitFor(() -> shake.rlGoods.getVisibility() == View.VISIBLE);
        shake.btnShare2.performClick();
        Shown.dialog().findViewById(R.id.tv_share_wx_moment).performClick();
        assertEquals("请先安装微信或者升级到最新版", Shown.toast());
        assertTrue(Shown.dialog().isShowing());
        assertEquals(View.GONE, shake.llShake.getVisibility());
    }

    /**
     * Reads qubi from the first user in the backend's users JSON; TaskShareTest reuses this
     * helper, and every test here treats that entry as the demo account.
     */
    static int qubi() {
        return JSON.parseArray(TestBackend.json("users")).getJSONObject(0).getIntValue("qubi");
    }

    void shake() {
        Sensor s = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sends two readings 80 ms apart, with x going from 0 to 200 and gravity on z, each
        // stamped with System.nanoTime so the event times advance along with the sleeps.
        for (float x : new float[]{0, 200}) {
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s)
                    .setTimestamp(System.nanoTime()).setValues(new float[]{x, 0, 9.8f}).build());
        }
        // The condition is always true, so this does not wait on any state; callers check results
        // with their own waitFor calls.
        waitFor(() -> true);
    }
}
