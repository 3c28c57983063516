/*
 * Started with an apkUrl extra, startDownload chooses the target file, posts a custom notification
 * whose cancel area is wired to a NotificationClickReceiver, and starts a DownloadThread. A
 * DownloadHandler is created along with the service. installApk opens the system installer for
 * apkFile only when hasSameSignature accepts it. The package-private fields, such as apkFile, the
 * progress counters and the state flags, are open to those helpers within the package.
 */
package com.calnorix.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ys.androidutils.TimeUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateService extends Service {

    NotificationManager notificationManager = null;// 状体栏通知
    Notification notification = null;// 通知
    private Intent updateIntent = null;// 更新应用程序Intent
    private PendingIntent pendingIntent = null;
    private boolean isRunning = true;// 是否在下载
    boolean isDownloading = false;
    boolean isInstalling = false;// 是否在安装

    /**
     * A fixed id, so each notify call updates the same download notification.
     */
    int notificationId = 9998;// 通知ID
    private boolean isPaused = false;
    private RemoteViews notificationView;

    private BroadcastReceiver statusBarReceiver = new NotificationClickReceiver(this);

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String apkUrl = intent.getStringExtra("apkUrl");
        startDownload(apkUrl);

        return 2;
    }

    Handler handler = new DownloadHandler(this);

    public void startDownload(String urlApk) {
        apkUrl = urlApk;
        // sdcard是否存在
        boolean sdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // When external storage is not mounted, apkFile keeps its old value, which is null on a
        // fresh service, and hasSameSignature then rejects it at install time.
        if (sdcardExist) {
            File dirDownloadPath = new File(AppPaths.downloadDir);
            if (!dirDownloadPath.exists()) {
                dirDownloadPath.mkdirs();
            }
            // The same file name is used every time, so each download targets the previous APK's
            // path.
            apkFile = new File(dirDownloadPath, "demoapp_new.apk");
        }
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        // 设置任务栏中下载进程图标
        notification.icon = R.drawable.ic_launcher;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = "开始下载新版本";
        notification.when = System.currentTimeMillis();
        // 设置通知的事件消息
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_download_layout);
        notification.contentView = notificationView;
        notificationView.setTextViewText(R.id.tv_download_time, TimeUtils.formatHourMinute(System.currentTimeMillis()));
        // updateNotificationText writes into notificationView, so it works only once the view
        // exists. Changes appear only when notify is called again.
        updateNotificationText("开始下载新版本", "准备下载...");
        IntentFilter filter = new IntentFilter();
        filter.addAction("STATUS_BAR_COVER_CLICK_ACTION");
        // The receiver is registered before the cancel PendingIntent exists, and its filter
        // matches the broadcast's action string exactly.
        registerReceiver(statusBarReceiver, filter);
        Intent buttonIntent = new Intent("STATUS_BAR_COVER_CLICK_ACTION");
        // With request code 0 and flags 0, a matching PendingIntent that already exists is
        // returned unchanged.
        PendingIntent intent_button = PendingIntent.getBroadcast(this, 0, buttonIntent, 0);

        notificationView.setOnClickPendingIntent(R.id.ll_cancel_download, intent_button);
        notificationManager.notify(notificationId, notification);

        // 开始下载
        new DownloadThread(this).start();
    }


    final void updateNotificationText(String title, String desc) {
        notificationView.setTextViewText(R.id.tv_notify_title, title);
        notificationView.setTextViewText(R.id.tv_download_desc, desc);
    }

    final void installApk() {
        // When the check fails, nothing is installed and nothing is reported.
        if (!hasSameSignature(this, apkFile)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A Service is not an activity context, so NEW_TASK is required to start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Also used by the old shells' self-update (MainActivity, TabSample) before they install.
     */
    static boolean hasSameSignature(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects archives that can't be parsed, carry no signatures or declare another package
        // name.
        if (archiveInfo == null || archiveInfo.signatures == null || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            Signature[] installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Signatures are compared as sets, so order and duplicates are ignored. Example:
            // installed {A} and archive {A} match, installed {A} and archive {A, B} don't, and any
            // archive fails if looking up the installed package throws.
            return installed != null && new HashSet<Signature>(Arrays.asList(installed))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    String apkUrl;
    File apkFile;

    int progress = 0;
    int maxProgress = 0;
    long downloadSize = 0;
}
