package com.calnorix.app;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by SignAlarmService from API 18 on: it takes the same foreground id 1001 and stops at
 * once, which removes the notification while SignAlarmService stays in the foreground.
 */
public class KeepAliveService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1001, new Notification());
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
