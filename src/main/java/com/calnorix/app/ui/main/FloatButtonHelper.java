/*
 * Connects MainActivity to FloatViewService and passes calls between them. bindFloatService starts
 * the bind. When the connection arrives, the helper registers itself through the binder, asks the
 * service to fetch its float data and marks itself connected. The service calls back into
 * onFloatBtnClick and onCloseBtnClick when the floating button is tapped. Show and close requests
 * from the activity reach the service only while connected.
 */
package com.calnorix.app.ui.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calnorix.app.LQApplication;
import com.calnorix.app.bean.index.FloatData;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.h5.H5WebShowActivity;

public class FloatButtonHelper {
	MainActivity mainActivity;
	FloatViewService floatViewService;
	boolean isConnected;
	/**
	 * Set once the user taps close and never reset here, so every later showFloatBtn call does
	 * nothing.
	 */
	private boolean isClickCloseBtn = false;
	boolean isFloatBtnServiceBind = false;

	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			closeFloatBtn();
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Binding is asynchronous, so the activity may already be finishing when the
			// connection arrives; the service is then not stored or asked for data.
			if (mainActivity == null || mainActivity.isFinishing()) {
				return;
			}
			FloatViewService.MyBinder binder = (FloatViewService.MyBinder) service;
			// Handing this helper to the binder is what lets the service forward taps back to
			// onFloatBtnClick and onCloseBtnClick.
			floatViewService = binder.getService(FloatButtonHelper.this);
			floatViewService.getFloatData();
			isFloatBtnServiceBind = isConnected = true;
		}
	};

	public void bindFloatService(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		// bindService only reports whether the bind was accepted; isConnected stays false until
		// onServiceConnected runs.
		isFloatBtnServiceBind = mainActivity.bindService(new Intent(mainActivity, FloatViewService.class), conn,
				mainActivity.BIND_AUTO_CREATE);
	}

	public void unFloatBindService() {
		if (isConnected) {
			closeFloatBtn();
			if (isFloatBtnServiceBind) {
				mainActivity.unbindService(conn);
				isFloatBtnServiceBind = false;
			}
			isConnected = false;
			conn = null;
		}
	}

	public void closeFloatBtn() {
		if (floatViewService != null && isConnected) {
			try {
				// Exceptions from the service while removing its window are swallowed, so
				// unbinding still goes ahead.
				floatViewService.closeFloatBtn();
			} catch (Exception e) {
			}
		}
	}

	public void showFloatBtn() {
		if (isFloatBtnServiceBind && !isClickCloseBtn) {
			if (isConnected) {
				floatViewService.showFloatBtn();
			}
		}
	}

	public void onFloatBtnClick(FloatData floatData) {
		if (mainActivity == null || mainActivity.isFinishing() || floatData == null) {
			return;
		}
		// A logged-in user, or data that does not need login, opens the float URL in the web page;
		// otherwise a toast is shown and MainActivity switches to its login/register fragment.
		if (LQApplication.isLoggedIn() || !floatData.isNeedLogin()) {
			Intent intent = new Intent(mainActivity, H5WebShowActivity.class);
			intent.putExtra("url", floatData.getTgUrl());
			intent.putExtra("appShare", floatData.getShareInfo());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mainActivity.startActivity(intent);
		} else {
			RnToast.showToast(mainActivity, "领红包需要登录的哦~~~");
			mainActivity.changeFragment(MainActivity.LOGIN_REGISTER_FRAGMENT_TAG, false);
		}
	}

	public void onCloseBtnClick() {
		isClickCloseBtn = true;
		closeFloatBtn();
	}
}
