package com.calnorix.app.api;

import android.content.Context;

import com.b.a.a.q;
import com.b.a.a.x;
import com.d.a.b_2;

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
		x params = createAuthParams();
		params.a("from", "Android");
		params.a("version", version);
		getRequest(appContext, "services/getversion", params, handler);
	}
	
	public static void request(String url, q callBack) {
		HttpManager.getInstance().request(url, callBack);
	}
	
	/**
	 * 上传日志
	 * @param appContext
	 *            Application Context
	 */
	public static void uploadLog(Context appContext, File file,HttpResponseHandler handler) {
		x params = createAuthParams();
		try {
			params.a("filedata", file, "application/octet-stream");
			params.a(true);
			params.b(false);
			postRequest(appContext, "services/logoupdate", params, handler);
		} catch (FileNotFoundException e) {
			b_2.b(e.getMessage());
		}
	}
	
	public static void sendAdverStat(Context appContext, String json, HttpResponseHandler handler) {
        x params = new x();
        params.a("statJson", json);
        postRequest(appContext, "services/adverStat", params, handler);
    }

	public static void requestWithKey(Context appContext, String u, String k, HttpResponseHandler handler) {
		x params = new x();
		params.a("u", u);
		params.a("k", k);
		getRequest(appContext, "api/v2/qwer", params, handler);
	}

}
