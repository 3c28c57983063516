/*
 * Reads the phone number, SMS code and action from the starting intent, and on submit sends them
 * with the trimmed password and a type of 7 or 8 through UserApi.setMobilePassword. The answer
 * comes back to onSetPwd, which the response handler receives as a name string, so the method must
 * stay public and keep that name. Only a status of 1 closes the screen; any other answer shows its
 * message and leaves the form for another try.
 */
package com.calnorix.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.net.HttpURLConnection;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.LoginState;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.MyTextChangeListener;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;

/**
 * Second step after InputAcActivity's SMS code: sets the password that finishes a registration or
 * a reset. On success the number is kept under "tel", which the login screen fills in; a
 * registration also keeps the user the answer carries, so the new user is logged in.
 */
public class RegisterSetPwdActivity extends BaseActivity implements View.OnClickListener {
	TextView tvTitle;
	ClearEditText edtPwd;
	Button btnSubmit;
	/**
	 * The number and code come from the previous step and are sent as received.
	 */
	private String tel;
	private String ac;
	private int type;

	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_register_set_pwd);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		edtPwd = (ClearEditText) findViewById(R.id.edt_pwd);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(this);
		tel = getIntent().getStringExtra("tel");
		ac = getIntent().getStringExtra("ac");
		// The same action-to-type mapping as InputAcActivity: 7 registers, 8 resets.
		if (InputAcActivity.ACTION_REGISTER.equals(getIntent().getStringExtra("action"))) {
			tvTitle.setText(R.string.register_title);
			type = 7;
		} else {
			tvTitle.setText(R.string.forgetpwd_title);
			type = 8;
		}
		edtPwd.addTextChangedListener(new MyTextChangeListener(btnSubmit));
	}

	private void submit() {
		// Trimming makes a password of only spaces count as empty, so it never reaches the server.
		String pwd = edtPwd.getText().toString().trim();
		if (StringUtils.isEmpty(pwd)) {
			showTip(R.string.error_empty_pwd);
		} else {
			// The loading dialog stays up until onSetPwd closes it, which it does first on every
			// path.
			showLoadingDailog();
			UserApi.setMobilePassword(this, tel, ac, pwd, type, getHttpResponseHandler(this, "onSetPwd"));
		}
	}

	@SuppressWarnings("unused")
	public void onSetPwd(String content, Integer statusCode) {
		closeLoadingDialog();
		if (statusCode == HttpURLConnection.HTTP_OK) {
			Result<State> result = handleRequestSuccess(content, new TypeReference<Result<State>>() {
			});
			if (Result.OK_CODE == result.getCode()) {
				State state = result.getData();
				showTip(state.getStatusDesc());
				if (1 == state.getStatus()) {
					SharedPrefsUtils.putValue(this, "tel", tel);
					if (type == 7) {
						// The same body is parsed again with the user type, because the State
						// result carries no user.
						Result2<User, LoginState> login = handleRequestSuccess2(content, new TypeReference<Result2<User, LoginState>>() {
						});
						LQApplication.saveUser(login.getData());
					}
					close();
				}
			} else {
				showTip(result.getMsg());
			}
		} else {
			// On a non-200 status the raw content is shown as the tip.
			showTip(content);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			close();
			break;
		case R.id.btn_submit:
			submit();
			break;
		}
	}
}
