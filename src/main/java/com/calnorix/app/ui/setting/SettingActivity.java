/*
 * Settings screen that shows the app version and keeps two on/off preferences in shared
 * preferences. It also handles logout, update checks, cache clearing, feedback, the about page and
 * a purchase shortcut. Network actions show a loading dialog and pass a response handler that
 * names onLogout or onCheckUpdate, and each of those closes the dialog before reading the result.
 * Cache clearing runs on a worker thread and reports back through handler, which closes the same
 * dialog.
 */
package com.calnorix.app.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.fastjson.TypeReference;
import com.igexin.sdk.PushManager;
import com.calnorix.app.AppPaths;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.UpdateDialogHelper;
import com.calnorix.app.api.SystemApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.AppVersion;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.DialogBuilder.DialogBuilderListener;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.ys.androidutils.CacheUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;
import com.ys.androidutils.view.togglebutton.OnToggleChangedListener;
import com.ys.androidutils.view.togglebutton.ToggleButton;

import java.io.File;
import java.net.HttpURLConnection;

public class SettingActivity extends BaseActivity {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	@InjectView(R.id.btnSwitch)
	ToggleButton btnSwitch;
	
	@InjectView(R.id.btn_fanli)
	ToggleButton btn_fanli;
	
	@InjectView(R.id.tvVersion)
	TextView tvVersion;

	@Override
	protected void onPreInject() {
		// This layout must hold every id the injector looks up, or injection fails.
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void init(Bundle bundle) {
		tvTitle.setText(R.string.title_setting);
		tvVersion.setText("当前版本："+StringUtils.getVersionName(this));
		// Both switches default to on when nothing has been stored yet, so a fresh install shows
		// them enabled.
		if((boolean)SharedPrefsUtils.get(this, "push_switch", true)){
			btnSwitch.setToggleOn();
		}else{
			btnSwitch.setToggleOff();
		}
		
		if((boolean)SharedPrefsUtils.get(this, "fanli_switch", true)){
			btn_fanli.setToggleOn();
		}else{
			btn_fanli.setToggleOff();
		}
		
		btnSwitch.setOnToggleChanged(new OnToggleChangedListener() {
			@Override
			public void onToggle(boolean on) {
				// Turning push on takes effect at once and stores true.
				if (on) {
					PushManager.getInstance().turnOnPush(SettingActivity.this);
					SharedPrefsUtils.put(SettingActivity.this, "push_switch", true);
				} else {
					// Turning push off asks first, and only the confirm button stops push and
					// stores false. Cancelling flips the switch back on, so the switch keeps
					// matching the stored value.
					DialogBuilder.showDialog(SettingActivity.this,
							"关闭推送消息将不能收到返利发放情况，是否关闭？", "取消", "确定", DialogAnimation.Shake, new DialogBuilderListener() {

								@Override
								public void onLeftClick() {
									btnSwitch.setToggleOn();
								}

								@Override
								public void onRightClick() {
									PushManager.getInstance().turnOffPush(SettingActivity.this);
									SharedPrefsUtils.put(SettingActivity.this, "push_switch", false);
								}
							});
				}
			}
		});
		
		// The btn_fanli switch needs no confirmation. Every change is stored at once and
		// acknowledged with a toast.
		btn_fanli.setOnToggleChanged(new OnToggleChangedListener() {
			@Override
			public void onToggle(boolean on) {
				if (on) {
					RnToast.showToast(SettingActivity.this, "返利步骤弹框已开启");
					SharedPrefsUtils.put(SettingActivity.this, "fanli_switch", true);
				} else {
					RnToast.showToast(SettingActivity.this, "返利步骤弹框已关闭");
					SharedPrefsUtils.put(SettingActivity.this, "fanli_switch", false);
				}
			}
		});
	}
	
	/**
	 * A single handler serves seven buttons and dispatches on the clicked view's id.
	 */
	@OnClick({ R.id.btn_clear_cache,R.id.btnBack, R.id.btnLogout,R.id.btn_feedback,R.id.btn_about,R.id.btn_checkupdate,R.id.btn_buy})
	protected void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			close();
			break;
		case R.id.btnLogout:
			DialogBuilder.showDialog(this, "您确定要退出登录吗？", "点错了", "退出",DialogAnimation.Shake, new DialogBuilderListener() {
				
				@Override
				public void onRightClick() {
					logout();
				}
				
				@Override
				public void onLeftClick() {
				}
			});
			break;
		case R.id.btn_feedback:
			startActivity(new Intent(this,FeedBackActivity.class));
			break;
		case R.id.btn_about:
			startActivity(new Intent(this,AboutActivity.class));
			break;
		case R.id.btn_checkupdate:
			// The loading dialog stays up until onCheckUpdate closes it.
			showLoadingDailog();
			SystemApi.getVersion(this, StringUtils.getVersionName(this), getHttpResponseHandler(this, "onCheckUpdate"));
			break;
		case R.id.btn_clear_cache:
			showLoadingDailog();
			// File deletion runs off the main thread. Afterwards the worker posts message 0 so the
			// dialog is closed and the tip is shown on the thread that created handler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					clearCache();
					handler.sendEmptyMessage(0);
				}
			}).start();
			break;
		case R.id.btn_buy:
			// The left callback of this one-button dialog opens the purchase page, and the right
			// callback does nothing.
			DialogBuilder.showOneButtonDialog(this, "从这里直接购买没有返利", DialogAnimation.Shake,new DialogBuilderListener() {
				
				@Override
				public void onRightClick() {
				}
				
				@Override
				public void onLeftClick() {
					Intent ii = new Intent(SettingActivity.this,GoodsBuyH5Activity.class);
					ii.putExtra("url", "https://h5.m.taobao.com/mlapp/mytaobao.html#mlapp-mytaobao");
					startActivity(ii);
				}
			});
			break;
		}
	}

	/**
	 * Sends the stored auth token to the server. Local session data is cleared only when onLogout
	 * sees a success code.
	 */
	final void logout() {
		showLoadingDailog();
		UserApi.logout(this, LQApplication.getAuthToken(),getHttpResponseHandler(this, "onLogout"));
	}
	/**
	 * Created during field initialisation, so it is bound to the thread that builds the activity.
	 * Any message it receives ends the clear-cache flow.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			closeLoadingDialog();
			showTip("清除缓存成功");
		};
	};
	
	/**
	 * On HTTP 200 with the OK result code, the saved tasks, states and user are cleared, and
	 * RESULT_OK is set for the caller before closing. A different result code shows the server
	 * message, and a non-200 status shows the raw response text.
	 */
	public void onLogout(String res, Integer code) {
		closeLoadingDialog();
		if (code == HttpURLConnection.HTTP_OK) {
			Result<Integer> result = handleRequestSuccess(res,new TypeReference<Result<Integer>>() {});
			if (Result.OK_CODE == result.getCode()) {
				LQApplication.saveAnswerTasks(null, 0L);
				LQApplication.saveAnswerStates(null, 0L);
				LQApplication.saveUser(null);
				setResult(RESULT_OK);
				close();
			} else {
				showTip(result.getMsg());
			}
		} else {
			showTip(res);
		}
	}

	/**
	 * If the returned version says no update is needed, a tip is shown and the method returns
	 * early. Otherwise UpdateDialogHelper takes the version data. Error paths follow the same
	 * pattern as onLogout.
	 */
	public void onCheckUpdate(String res, Integer code) {
		closeLoadingDialog();
		if (code == HttpURLConnection.HTTP_OK) {
			Result<AppVersion> result = handleRequestSuccess(res,new TypeReference<Result<AppVersion>>() {});
			if (Result.OK_CODE == result.getCode()) {
				AppVersion appVersion = result.getData();
				if (!appVersion.isIsUpdate()) {
					showTip("当前版本已是最新版");
					return;
				}
				UpdateDialogHelper.checkUpdate(this,appVersion);
			} else {
				showTip(result.getMsg());
			}
		} else {
			showTip(res);
		}
	}
	
	/**
	 * Called on the worker thread started by the clear-cache button. It clears image caches, the
	 * cache directory, and the download and log directories, then removes cookies and logs out of
	 * the AlibcLogin session. The callbacks for that logout are empty, so its outcome is not
	 * reported.
	 */
	public void clearCache() {
		//图片缓存
		ImageLoaderUtils.clearCaches();
		
		//cache目录
		CacheUtils.deleteFile(getCacheDir());
		
		//下载目录
		CacheUtils.deleteFile(new File(AppPaths.downloadDir));
		
		//日志目录
		CacheUtils.deleteFile(new File(AppPaths.logDir));
		
		CacheUtils.clearCookies(this);
		
		AlibcLogin.getInstance().logout(this, new LogoutCallback() {
			@Override
			public void onSuccess() {
			}
			@Override
			public void onFailure(int code, String msg) {
			}
		});
	}
}
