/*
 * Turns the integer codes posted by DownloadThread into service state and notification updates: 0
 * marks the download finished and starts installing, 2 shows the current percentage, -1 shows a
 * retry prompt, and any other code stops the service. The isDownloading and isInstalling flags set
 * here are the ones NotificationClickReceiver reads to decide what a notification tap does.
 */
package com.calnorix.app;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    final UpdateService service;

    DownloadHandler(final UpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Runs on the looper of the thread that constructed this Handler, so the flags and the
        // notification are changed there rather than on the download thread.
        switch (msg.what) {
            // 下载完成
            case 0:
                service.isDownloading = false;
                service.isInstalling = true;
                service.updateNotificationText("示例商城", "已下载完成,请点击安装");
                service.notificationManager.notify(service.notificationId, service.notification);
                service.notificationManager.cancel(service.notificationId);
                service.installApk();
                break;
            case 2:
                service.isDownloading = true;
                service.isInstalling = false;
                service.updateNotificationText("正在下载", "已下载" + service.progress + "%");
                service.notificationManager.notify(service.notificationId, service.notification);
                break;
            case -1:
                service.isDownloading = false;
                service.isInstalling = false;
                service.updateNotificationText("下载失败,点击重试", "已下载" + service.progress + "%");
                service.notificationManager.notify(service.notificationId, service.notification);
                break;
            default:
                service.stopSelf();
        }
    }
}
