/*
 * Offers three account-login buttons and a back button. A login button asks the main activity to
 * open its login page with an index, and then this screen closes.
 */
package com.calnorix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.app.view.AppContext;

/**
 * 旧版登录：选择 QQ、淘宝或微博帐号，在网页中登录
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.legacy_login);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btnQQLogin).setOnClickListener(this);
		findViewById(R.id.btnTaobaoLogin).setOnClickListener(this);
		findViewById(R.id.btnWeiboLogin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The login buttons map to openLoginPage indexes 1, 2 and 3 in order; back and any other
		// id only reach finish.
		switch (v.getId()) {
		case R.id.btnQQLogin:
			((MainActivity) AppContext.mainActivity).openLoginPage(1);
			break;
		case R.id.btnTaobaoLogin:
			((MainActivity) AppContext.mainActivity).openLoginPage(2);
			break;
		case R.id.btnWeiboLogin:
			((MainActivity) AppContext.mainActivity).openLoginPage(3);
			break;
		default:
			break;
		}
		finish();
	}
}
