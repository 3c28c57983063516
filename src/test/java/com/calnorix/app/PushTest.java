/*
 * Pushes JSON payloads through the push SDK and checks what the app shows for each, depending on
 * whether it counts as in the foreground. In the background a payload becomes a notification under
 * the payload's id, and its content intent opens the splash screen carrying the payload's target.
 * In the foreground a rebate payload shows a dialog and posts no notification, while an H5 payload
 * still posts a notification that opens the web screen with its URL. A feedback code kept in
 * shared preferences under the task and message ids shows whether a payload was displayed or
 * clicked.
 */
package com.calnorix.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.main.SplashActivity;
import com.calnorix.app.ui.mine.myfanli.MyFanLiActivity;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerForPush() {
        // Each test starts from an initialized push manager, which push() relies on.
        PushManager.getInstance().initialize(app);
    }

    @Test
    public void inTheBackgroundAPushBecomesANotificationThatOpensTheAppOnItsTarget() throws Exception {
        // Forces the background branch, so the payload is posted as a notification rather than
        // shown in a dialog.
        AppManager.isForeground = false;
        push("{\"id\":7,\"title\":\"新品上架\",\"content\":\"夏季女装专场开始了\",\"target\":2,\"jumpId\":3}");
        Notification n = notification(7);
        assertEquals("新品上架", n.tickerText);
        assertEquals("夏季女装专场开始了", text(n, R.id.tv_notify_desc));
        // The stored feedback code is 90001 once the notification is shown and becomes 90002 once
        // it is tapped, as checked further down.
        assertEquals(90001, feedback());

        n.contentIntent.send();
        // Running the main looper once lets the pending intent's send take effect before the
        // started activity is read.
        waitFor(() -> true);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // The extra key is spelled "traget", exactly as the app writes it.
        Traget target = (Traget) open.getSerializableExtra("traget");
        assertEquals(2, target.getTarget());
        assertEquals(3, target.getJumpId());
        assertEquals(90002, feedback());
    }

    @Test
    public void inTheForegroundARebatePushAsksInADialogAndAnH5PushOpensFromItsNotification() throws Exception {
        Launch.toMainScreen();
        // Drops the activities started while reaching the main screen, so the next started
        // activity is the one the dialog's button opens.
        shadowOf(app).clearNextStartedActivities();
        push("{\"id\":8,\"title\":\"返利到账\",\"content\":\"您有一笔返利已到账\",\"target\":8}");
        assertNull(notification(8));
        assertEquals("您有一笔返利已到账", ((TextView) Shown.dialog().findViewById(R.id.tv_message)).getText().toString());
        Shown.tapInDialog("马上查看");
        assertEquals(MyFanLiActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        push("{\"id\":9,\"title\":\"活动\",\"content\":\"双十一返利翻倍\",\"target\":3,\"h5Url\":\"http://tapp.demoapp.example/H5/act\"}");
        notification(9).contentIntent.send();
        waitFor(() -> true);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(H5WebShowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://tapp.demoapp.example/H5/act", open.getStringExtra("url"));
    }

    void push(String payload) {
        // Every push uses the same task and message ids, so feedback() always reads the same key.
        PushManager.pushMessage(app, "task1", "msg1", payload.getBytes());
        waitFor(() -> true);
    }

    int feedback() {
        // Returns 0 when no feedback has been recorded for this message.
        return app.getSharedPreferences("getui", Context.MODE_PRIVATE).getInt("feedback_task1_msg1", 0);
    }

    Notification notification(int id) {
        // Returns null when no notification with that id has been posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    String text(Notification n, int id) {
        // Inflates the notification's RemoteViews into a new view tree to read a text from its
        // custom layout.
        return ((TextView) n.contentView.apply(app, null).findViewById(id)).getText().toString();
    }
}
