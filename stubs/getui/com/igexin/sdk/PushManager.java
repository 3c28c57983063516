// Stand-in for the GeTui push SDK's PushManager (not served by any registry). No push server is
// reached: initialize makes the device's client id once and keeps it in SharedPreferences, push
// on/off is kept there too, and feedback is recorded there as "feedback_<taskid>_<messageid>" =
// action id. Messages reach the app as the SDK's broadcast: action "com.igexin.sdk.action.<appid>"
// (appid from the manifest's PUSH_APPID meta-data, else the package name), limited to this
// package, extras "action" (10001 message with "taskid", "messageid", "payload"; 10002 with
// "clientid"). pushMessage sends a message the way the push server's delivery would.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui", Context.MODE_PRIVATE);
    }

    public void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        Bundle extras = new Bundle();
        extras.putInt("action", 10002);
        extras.putString("clientid", clientId);
        send(context, extras);
    }

    /** Null until initialize has run on this device. */
    public String getClientid(Context context) {
        return prefs(context).getString("clientid", null);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("push_on", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("push_on", false).apply();
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        prefs(context).edit().putInt("feedback_" + taskid + "_" + messageid, actionid).apply();
        return true;
    }

    /** Delivers a message; false, and nothing sent, before initialize or while push is off. */
    public static boolean pushMessage(Context context, String taskid, String messageid, byte[] payload) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("clientid", null) == null || !prefs.getBoolean("push_on", true)) {
            return false;
        }
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putString("taskid", taskid);
        extras.putString("messageid", messageid);
        extras.putByteArray("payload", payload);
        send(context, extras);
        return true;
    }

    private static void send(Context context, Bundle extras) {
        Object appId = null;
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            appId = meta == null ? null : meta.get("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
        }
        Intent intent = new Intent("com.igexin.sdk.action." + (appId != null ? appId : context.getPackageName()));
        context.sendBroadcast(intent.setPackage(context.getPackageName()).putExtras(extras));
    }
}
