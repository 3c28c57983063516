/*
 * Turns an alarm broadcast into a sign-in reminder notification. It builds a custom RemoteViews
 * notification with default sound and auto-cancel. Tapping it sends a broadcast to ClickReciver
 * with zero taskId and messageId extras and no push target.
 */
package com.calnorix.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.ys.androidutils.TimeUtils;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Putting the constant first keeps a null action from throwing, and any other action is
        // ignored.
        if ("com.calnorix.app.alarmreceiver".equals(action)) {
            com.orhanobut.logger.Logger.e("AlarmReceiver 时间到");
            showNotification(context);
        }
    }

    /**
     * 显示签到提醒通知
     */
    @SuppressWarnings("deprecation")
    private void showNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        String tip = "乐购网签到提醒";
        notification.tickerText = tip;
        notification.when = System.currentTimeMillis();
        // The priority field is set only on KitKat and newer, so older devices keep the default
        // priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            notification.priority = Notification.PRIORITY_HIGH;
        }
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        notification.contentView = view;
        view.setTextViewText(R.id.tv_notify_title, tip);
        String desc = "亲，您今天还未签到哦，签到即送集分宝，连续签到7天送福袋";
        view.setTextViewText(R.id.tv_notify_desc, desc);
        view.setTextViewText(R.id.tv_notify_time, TimeUtils.formatHourMinute(System.currentTimeMillis()));

        Intent clickIntent = new Intent(context, ClickReciver.class);
        clickIntent.putExtra("taskId", 0);
        clickIntent.putExtra("messageId", 0);

        // Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one PendingIntent
        // slot and overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        // The fixed id 110 makes a new reminder replace one that is still showing instead of
        // adding a second.
        notificationManager.notify(110, notification);
    }
}
