package org.yx.android.httpframework;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.client.UserTokenHandler;
import org.apache.http.client.protocol.RequestProxyAuthentication;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求管理：包装 AsyncHttpClient，相对地址拼在 baseUrl 后，公共参数随每个请求发出
 */
public class HttpManager {

	private static HttpManager instance;

	private final AsyncHttpClient client = new AsyncHttpClient();
	private final Map<String, String> commonParams = new LinkedHashMap<String, String>();
	private String baseUrl = "";

	private HttpManager() {
		client.setTimeout(15000);
		// All requests share the client's one HttpContext, and these two steps read the connection from it: beside
		// another request they would read that one's connection, perhaps already released. No proxy, login or TLS
		// is used, so the user token is null, as the default handler finds for plain HTTP.
		DefaultHttpClient http = (DefaultHttpClient) client.getHttpClient();
		http.removeRequestInterceptorByClass(RequestProxyAuthentication.class);
		http.setUserTokenHandler(new UserTokenHandler() {
			@Override
			public Object getUserToken(HttpContext context) {
				return null;
			}
		});
	}

	public static synchronized HttpManager getInstance() {
		if (instance == null)
			instance = new HttpManager();
		return instance;
	}

	/**
	 * 初始化：取消该 Context 发起、尚未完成的请求（页面销毁时调用）
	 */
	public void init(Context context) {
		client.cancelRequests(context, true);
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl == null ? "" : baseUrl;
	}

	/**
	 * 公共参数，同名覆盖；请求自己的同名参数优先
	 */
	public synchronized void addCommonParam(String key, String value) {
		commonParams.put(key, value);
	}

	public void get(Context context, String url, RequestParams params, HttpResponseHandler handler) {
		client.get(context, getAbsoluteUrl(url), withCommonParams(params), handler);
	}

	public void post(Context context, String url, RequestParams params, HttpResponseHandler handler) {
		client.post(context, getAbsoluteUrl(url), withCommonParams(params), handler);
	}

	public void post(Context context, String url, HttpResponseHandler handler) {
		post(context, url, null, handler);
	}

	/**
	 * 下载文件，url 为完整地址
	 */
	public void request(String url, FileAsyncHttpResponseHandler handler) {
		client.get(url, handler);
	}

	private String getAbsoluteUrl(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://")) ? url : baseUrl + url;
	}

	private synchronized RequestParams withCommonParams(RequestParams params) {
		if (params == null)
			params = new RequestParams();
		for (Map.Entry<String, String> e : commonParams.entrySet()) {
			if (!params.has(e.getKey()))
				params.put(e.getKey(), e.getValue());
		}
		return params;
	}
}
