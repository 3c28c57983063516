/*
 * Screen that verifies a phone number by SMS code, for either registration or password recovery,
 * chosen by the "action" extra. init sets the title and the code type sent with both requests. The
 * send button calls sendAc, and the reply arrives in onSendAc, which starts a 60-second resend
 * lockout. The next button calls checkAc, and on success its reply in onChechAc passes phone, code
 * and action to RegisterSetPwdActivity. The callbacks are named to getHttpResponseHandler as
 * strings, so renaming one means updating its string too.
 */
package com.calnorix.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.net.HttpURLConnection;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.MyTextChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;

public class InputAcActivity extends BaseActivity {
	public static final String ACTION_FORGETPWD = "forgetpwd";
	public static final String ACTION_REGISTER = "register";
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.edt_tel)
	ClearEditText edtTel;
	@InjectView(R.id.edt_ac)
	ClearEditText edtAc;
	@InjectView(R.id.btn_send_ac)
	TextView btnSendAc;
	@InjectView(R.id.btn_next)
	Button btnNext;
	@InjectView(R.id.btn_go_login)
	TextView tvGoLogin;
	private CountDownTimer countDownTimer;
	private String action;
	/**
	 * Code type sent to the server: 7 for register, 8 for any other action, including a missing
	 * extra.
	 */
	private int type;

	/**
	 * Set by checkAc so that onChechAc forwards the values actually verified, not whatever the
	 * inputs show when the reply arrives.
	 */
	private String ac;
	private String tel;
	private boolean isQucommond;
	private boolean freebuy;
	private int freeid;
	private int prouser;

	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_input_ac);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		action = getIntent().getStringExtra("action");
		// Calling equals on the constant is null-safe, so a missing extra falls into the
		// forgot-password branch.
		if (ACTION_REGISTER.equals(action)) {
			tvTitle.setText(R.string.register_title);
			type = 7;
		} else {
			tvTitle.setText(R.string.forgetpwd_title);
			tvGoLogin.setVisibility(View.GONE);
			type = 8;
		}
		edtTel.addTextChangedListener(new MyTextChangeListener(btnNext));
		edtAc.addTextChangedListener(new MyTextChangeListener(btnNext));
	}

	private void sendAc() {
		// The input is trimmed, so a number made only of spaces counts as empty and no request is
		// sent.
		String mobile = edtTel.getText().toString().trim();
		if (StringUtils.isEmpty(mobile)) {
			this.showTip(R.string.prompt_tel_empty);
		} else {
			// onSendAc closes this dialog first, on every path, whether or not HTTP succeeded.
			showLoadingDailog();
			UserApi.sendMobileCode(InputAcActivity.this, mobile,// 手机号
					type,// 验证码的类型 找回密码8，注册7
					getHttpResponseHandler(InputAcActivity.this, "onSendAc"));
		}
	}

	@SuppressWarnings("unused")
	public void onSendAc(String content, Integer statusCode) {
		closeLoadingDialog();
		// statusCode is the HTTP status; any other status shows the raw content as the tip.
		if (statusCode == HttpURLConnection.HTTP_OK) {
			Result<State> result = handleRequestSuccess(content,
					new TypeReference<Result<State>>() {
					});
			// A non-OK result code shows the server message. With an OK code, a state status other
			// than 1 shows the state's own description.
			if (Result.OK_CODE == result.getCode()) {
				State state = result.getData();
				if (state.getStatus() == 1) {
					showTip("验证码已发送，请注意查收");
					// Greying and disabling the button blocks another send until the countdown's
					// onFinish enables it again.
					btnSendAc.setBackgroundResource(R.drawable.btn_gray);
					btnSendAc.setEnabled(false);
					startCountDown();
				} else {
					showTip(state.getStatusDesc());
				}
			}else {
				showTip(result.getMsg());
			}
		} else {
			showTip(content);
		}
	}

	private void checkAc() {
		// Both values are kept in fields because onChechAc puts them into the next Intent.
		ac = edtAc.getText().toString().trim();
		tel = edtTel.getText().toString().trim();
		if (StringUtils.isEmpty(tel)) {
			showTip(R.string.prompt_tel_empty);
		} else if (StringUtils.isEmpty(ac)) {
			showTip(R.string.prompt_ac_empty);
		} else {
			showLoadingDailog();
			UserApi.verifyMobileCode(InputAcActivity.this, tel, ac, type,
					getHttpResponseHandler(InputAcActivity.this, "onChechAc"));
		}
	}

	@SuppressWarnings("unused")
	public void onChechAc(String content, Integer statusCode) {
		closeLoadingDialog();
		if (statusCode == HttpURLConnection.HTTP_OK) {
			Result<State> result = handleRequestSuccess(content,
					new TypeReference<Result<State>>() {
					});
			if (Result.OK_CODE == result.getCode()) {
				State state = result.getData();
				if (1 == state.getStatus()) {
					// Phone, code and the original action all go to RegisterSetPwdActivity, and
					// close() then runs on this screen.
					Intent intent = new Intent(this,
							RegisterSetPwdActivity.class);
					intent.putExtra("tel", tel);
					intent.putExtra("ac", ac);
					intent.putExtra("action", action);
					startActivity(intent);
					close();
				} else {
					showTip(state.getStatusDesc());
					// This event is logged on any rejected code, including in forgot-password
					// mode.
					MobclickAgent.onEvent(this, "_registerFailed");
				}
			} else {
				showTip(result.getMsg());
			}
		} else {
			showTip(content);
		}
	}

	private void startCountDown() {
		// The timer is built once and restarted on later sends. It runs 60000 ms in 1000 ms ticks,
		// and the label divides by 1000 with truncation, so 45500 ms left shows 45 seconds.
		if (countDownTimer == null) {
			countDownTimer = new CountDownTimer(60000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					btnSendAc.setText("重新发送（" + millisUntilFinished / 1000
							+ "秒）");
				}

				@Override
				public void onFinish() {
					// Restores the orange background, re-enables sending and replaces the
					// countdown text with a plain resend label.
					btnSendAc.setBackgroundResource(R.drawable.btn_orange);
					btnSendAc.setEnabled(true);
					btnSendAc.setText("重新发送");
				}
			};
		}
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating btnSendAc after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@OnClick({ R.id.iv_back, R.id.btn_send_ac, R.id.btn_next, R.id.btn_go_login })
	protected void onClick(View v) {
		switch (v.getId()) {
		// Back and the login link both just close this screen.
		case R.id.btnBack:
		case R.id.btn_go_login:
			close();
			break;
		case R.id.btnSendAc:
			sendAc();
			break;
		case R.id.btn_next:
			checkAc();
			break;
		}
	}

}
