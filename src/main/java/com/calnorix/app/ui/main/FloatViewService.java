/*
 * Bound service that fetches float-button data, downloads its image into AppPaths.downloadDir and
 * shows it as a FloatView window through WindowManager. getFloatData is called after binding. On
 * an OK result it stores floatData and calls downloadGif, which reuses a cached file of the same
 * name or downloads it, then initFloatBtn builds the view and its window params. isInit records
 * that the view exists and isShow whether it is attached; these two flags guard closeFloatBtn and
 * showFloatBtn. Taps on the view go to the FloatButtonHelper that getService stored in MyBinder.
 */
package com.calnorix.app.ui.main;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;
import com.calnorix.app.AppManager;
import com.calnorix.app.AppPaths;
import com.calnorix.app.LQApplication;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.SystemApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.FloatData;
import com.calnorix.app.ui.custom.FloatView;

import com.alibaba.fastjson.TypeReference;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;
import org.yx.android.httpframework.JsonUtils;

public class FloatViewService extends Service implements FloatView.FloatListener {
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams layoutParams;
	private FloatView floatView;
	private boolean isShow = false;
	/**
	 * True once initFloatBtn has created floatView and set layoutParams; showFloatBtn needs both.
	 */
	private boolean isInit = false;

	/**
	 * Last data from getRedBag; passed to the helper on every tap of the button.
	 */
	FloatData floatData;

	private MyBinder myBinder;

	public FloatViewService() {
		super();
		myBinder = new MyBinder();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return myBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public void getFloatData() {
		HomeApi.getRedBag(FloatViewService.this, new HttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Parse errors and non-OK codes are ignored, so floatData keeps its previous value
				// and no download starts.
				try {
					Result<FloatData> result = JsonUtils.parseObject(new String(responseBody),
							new TypeReference<Result<FloatData>>() {
							});
					if (Result.OK_CODE == result.getCode()) {
						floatData = result.getData();
						downloadGif();
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}
		});
	}

	final void downloadGif() {
		String imgUrl = floatData.getImgUrl();
		// The saved name is the URL's last path segment, e.g. a/b/bag.gif is saved as bag.gif, so
		// a later fetch of the same URL finds the cached file.
		String name = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
		File dir = new File(AppPaths.downloadDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		final File saveFile = new File(dir, name);
		// A cached file that cannot be turned into the view is deleted, so the next fetch
		// downloads it again.
		if (saveFile.exists()) {
			try {
				initFloatBtn(saveFile);
			} catch (Exception e) {
				Logger.e(e.getMessage());
				saveFile.delete();
			}
		} else {
			SystemApi.request(imgUrl, new FileAsyncHttpResponseHandler(saveFile) {

				@Override
				public void onProgress(int downloaded, int total) {
					Logger.d(downloaded + "/" + total);
					super.onProgress(downloaded, total);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
					Logger.e(throwable.getMessage());
					// The partial file is removed on failure or cancel so it is not taken for a
					// cached image next time.
					saveFile.delete();
				}

				@Override
				public void onCancel() {
					saveFile.delete();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, File redBag) {
					try {
						initFloatBtn(redBag);
					} catch (Exception e) {
						Logger.e(e.getMessage());
						saveFile.delete();
					}
				}

			});
		}
	}

	final void initFloatBtn(final File gifFile) throws IOException {
		floatView = new FloatView(FloatViewService.this, gifFile);
		floatView.setFloatListener(this);
		mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = ((LQApplication) getApplicationContext()).getLayoutParams();
		// A TYPE_TOAST window flagged NOT_FOCUSABLE and NOT_TOUCH_MODAL takes no key input and
		// lets touches outside the button reach the windows beneath it.
		layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = floatView.getViewWidth();
		layoutParams.height = floatView.getViewHeight();
		// Adding a view that is already attached would throw, hence the parent check.
		if (floatView.getParent() == null) {
			mWindowManager.addView(floatView, layoutParams);
			floatView.autoMove();
		}
		isShow = true;
		isInit = true;
		// Only the main screen shows the float button
		if (!(AppManager.getInstance().getTopActivity() instanceof MainActivity)) {
			// The view stays initialised, so showFloatBtn can attach it again once MainActivity is
			// on top.
			closeFloatBtn();
		}
	}

	public void closeFloatBtn() {
		// isShow guards removeView, which throws for a view that is not attached.
		if (isShow) {
			isShow = false;
			mWindowManager.removeView(floatView);
		}
	}

	public void showFloatBtn() {
		// Before initFloatBtn has run there is no view or params, so the call is ignored.
		if (!isShow && isInit) {
			if (floatView.getParent() == null) {
				mWindowManager.addView(floatView, layoutParams);
			}
			isShow = true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the overlay window so it does not stay on screen after the service ends.
		closeFloatBtn();
	}

	@Override
	public void onFloatBtnClick() {
		// In the flow shown, getService stores the helper before getFloatData runs, and the view
		// only exists after that fetch, so the helper is set by the time a tap arrives.
		myBinder.floatButtonHelper.onFloatBtnClick(floatData);
	}

	@Override
	public void onCloseBtnClick() {
		myBinder.floatButtonHelper.onCloseBtnClick();
	}

	public class MyBinder extends Binder {
		FloatButtonHelper floatButtonHelper;

		public FloatViewService getService(FloatButtonHelper helper) {
			// Stores the caller for forwarding taps; a later caller replaces the earlier one.
			floatButtonHelper = helper;
			return FloatViewService.this;
		}

	}
}
