/*
 * Task, job and sign-in requests. Each method starts from a fresh RequestParams rather than
 * createAuthParams(), except shareLotteryAgain, which sends no params. Each hands path and handler
 * to getRequest or postRequest.
 */
package com.calnorix.app.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.ys.androidutils.SharedPrefsUtils;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.List;

public class TaskApi extends BaseApi {

    public static void getJobList(Context context,int pageId, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The page key is spelled Pageid here but pageid in getTaskList.
        params.put("Pageid", pageId);
        getRequest(context, "services/job", params, handler);
    }

    public static void signIn(Context context, String authToken, HttpResponseHandler handler){
        RequestParams params = new RequestParams();
        // The token is the caller's argument, and nothing else is added.
        params.put("authToken", authToken);
        getRequest(context, "services/sign", params, handler);

    }

    public static void shareLotteryAgain(Context context, HttpResponseHandler handler){
        postRequest(context, "services/lotteryShareAgain", handler);
    }

    public static void shareJob(Context context, String authToken, int jobId, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("authToken", authToken);
        params.put("jobId", jobId);
        // From is always the fixed string "android".
        params.put("From", "android");
        getRequest(context, "services/jobshare", params, handler);

    }

    public static void getTaskList(Context context, int pageId, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageid", pageId);
        // stamp is read from SharedPrefsUtils under the path string, with 0l as the default, as in
        // the home requests.
        params.put("stamp", ((Long)SharedPrefsUtils.getValue(context, "services/tasklistnew", 0l)).longValue());
        getRequest(context, "services/tasklistnew", params, handler);

    }

    public static void getTaskStatus(Context context, List<Integer> taskIds, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The list object itself is put under taskIds. It is not serialized to a string first,
        // unlike the ids in UserApi's clear methods.
        params.put("taskIds", taskIds);
        // An exception from postRequest is caught here and never reaches the caller.
        // initHttp(context) runs before the message is passed to Logger.e, and the handler is not
        // called from this path.
        try {
            postRequest(context, "services/taskstatus", params, handler);
        } catch (Exception e) {
            initHttp(context);
            Logger.e(e.getMessage());
        }

    }

    public static void doTask(Context context, int taskId, String answer, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("taskId", taskId);
        // answer is sent next to taskId.
        params.put("answer",answer);
        getRequest(context, "services/dotask", params, handler);

    }
}
