/*
 * Handles broadcasts from the push SDK, branching on the integer "action" extra. For action 10001
 * it sends a feedback receipt for the message through PushManager, then logs any payload as text.
 * For action 10002 it logs the client ID, and it ignores every other action.
 */
package com.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;

/**
 * 功能：个推消息广播处理<br>
 */
public class PushDemoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        // The bundle is read with no null check, so an intent without extras fails here.
        switch (bundle.getInt("action")) {
        case 10001:
            // 获取透传数据
            byte[] payload = bundle.getByteArray("payload");
            // taskid and messageid identify the delivered message in the feedback call below,
            // which runs even when the payload is null.
            String taskid = bundle.getString("taskid");
            String messageid = bundle.getString("messageid");
            // 上报第三方回执
            PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
            if (payload != null) {
                // Decodes with the platform default charset.
                String data = new String(payload);
                Log.d("GetuiSdkDemo", "Got Payload:" + data);
            }
            break;
        case 10002:
            // 获取ClientID(CID)
            String cid = bundle.getString("clientid");
            Log.d("GetuiSdkDemo", "clientid=====" + cid);
            break;
        default:
            break;
        }
    }
}
