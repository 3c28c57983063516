/*
 * Shows the signed-in user's account page and starts the editors for each item. onResume reloads
 * the cached user on every return and fills in sex, level, masked real name and avatar. That way,
 * edits saved by RealNameActivity or other screens appear when the user comes back. A new avatar
 * arrives through onActivityResult, is uploaded, and the saved user is updated when the server
 * reports status 1. A sex choice from SexSelectDialog goes through setSex to the server, with
 * onModifySex applying it on success. Both network replies reach their handlers through
 * getHttpResponseHandler, which names the target method as a string.
 */
package com.calnorix.app.ui.user.info;

import java.net.HttpURLConnection;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.SystemApi;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.UploadPicState;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.CircleImageView;
import com.calnorix.app.ui.user.BoundAccountActivity;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ImageUtils;
import com.ys.androidutils.StringUtils;

import java.io.File;

public class UserInfoActivity extends BaseActivity {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.tvSex)
	TextView tvSex;
	@InjectView(R.id.tvLevel)
	TextView tvLevel;

	@InjectView(R.id.ivHeaderPic)
	CircleImageView ivHeaderPic;
	@InjectView(R.id.tvRealName)
	TextView tvRealName;

	/**
	 * Refreshed in onResume. The upload and sex callbacks change this instance and save it back to
	 * LQApplication.
	 */
	private User user;
	/**
	 * Built on the first avatar tap and reused after that.
	 */
	private PickPicDialog pickPicDialog;
	private String picPath;
	/**
	 * Display text for the sex being requested, held until the server confirms it.
	 */
	private String sex;

	@Override
	protected void onPreInject() {
		super.setContentView(R.layout.activity_userinfo);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.value_my_account);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A missing user leaves every field as it was in the layout.
		user = LQApplication.getUser();
		if (user != null) {
			tvSex.setText(user.getSexString());
			tvLevel.setText(user.getLevelString());
			String realName = user.getRealName();
			if (!StringUtils.isEmpty(realName)){
				// Same masking as RealNameActivity: the first character is kept and the rest
				// become asterisks, so "Bob" shows as "B**".
				StringBuffer sb = new StringBuffer(realName.substring(0, 1));
				for (int i = 0; i < realName.length() - 1; i++) {
					sb.append("*");
				}
				tvRealName.setText(sb.toString());
			}
			ImageLoaderUtils.displayImageWithOptions(user.getUserlogo(),
					ivHeaderPic,
					ImageLoaderUtils
							.buildDisplayOptions(R.drawable.def_user_header));
		}
	}

	/**
	 * 更换头像
	 */


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK are ignored. With request code 1, the path comes from the
		// static PickPicDialog.picPath, not from the intent.
		if(resultCode==RESULT_OK){
			if(requestCode==1){
			    
			    picPath = PickPicDialog.picPath;
				
			    // The image orientation is fixed on disk before upload.
			    ImageUtils.fixImageOrientation(picPath);
				uploadHeaderPic(picPath);
			}
			if(requestCode==2){
				// For request code 2, the path is resolved from the returned intent, and an empty
				// result skips the upload.
				picPath = ImageUtils.getImagePath(this, data);
				if (!StringUtils.isEmpty(picPath)) {
					uploadHeaderPic(picPath);
				}
			}
		}
		// The superclass still gets every result, after this handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadHeaderPic(String imagePath) {
		File file = new File(imagePath);

		// The loading dialog opened here is closed first thing in onUploadHeaderPic.
		showLoadingDailog();
		// The handler is bound to onUploadHeaderPic by name, so renaming that public method breaks
		// the callback.
		SystemApi.uploadLog(this, file,
				getHttpResponseHandler(this, "onUploadHeaderPic"));
	}

	public void onUploadHeaderPic(String result, Integer statusCode) {
		closeLoadingDialog();
		// When the status is not HTTP 200, the raw result text is shown as the tip.
		if (statusCode == HttpURLConnection.HTTP_OK) {
			Result<UploadPicState> state = handleRequestSuccess(
					result, new TypeReference<Result<UploadPicState>>() {
					});
			if (Result.OK_CODE == state.getCode()) {
				UploadPicState data = state.getData();
				// Status 1 is the only success case. The returned URL becomes the user's logo, is
				// saved, and is shown at once without waiting for onResume.
				if (data.getStatus() == 1) {
					String url=data.getUrl();
					user.setUserlogo(url);
					LQApplication.saveUser(user);
					
					ImageLoaderUtils.displayImageWithOptions(url,
							ivHeaderPic,
							ImageLoaderUtils
									.buildDisplayOptions(R.drawable.def_user_header));
				} else {
					showTip(data.getStatusDesc());
				}
			} else {
				showTip(state.getMsg());
			}
		} else {
			showTip(result);
		}
		return;
	}
	
	public void onModifySex(String result, Integer statusCode) {
		closeLoadingDialog();
		if (statusCode == HttpURLConnection.HTTP_OK) {
			Result<State> state = handleRequestSuccess(
					result, new TypeReference<Result<State>>() {
					});
			if (Result.OK_CODE == state.getCode()) {
				State data = state.getData();
				if (data.getStatus() == 1) {
					// The label stored by setSex is shown only after the server accepts the
					// change. On failure, the old label stays.
					tvSex.setText(sex);
					user.modifySex();
	                LQApplication.saveUser(user);
				} else {
					showTip(data.getStatusDesc());
				}
			} else {
				showTip(state.getMsg());
			}
		} else {
			showTip(result);
		}
		return;
	}
	
	
	public void setSex(int sex) {
		// Takes the display string for code 1 or 2 from the current user before the request is
		// sent.
		this.sex=user.getSexString(sex);
		
		showLoadingDailog();
		// The auth token and numeric code are sent, and the reply goes to onModifySex by name.
		UserApi.updateSex(this, LQApplication.getAuthToken(), sex, getHttpResponseHandler(this, "onModifySex"));

	}


	@OnClick({ R.id.btnBack, R.id.ivEditPic, R.id.llRealName,
			R.id.llSex, R.id.llAddress, R.id.llLevel, R.id.llAccount })
	protected void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			close();
			break;
		case R.id.ivEditPic:
			// The dialog is created once and shown again on later taps.
			if (pickPicDialog == null) {
				pickPicDialog = new PickPicDialog(this);
			}
			pickPicDialog.show();
			break;
			
		case R.id.llRealName:
			startActivity(new Intent(this, RealNameActivity.class));
			break;
		case R.id.llSex:
			// A new sex dialog is built on every tap.
			new SexSelectDialog(this).show();
			
			break;
		case R.id.llAddress:
			startActivity(new Intent(this,AddressActivity.class));
			break;
		case R.id.llLevel:
			// The level page URL carries the current auth token as a query parameter.
			UIHelper.showH5(this, UrlConstants.vipRankUrl + "?authToken="
					+ LQApplication.getAuthToken());
			break;
		case R.id.llAccount:
			startActivity(new Intent(this, BoundAccountActivity.class));
			break;
		default:
			break;
		}
	}
}
