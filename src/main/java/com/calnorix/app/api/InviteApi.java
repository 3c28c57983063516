package com.calnorix.app.api;

import android.content.Context;

import com.b.a.a.x;
import org.yx.android.httpframework.HttpResponseHandler;

public class InviteApi extends BaseApi {

    public static void getInviteList(Context context,int type,int page, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("pageId",page);
        // type 1 selects the invite record list; any other value selects the reward list.
        getRequest(context, type == 1 ? "services/inviterecord" : "services/invitereward", params, handler);
    }
}
