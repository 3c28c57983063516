/*
 * Follows the daily sign-in reminder that the main screen starts. SignAlarmService goes foreground
 * under id 1001 and starts KeepAliveService, which stops itself. The alarm the service schedules
 * repeats every day at 14:23 GMT+8, and its first trigger falls within the next 24 hours. Sending
 * the alarm posts notification 110, and tapping it opens the splash screen with no target.
 */
package com.calnorix.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.ui.main.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignReminderTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHomeScreenStartsTheDailyReminderWhoseNotificationOpensTheApp() throws Exception {
        Launch.toMainScreen();
        Intent started;
        // The empty loop works only through its condition: each check takes one started-service
        // intent off the queue until the alarm service's intent comes up.
        while (!(started = shadowOf(app).getNextStartedService()).getComponent().getClassName().equals(SignAlarmService.class.getName())) {
        }
        SignAlarmService service = Robolectric.buildService(SignAlarmService.class, started).create().startCommand(0, 1).get();
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        // The next service started after the alarm service is the keep-alive helper.
        Intent keepAlive = shadowOf(app).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), keepAlive.getComponent().getClassName());
        KeepAliveService helper = Robolectric.buildService(KeepAliveService.class, keepAlive).create().startCommand(0, 1).get();
        assertTrue(shadowOf(helper).isStoppedBySelf());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Compares minutes since midnight in GMT+8: 14 × 60 + 23 = 863.
        assertEquals(14 * 60 + 23, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        // 86400000 ms is one day, so the trigger must be the next 14:23 and not a time already
        // past.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 86400000L);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        alarm.operation.send();
        waitFor(() -> true);
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(110);
        assertEquals("乐购网签到提醒", reminder.tickerText);
        // Clears earlier started activities so the next one read is the one the reminder opens.
        shadowOf(app).clearNextStartedActivities();
        reminder.contentIntent.send();
        waitFor(() -> true);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // The reminder opens the splash screen without the target extra that push notifications
        // carry.
        assertNull(open.getSerializableExtra("traget"));
    }
}
