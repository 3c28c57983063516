/*
 * Handles taps on the update notification using the flags DownloadHandler sets. After a finished
 * download a tap starts installation again, and after a failure it restarts DownloadThread and
 * shows the downloading text. While a download is running a tap does nothing.
 */
package com.calnorix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationClickReceiver extends BroadcastReceiver {
    final UpdateService service;

    NotificationClickReceiver(final UpdateService service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("STATUS_BAR_COVER_CLICK_ACTION")) {
            if (!service.isDownloading && service.isInstalling) {
                service.installApk();
            } else if (!service.isDownloading && !service.isInstalling) {
                service.isDownloading = false;
                service.isInstalling = false;
                new DownloadThread(service).start();
                service.updateNotificationText("正在下载", "已下载" + service.progress + "%");
                service.notificationManager.notify(service.notificationId, service.notification);
            }
        }
    }
}
