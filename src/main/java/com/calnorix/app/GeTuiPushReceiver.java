/*
 * Handles push SDK broadcasts, acting only on action 10001 when a payload is present. It sends
 * feedback code 90001, parses the payload as JSON into a PushMsg and builds its target. Targets 7,
 * 8, 11 and 12 that arrive while the app is in the foreground become a dialog over the top
 * activity, handled by PushDialogListener. Every other message becomes a status-bar notification
 * whose tap goes to ClickReciver. Parse errors are logged and the message is dropped.
 */
package com.calnorix.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.igexin.sdk.PushManager;
import com.calnorix.app.bean.common.PushMsg;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.ys.androidutils.TimeUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import org.yx.android.httpframework.JsonUtils;

/**
 * 功能描述: 个推SDK消息接收器<br>
 */
public class GeTuiPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        org.droidparts.util.L.v(bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Feedback is sent before parsing, so receipt is reported even when the
                    // payload turns out not to be valid JSON.
                    String taskId = bundle.getString("taskid");
                    String messageId = bundle.getString("messageid");
                    PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
                    String data = new String(payload);
                    org.droidparts.util.L.w("GetuiSdkDemoreceiver payload : " + data);
                    try {
                        // PushMsgReference supplies the generic type to the JSON parser, and a
                        // null result is skipped without any notification.
                        PushMsg pushMsg = JsonUtils.parseObject(data, new PushMsgReference(this));
                        if (pushMsg != null) {
                            com.orhanobut.logger.Logger.d("pushMsg : " + pushMsg.getContent());
                            Traget traget = pushMsg.packageTraget();
                            // Example: target 7 with the app in the foreground opens a dialog. The
                            // same message in the background, or a target 2 message in either
                            // state, becomes a notification.
                            if ((traget.getTarget() == 7 || traget.getTarget() == 8
                                    || traget.getTarget() == 11 || traget.getTarget() == 12)
                                    && AppManager.isForeground) {
                                showPushDialog(context, pushMsg.getContent(), traget);
                            } else {
                                showPushNotification(context, pushMsg, taskId, messageId);
                            }
                        }
                    } catch (Exception e) {
                        com.orhanobut.logger.Logger.e(e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * 显示推送通知
     */
    @SuppressWarnings("deprecation")
    private void showPushNotification(Context context, PushMsg pushMsg, String taskId, String messageId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = pushMsg.getTitle();
        notification.when = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            notification.priority = Notification.PRIORITY_HIGH;
        }
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        notification.contentView = view;
        view.setTextViewText(R.id.tv_notify_title, pushMsg.getTitle());
        view.setTextViewText(R.id.tv_notify_desc, pushMsg.getContent());
        view.setTextViewText(R.id.tv_notify_time, TimeUtils.formatHourMinute(System.currentTimeMillis()));

        Intent clickIntent = new Intent(context, ClickReciver.class);
        // The tap intent carries the target and both SDK ids, so ClickReciver can open the target
        // and send its own feedback.
        clickIntent.putExtra("push_target", pushMsg.packageTraget());
        clickIntent.putExtra("taskId", taskId);
        clickIntent.putExtra("messageId", messageId);

        // The message id serves as both request code and notification id. Different messages
        // therefore get separate PendingIntents and notifications, and a repeated id replaces the
        // earlier notification and its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, pushMsg.getId(),
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        notificationManager.notify(pushMsg.getId(), notification);
    }

    private void showPushDialog(Context context, String pushMsg, Traget traget) {
        // A dialog needs an activity window, so the newest activity in AppManager's stack is used,
        // and nothing is shown when it is null.
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity != null) {
            DialogBuilder.showDialog(activity, pushMsg, "忽略", "马上查看", DialogAnimation.Fall, new PushDialogListener(this, traget, context));
        }
    }
}
