/*
 * Shows the account menu with a back button and two rows, one for editing the Alipay account and
 * one for the coin history. Both rows check the login state at click time. If the user is logged
 * in, the row opens its page; otherwise it sends the user to the login screen through the
 * MainActivity stored in AppContext.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.view.AppContext;
import com.app.util.AppUtils;

/**
 * 我的帐户
 */
public class MyAccountActivity extends Activity {
	Button backButton;

	/**
	 * 打开编辑支付宝帐号页面
	 */
	final void openEditAlipay() {

		// The login state is checked on each tap rather than once in onCreate, so a session that
		// ends while this screen is open still leads to the login screen.
		if (AppUtils.isLoggedIn()) {
			// 编辑支付宝帐号
			Intent intent = new Intent(this, EditAlipayAccountActivity.class);
			startActivity(intent);
		} else {
			// 重新登录
			((MainActivity) AppContext.mainActivity).gotoLogin();
		}
	}

	/**
	 * 打开趣币明细页面
	 */
	final void openQubiDetails() {

		if (AppUtils.isLoggedIn()) {
			// 展示趣币明细
			Intent intent = new Intent(this, MyQubidetailsActivity.class);
			startActivity(intent);
		} else {
			// 重新登录
			((MainActivity) AppContext.mainActivity).gotoLogin();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccount);

		backButton = (Button) findViewById(R.id.btn_back);
		// Each listener holds this activity and forwards the click to a method on it, so the
		// navigation logic stays in openEditAlipay and openQubiDetails.
		backButton.setOnClickListener(new MyAccountBackListener(this));

		// 绑定编辑支付宝帐号
		RelativeLayout editAlipayLayout = (RelativeLayout) findViewById(R.id.btnEditAlipay);
		editAlipayLayout.setOnClickListener(new EditAlipayClickListener(this));

		// 绑定趣币明细
		RelativeLayout qubiDetailsLayout = (RelativeLayout) findViewById(R.id.btnQubiDetails);
		qubiDetailsLayout.setOnClickListener(new QubiDetailsClickListener(this));
	}

	static class MyAccountBackListener implements View.OnClickListener {
		private final MyAccountActivity host;

		MyAccountBackListener(MyAccountActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}

	static class EditAlipayClickListener implements View.OnClickListener {
		private final MyAccountActivity host;

		EditAlipayClickListener(MyAccountActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.openEditAlipay();
		}
	}

	static class QubiDetailsClickListener implements View.OnClickListener {
		private final MyAccountActivity host;

		QubiDetailsClickListener(MyAccountActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.openQubiDetails();
		}
	}
}
