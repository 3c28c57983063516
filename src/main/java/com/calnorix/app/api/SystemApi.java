/*
 * Static wrappers for version checks, log upload, advertisement statistics and a keyed GET, all
 * routed through BaseApi. The exception is request, which passes a URL and file handler straight
 * to HttpManager and so skips the per-request user parameters.
 */
package com.calnorix.app.api;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;

import org.yx.android.httpframework.HttpManager;
import org.yx.android.httpframework.HttpResponseHandler;

public class SystemApi extends BaseApi {
	/**
	 * 检查版本
	 * @param appContext
	 *            Application Context
	 */
	public static void getVersion(Context appContext,String version, HttpResponseHandler handler) {
		RequestParams params = createAuthParams();
		params.put("from", "Android");
		params.put("version", version);
		getRequest(appContext, "services/getversion", params, handler);
	}
	
	public static void request(String url, FileAsyncHttpResponseHandler callBack) {
		HttpManager.getInstance().request(url, callBack);
	}
	
	/**
	 * 上传日志
	 * @param appContext
	 *            Application Context
	 */
	public static void uploadLog(Context appContext, File file,HttpResponseHandler handler) {
		RequestParams params = createAuthParams();
		try {
			// If the file can't be opened, FileNotFoundException is logged and no request is sent,
			// so handler is never called.
			params.put("filedata", file, "application/octet-stream");
			// A repeatable entity lets the multipart body be sent again if the client retries.
			params.setHttpEntityIsRepeatable(true);
			params.setUseJsonStreamer(false);
			postRequest(appContext, "services/logoupdate", params, handler);
		} catch (FileNotFoundException e) {
			Logger.e(e.getMessage());
		}
	}
	
	public static void sendAdverStat(Context appContext, String json, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("statJson", json);
        postRequest(appContext, "services/adverStat", params, handler);
    }

	/**
	 * u and k are sent unchanged as GET parameters, with no authToken parameter.
	 */
	public static void requestWithKey(Context appContext, String u, String k, HttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("u", u);
		params.put("k", k);
		getRequest(appContext, "api/v2/qwer", params, handler);
	}

}
