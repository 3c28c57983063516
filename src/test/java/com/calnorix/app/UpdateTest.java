/*
 * Checks the update flow from the settings screen, with the installed version name lowered so that
 * the server's 1.0.0 counts as newer. Confirming the update dialog shows a toast and starts
 * UpdateService with the APK URL. With the backend stopped, the download fails and notification
 * 9998 shows a retry title. After a fresh backend is started and the retry broadcast is sent, the
 * service reaches progress 100 and writes a zip archive containing README.txt. The notification is
 * then removed, and no install screen starts because the archive is not signed like the app.
 */
package com.calnorix.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.common.UpdateTipDialog;
import com.calnorix.app.ui.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.zip.ZipFile;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anOlderAppOffersTheServersVersionAndDownloadsItRetryingFromTheNotification() throws Exception {
        // A version name of 0.9 makes the server's 1.0.0 the newer version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        // Marks the external storage that AppTest sets up as mounted, because the download is
        // written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity setting = (SettingActivity) Launch.start(new Intent(app, SettingActivity.class));
        setting.findViewById(R.id.btn_checkupdate).performClick();
        waitFor(() -> Shown.dialog() instanceof UpdateTipDialog);
        assertEquals("有新版本【1.0.0】\n赶快更新吧~~~", ((TextView) Shown.dialog().findViewById(R.id.tv_update_tip)).getText().toString());
        Shown.dialog().findViewById(R.id.btn_upgrade_app).performClick();
        assertEquals("正在下载利趣最新版...", Shown.toast());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("http://tapp.demoapp.example/download/app-1.0.0.apk", start.getStringExtra("apkUrl"));

        // With the backend stopped, the service's first download attempt fails.
        server.stop();
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        waitFor(() -> "下载失败,点击重试".equals(notified(R.id.tv_notify_title)));

        // Replaces the inherited server field, so the retry reaches a running backend.
        server = TestBackend.fresh();
        // Sends the retry action as a broadcast directly, instead of tapping the notification.
        app.sendBroadcast(new Intent("STATUS_BAR_COVER_CLICK_ACTION"));
        waitFor(() -> service.isInstalling);
        assertEquals(100, service.progress);
        try (ZipFile apk = new ZipFile(new File(AppPaths.downloadDir, "demoapp_new.apk"))) {
            assertTrue(apk.getEntry("README.txt") != null);
        }
        assertNull(notification());
        assertNull("an archive not signed like the app is not installed", shadowOf(app).getNextStartedActivity());
    }

    Notification notification() {
        // 9998 is the notification id the update service posts under.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9998);
    }

    String notified(int id) {
        Notification n = notification();
        // Returns null until a notification is posted, so waitFor keeps polling instead of
        // failing.
        return n == null ? null : ((TextView) n.contentView.apply(app, null).findViewById(id)).getText().toString();
    }
}
