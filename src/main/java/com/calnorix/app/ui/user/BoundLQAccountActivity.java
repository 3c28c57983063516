/*
 * Screen where the user enters an email and a password to bind an account. onPreInject sets the
 * layout, and init then sets the title and gives each text field a MyTextChangeListener built
 * around btnBound. Pressing the button sends the trimmed inputs through UserApi.bindLiquAccount
 * with the handler from getHttpResponseHandler. That handler shows a loading dialog while the
 * request runs, then either closes the screen or shows a tip, depending on the result code and the
 * returned state.
 */
package com.calnorix.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.ys.androidutils.view.ClearEditText;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 绑定账号
 * 
 */
public class BoundLQAccountActivity extends BaseActivity {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	@InjectView(R.id.edtEmail)
	ClearEditText edtEmail;

	@InjectView(R.id.edtPwd)
	ClearEditText edtPwd;

	@InjectView(R.id.btnBound)
	Button btnBound;

	@Override
	protected void onPreInject() {
		// The layout supplies the views that the @InjectView fields are bound from.
		super.setContentView(R.layout.activity_bound_lq_account);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.account_bound);
		// Both fields feed the same button, so edits to either one reach btnBound.
		edtPwd.addTextChangedListener(new MyTextChangeListener(btnBound));
		edtEmail.addTextChangedListener(new MyTextChangeListener(btnBound));
	}

	private void boundAccount() {
		// Both inputs are trimmed, so leading or trailing spaces are never sent.
		UserApi.bindLiquAccount(this, edtEmail.getText().toString().trim(), edtPwd.getText().toString().trim(), getHttpResponseHandler());
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Result mResult = handleRequestSuccess(new String(responseBody), new TypeReference<Result<State>>() {
				});
				if (Result.OK_CODE == mResult.getCode()) {
					State st = (State) mResult.getData();
					// Status 0 or 4 closes the screen. Any other status keeps it open and shows
					// the server's statusDesc; for example, status 1 shows its description instead
					// of closing.
					if (st.getStatus() == 0 || st.getStatus() == 4) {
						close();
					} else {
						showTip(st.getStatusDesc());
					}
				} else {
					// A non-OK result code never reads data and shows the result message instead.
					showTip(mResult.getMsg());
				}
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
				handleRequestFail(error);
			}
		};
	}

	@OnClick({ R.id.btnBack, R.id.btnBound })
	protected void onClick(View v) {
		// btnBack closes the screen and btnBound starts the request; any other id does nothing.
		switch (v.getId()) {
		case R.id.btnBack:
			close();
			break;
		case R.id.btnBound:
			boundAccount();
			break;
		}
	}

}
