package com.calnorix.app.api;

import android.content.Context;

import com.b.a.a.x;
import com.d.a.b_2;
import com.ys.androidutils.SharedPrefsUtils;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.List;

public class TaskApi extends BaseApi {

    public static void getJobList(Context context,int pageId, HttpResponseHandler handler) {
        x params = new x();
        // The key is "Pageid" here but "pageid" in getTaskList; each spelling is sent exactly as
        // written.
        params.a("Pageid", pageId);
        getRequest(context, "services/job", params, handler);
    }

    public static void signIn(Context context, String authToken, HttpResponseHandler handler){
        x params = new x();
        params.a("authToken", authToken);
        getRequest(context, "services/sign", params, handler);

    }

    public static void shareLotteryAgain(Context context, HttpResponseHandler handler){
        postRequest(context, "services/lotteryShareAgain", handler);
    }

    public static void shareJob(Context context, String authToken, int jobId, HttpResponseHandler handler) {
        x params = new x();
        params.a("authToken", authToken);
        params.a("jobId", jobId);
        params.a("From", "android");
        getRequest(context, "services/jobshare", params, handler);

    }

    public static void getTaskList(Context context, int pageId, HttpResponseHandler handler) {
        x params = new x();
        params.a("pageid", pageId);
        // The stamp is keyed by the endpoint path with a 0l default. A stored value that is not a
        // Long makes the cast throw.
        params.a("stamp", ((Long)SharedPrefsUtils.getValue(context, "services/tasklistnew", 0l)).longValue());
        getRequest(context, "services/tasklistnew", params, handler);

    }

    public static void getTaskStatus(Context context, List<Integer> taskIds, HttpResponseHandler handler) {
        x params = new x();
        // An exception from postRequest is caught here and never reaches the caller.
        // initHttp(context) runs before the message is passed to b_2.b, and the handler is not
        // called from this path.
        try {
            postRequest(context, "services/taskstatus", params, handler);
        } catch (Exception e) {
            initHttp(context);
            b_2.b(e.getMessage());
        }

    }

    public static void doTask(Context context, int taskId, String answer, HttpResponseHandler handler) {
        x params = new x();
        params.a("taskId", taskId);
        params.a("answer",answer);
        getRequest(context, "services/dotask", params, handler);

    }
}
