// Stand-in for the QQ open SDK's WPA (chat with a QQ number): opens the QQ client's chat through its
// mqqwpa:// link; answers 0 when started, -1 when no app on the device takes the link.
package com.tencent.open.wpa;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.connect.auth.QQToken;

public class WPA {
    private final Context context;

    public WPA(Context context, QQToken token) {
        this.context = context;
    }

    public int startWPAConversation(String uin, String message) {
        return open(context, uin, message);
    }

    public int startWPAConversation(Activity activity, String uin, String message) {
        return open(activity, uin, message);
    }

    private static int open(Context context, String uin, String message) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="
                + Uri.encode(uin) + "&msg=" + Uri.encode(message)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return 0;
        } catch (ActivityNotFoundException e) {
            return -1;
        }
    }
}
