/*
 * Base for request callbacks. Success is a no-op unless overridden. A failure drops the status,
 * headers and body and passes only the Throwable to onFailure(Throwable), which also does nothing
 * by default.
 */
package org.yx.android.httpframework;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 请求回调：onStart / onSuccess / onFailure / onFinish / onRetry 按需重写
 */
public abstract class HttpResponseHandler extends AsyncHttpResponseHandler {

	public HttpResponseHandler() {
		super();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	}

	/**
	 * 默认交给 onFailure(Throwable)
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailure(error);
	}

	protected void onFailure(Throwable error) {
	}
}
