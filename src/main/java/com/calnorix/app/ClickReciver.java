/*
 * Handles taps on notifications from AlarmReceiver and GeTuiPushReceiver. It reads an optional
 * serialized target and opens it directly when the app is in the foreground; otherwise it restarts
 * through SplashActivity with the target attached. Finally it reports feedback code 90002 to the
 * push SDK with the task and message ids.
 */
package com.calnorix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.index.GoodsHelper;
import com.calnorix.app.ui.index.brand.ZCActivity;
import com.calnorix.app.ui.main.SplashActivity;

/**
 * 通知单击事件接收器
 */
public class ClickReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is kept in a field because jumpByTarget takes only the target, so
        // jumpByTarget must run after onReceive has set it.
        this.context = context;
        Traget traget = (Traget) intent.getSerializableExtra("push_target");

        openTarget(context, traget);

        String taskId = intent.getStringExtra("taskId");
        String messageId = intent.getStringExtra("messageId");
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90002);
    }

    private void openTarget(Context context, Traget target) {
        // A null target or a background app always goes through the splash screen. NEW_TASK is
        // required to start an activity from a receiver context, and CLEAR_TOP reuses a splash
        // instance already in the task by removing the activities above it.
        if (AppManager.isForeground && target != null) {
            jumpByTarget(target);
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            if (target != null) {
                intent.putExtra("traget", target);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
    private Context context;

    public void jumpByTarget(Traget traget) {
        // Target codes other than 2, 3, 6 and 7 fall through every branch, so the tap opens
        // nothing.
        int target = traget.getTarget();
        //专场
        if (target == 2) {
            Intent intent = new Intent(context, ZCActivity.class);
            intent.putExtra("zcId", traget.getJumpId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        //跳转H5
        else if (target == 3) {
            Intent intent = new Intent(context, H5WebShowActivity.class);
            intent.putExtra("url", traget.getH5Url());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        //商品类型
        else if (target == 6 || target == 7) {
            GoodsHelper.jumpGoodsDetail(context, traget);
        }
    }

}
