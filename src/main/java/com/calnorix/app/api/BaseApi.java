/*
 * Serves as the shared base for the API classes. init stores the application context and base URL,
 * points the HttpManager singleton at that URL and registers the device-wide common parameters
 * once; every get or post helper then refreshes the user common parameters before handing the
 * request to HttpManager. The other static helpers turn a parsed Result into updates of a
 * caller-owned list and LoadingUI, or map a Throwable to a user-facing string. init must run
 * before any request or getErrorMessage call, since both read the stored context.
 */
package com.calnorix.app.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.igexin.sdk.PushManager;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.RnToast;
import com.ys.androidutils.DeviceUtils;
import com.ys.androidutils.StringUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.yx.android.httpframework.HttpManager;
import org.yx.android.httpframework.HttpResponseHandler;
import org.yx.android.httpframework.JsonHelper;

public class BaseApi {

    /**
     * UrlConstants reads this when that class is first loaded, so its URLs include this value only
     * if init has already run.
     */
    public static String baseUrl = "";
    private static Context appContext;

    public static void init(Context context, String url) {
        appContext = context;
        baseUrl = url;

        HttpManager.getInstance().setBaseUrl(url);
        addDeviceParams();
    }

    /**
     * Each call returns a fresh RequestParams holding the current auth token, so requests built
     * from it don't share parameter objects.
     */
    protected static RequestParams createAuthParams() {
        RequestParams params = new RequestParams();
        params.put("authToken", LQApplication.getAuthToken());
        return params;
    }

    /**
     * Description: 返回友好的错误提示信息 <br>
     *
     * @param e Throwable对象
     * @return 友好的错误信息
     */
    public static String getErrorMessage(Throwable e) {
        Logger.e(e.getMessage());
        // Branch order matters because these types are IOException subclasses: ConnectException
        // checked after SocketException would get the socketexception text, and any of them
        // checked after IOException would get connectionrror. Throwables that are not IOExceptions
        // fall through to norespond.
        return e instanceof HttpResponseException ? appContext.getString(R.string.connectiontimeout) :
                e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException ? appContext.getString(R.string.connectiontimeout) :
                        e instanceof UnknownHostException || e instanceof ConnectException ? appContext.getString(R.string.connectionrror) :
                                e instanceof SocketException ? appContext.getString(R.string.socketexception) :
                                        e instanceof IOException ? appContext.getString(R.string.connectionrror) : appContext.getString(R.string.norespond);
    }

    //处理分页接口
    public static <T> Page handlePageResult(final Context context, Result<Page<T>> result, List<T> list, boolean isRefresh, LoadingUI lui, String hintMsg) {
        Page<T> page = null;
        // The page is returned only for OK_CODE; every other code returns null.
        if (Result.OK_CODE == result.getCode()) {
            page = result.getData();
            List<T> itemList = page.getList();
            // An empty page shows hintMsg, or the data_empty string when hintMsg is empty, and
            // leaves list unchanged.
            if (itemList == null || itemList.isEmpty()) {
                lui.loadingResult(StringUtils.isEmpty(hintMsg) ? context.getResources().getString(R.string.data_empty) : hintMsg);
            } else {
                lui.loadingResult("ok");
                // With isRefresh the list is replaced by this page; otherwise the page is appended
                // after the items already held.
                if (isRefresh) {
                    list.clear();
                    list.addAll(itemList);
                } else {
                    list.addAll(itemList);
                }
            }
        } else if (Result.NO_DATE_CODE == result.getCode()) {
            // NO_DATE_CODE changes the loading view only when nothing has been loaded yet, so a
            // later page with no data keeps the items already shown.
            if (list.isEmpty()) {
                lui.loadingResult(StringUtils.isEmpty(hintMsg) ? context.getResources().getString(R.string.data_empty) : hintMsg);
            }
        } else {
            // Any other code toasts the server message; with an empty list the loading view is
            // also set to fail.
            if (list.isEmpty()) {
                lui.loadingResult("fail");
                RnToast.showToast(context, result.getMsg());
            } else {
                RnToast.showToast(context, result.getMsg());
            }
        }
        return page;
    }

    //处理list
    public static <T> void handleListResult(final Context context, Result<List<T>> result, List<T> list, LoadingUI lui) {
        // Unlike handlePageResult, this always replaces the list rather than appending, and lui
        // may be null.
        if (Result.OK_CODE == result.getCode()) {
            final List<T> data = result.getData();
            if (data != null && !data.isEmpty()) {
                if (lui != null) {
                    lui.loadingResult("ok");
                }
                list.clear();
                list.addAll(data);
            } else if (list.isEmpty() && lui != null) {
                lui.loadingResult(context.getResources().getString(R.string.data_empty));
            }
        } else {
            // When list is empty but lui is null, the message goes to the toast branch instead.
            if (list.isEmpty() && lui != null) {
                lui.loadingResult(result.getMsg());
            } else {
                RnToast.showToast(context, result.getMsg());
            }
        }
    }

    //处理错误请求
    public static <T> void handleFailure(final Context context, String msg, List<T> list, LoadingUI lui) {
        // lui must be non-null whenever list is empty.
        if (list.isEmpty()) {
            lui.loadingResult("fail");
        } else {
            RnToast.showToast(context, msg);
        }
    }

    public static <T> T parseJson(String json, TypeReference<T> type) {
        return JsonHelper.parse(json, type);
    }

    /**
     * 初始化http
     */
    public static void initHttp(final Context context) {
        HttpManager.getInstance().init(context);
    }

    /**
     * 使用post方式发请求
     */
    protected static void postRequest(Context appContext, String url, RequestParams params, HttpResponseHandler handler) {
        // 参数中含有 authToken, 不写入日志
        Logger.d("postRequest = " + url, new Object[0]);
        // Common parameters live on the shared HttpManager, so refreshing them here makes each
        // request carry the token current at call time.
        addUserParams();
        HttpManager.getInstance().post(appContext, url, params, handler);
    }

    /**
     * 使用post方式发请求
     */
    protected static void postRequest(Context appContext, String url, HttpResponseHandler handler) {
        addUserParams();
        HttpManager.getInstance().post(appContext, url, handler);
    }

    /**
     * 使用get方式发请求
     */
    protected static void getRequest(Context appContext, String url, RequestParams params, HttpResponseHandler handler) {
        // 参数中含有 authToken, 不写入日志
        Logger.d("getRequest = " + url, new Object[0]);
        addUserParams();
        HttpManager.getInstance().get(appContext, url, params, handler);
    }

    private static void addUserParams() {
        HttpManager http = HttpManager.getInstance();
        http.addCommonParam("usToken", LQApplication.getAuthToken());
        try {
            // A failure to read the push client id is ignored, so the request still goes out.
            http.addCommonParam("gtCid", PushManager.getInstance().getClientid(appContext));
        } catch (Exception e) {
            // 获取个推 clientid 失败时忽略
        }
    }

    private static void addDeviceParams() {
        HttpManager http = HttpManager.getInstance();
        // This runs once from init, so values such as netType reflect the device state at that
        // moment, not at each request.
        http.addCommonParam("devid", DeviceUtils.getDeviceId(appContext));
        http.addCommonParam("netType", StringUtils.getNetType(appContext));
        http.addCommonParam("os", "android");
        http.addCommonParam("osVersion", StringUtils.getOsVersion());
        http.addCommonParam("appType", "android");
        http.addCommonParam("appVersion", StringUtils.getAppVersion(appContext));
        http.addCommonParam("tgChannel", StringUtils.getChannel(appContext));
        http.addCommonParam("package", appContext.getPackageName());
    }

}
