/*
 * Screen that offers two ways to recover a password. The phone option opens InputAcActivity in
 * forgot-password mode, and the email option opens FindPwdByEmailActivity.
 */
package com.calnorix.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseActivity;

public class ForgetPwdActivity extends BaseActivity {
	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_forgetpwd);
	}

	@Override
	protected void init(Bundle savedInstanceState) {

		tvTitle.setText(R.string.forgetpwd_title);
	}

	/**
	 * Every bound view shares this one handler, which picks its action from the clicked view's id.
	 */
	@OnClick({ R.id.iv_back, R.id.btn_forgetpwd_by_email, R.id.go_forgetpwd_by_mobile })
	protected void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPhone:
			Intent intent = new Intent(ForgetPwdActivity.this,
					InputAcActivity.class);
			// This extra makes InputAcActivity keep the forgot-password title, hide its login link
			// and request verification codes of type 8.
			intent.putExtra("action", InputAcActivity.ACTION_FORGETPWD);
			startActivity(intent);
			break;
		case R.id.btn_forgetpwd_by_email:
			startActivity(new Intent(ForgetPwdActivity.this,
					FindPwdByEmailActivity.class));
			break;
		case R.id.btnBack:
			close();
			break;
		}
	}
}
