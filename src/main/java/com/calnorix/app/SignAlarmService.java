/*
 * Foreground service that sets the sign-in alarm each time it is started and broadcasts a fixed
 * action when it is destroyed.
 */
package com.calnorix.app;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.calnorix.app.ui.sign.SignHelper;

public class SignAlarmService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Both branches go to the foreground with id 1001 and an empty Notification, and from API
        // level 18 on, KeepAliveService is started first.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(1001, new Notification());
        } else {
            Intent innerIntent = new Intent(this, KeepAliveService.class);
            startService(innerIntent);
            startForeground(1001, new Notification());

        }
        // The alarm is set on every start command, not just the first.
        SignHelper.setSignAlarm(this);
        return super.onStartCommand(intent, 2, startId);
    }

    @Override
    public void onDestroy() {
        com.orhanobut.logger.Logger.e("SignAlarmService is onDestroy");
        //发送广播重启自身
        sendBroadcast(new Intent("com.calnorix.app.SignAlarmServiceOnDestroy"));
        super.onDestroy();
    }
}
