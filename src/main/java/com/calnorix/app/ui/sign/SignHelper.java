/*
 * Schedules a daily reminder and keeps its background service running. startAlarmService starts
 * SignAlarmService only when no service with that class name is already running. setSignAlarm
 * registers a repeating wake-up broadcast to AlarmReceiver at 14:23 GMT+8.
 */
package com.calnorix.app.ui.sign;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.calnorix.app.AlarmReceiver;
import com.calnorix.app.SignAlarmService;
import com.ys.androidutils.StringUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class SignHelper {

    public static void startAlarmService(Context context) {
        if (!StringUtils.isServiceRunning(context.getApplicationContext(), "com.calnorix.app.SignAlarmService")) {
            Logger.d("start SignAlarmService!");
            context.getApplicationContext().startService(new Intent(context.getApplicationContext(), SignAlarmService.class));
        } else {
            Logger.d("SignAlarmService is started!");
        }
    }

    public static void setSignAlarm(Context context) {
        Intent myReceiverIntent = new Intent(context, AlarmReceiver.class);
        myReceiverIntent.setAction("com.calnorix.app.alarmreceiver");
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent for this receiver and action, so
        // calling this method again replaces the old alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myReceiverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        long current = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        // The zone is set before the fields, so the hour and minute below are read as GMT+8
        // wall-clock time rather than the device's own zone.
        now.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        now.set(Calendar.MINUTE, 23);
        now.set(Calendar.HOUR_OF_DAY, 14);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        //今天的时间已过则推到明天
        if (now.getTimeInMillis() < current) {
            now.add(Calendar.DATE, 1);
        }
        AlarmManager systemService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is at the computed time, then once a day. For example,
        // a call at 15:00 GMT+8 first fires at 14:23 the next day.
        systemService.setRepeating(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        Logger.d("SignHelper ： 设置闹钟成功");
    }
}
