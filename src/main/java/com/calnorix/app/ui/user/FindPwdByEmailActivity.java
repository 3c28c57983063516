/*
 * Password recovery by email. After onPreInject sets the layout, init titles the screen and
 * attaches a MyTextChangeListener built around btnSubmit to the email field. Submit trims the
 * address, checks it with StringUtils.isEmail, and only then calls UserApi.forgetPassword. The
 * response handler shows a loading dialog while the request runs, closes the screen when the
 * returned status is 1, and otherwise shows the status description.
 */
package com.calnorix.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.MyTextChangeListener;
import com.ys.androidutils.StringUtils;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class FindPwdByEmailActivity extends BaseActivity {

	@InjectView(R.id.btnSubmit)
	Button btnSubmit;

	@InjectView(R.id.edtEmail)
	EditText edtEmail;

	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	@Override
	protected void onPreInject() {
		super.setContentView(R.layout.activity_findpwd);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.find_password);
		edtEmail.addTextChangedListener(new MyTextChangeListener(btnSubmit));
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Result mResult = handleRequestSuccess(new String(responseBody), new TypeReference<Result<State>>() {
				});
				if (Result.OK_CODE == mResult.getCode()) {
					State state = (State) mResult.getData();
					// Only status 1 counts as sent: the tip is shown and then the screen closes.
					// Any other status shows statusDesc and stays open.
					if (state.getStatus() == 1) {
						showTip(R.string.send_success);
						close();
					} else {
						showTip(state.getStatusDesc());
					}
				}
				// The base onSuccess runs after the local handling in every case. A non-OK code
				// shows nothing here and goes straight to the base onSuccess.
				super.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onStart() {
				showLoadingDailog();
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failures are left entirely to the base handler.
				super.onFailure(statusCode, headers, responseBody, error);
			}
		};
	}

	@OnClick({ R.id.btnBack, R.id.btnSubmit })
	protected void onClick(View v) {
		switch (v.getId()) {
		// 提交
		case R.id.btnSubmit:
			String email = edtEmail.getText().toString().trim();
			// An address that fails the check stops here with a tip, so no request is sent.
			if (!StringUtils.isEmail(email)) {
				showTip(R.string.regx_email);
				return;
			}
			UserApi.forgetPassword(this, email, getHttpResponseHandler());
			break;
		case R.id.btnBack:
			close();
			break;

		}
	}

}
