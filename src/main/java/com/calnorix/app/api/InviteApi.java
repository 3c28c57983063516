/*
 * Requests one page of invite records or invite rewards.
 */
package com.calnorix.app.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import org.yx.android.httpframework.HttpResponseHandler;

public class InviteApi extends BaseApi {

    public static void getInviteList(Context context,int type,int page, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("pageId",page);
        // A type of 1 selects inviterecord and any other value selects invitereward; page is sent
        // as pageId.
        getRequest(context, type == 1 ? "services/inviterecord" : "services/invitereward", params, handler);
    }
}
