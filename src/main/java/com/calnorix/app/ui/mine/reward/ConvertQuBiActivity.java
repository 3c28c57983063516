/*
 * Lets the signed-in user exchange qubi held on the cached user record. The entered amount is
 * validated and sent with the user's auth token through UserApi.exchangeJfb. When the response
 * reports a successful status, the local balance is reduced, saved back and redisplayed. The
 * amount stays in the qubi field between request and response so the success handler knows what to
 * subtract, and user is loaded by refreshQubi, which init calls.
 */
package com.calnorix.app.ui.mine.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.MyTextChangeListener;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 趣币兑换
 * 
 */
public class ConvertQuBiActivity extends BaseActivity {
	@InjectView(R.id.tv_total_qubi)
	TextView tvTotalQubi;
	@InjectView(R.id.edt_value)
	ClearEditText edtValue;
	@InjectView(R.id.btn_ok_convert)
	Button btnOkConvert;

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	User user;
	/**
	 * Last amount sent; onSuccess subtracts this value from the cached balance.
	 */
	int qubi;

	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_convert_qubi);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.title_convert_jifenbao);

		edtValue.addTextChangedListener(new MyTextChangeListener(btnOkConvert));
		refreshQubi();
	}

	final void refreshQubi() {
		// Re-reads the application-wide user on every call, so the label tracks whatever was last
		// saved; with nobody signed in the label keeps its previous text.
		user = LQApplication.getUser();
		if (user != null) {
			tvTotalQubi.setText("您目前剩余" + user.getQubi() + "个趣币");
		}
	}

	private void convertQuBi() {
		String str = edtValue.getText().toString().trim();
		if (StringUtils.isEmpty(str)) {
			showTip(R.string.tip_0);
		} else {
			try {
				qubi = Integer.parseInt(str);
				// Only positive multiples of 100 pass: 300 is sent, while 250 or 0 shows tip_0.
				// Text that is not an int, such as letters or digits beyond int range, lands in
				// the catch and shows tip_3.
				if (qubi <= 0 || qubi % 100 != 0) {
					showTip(R.string.tip_0);
				} else {
					UserApi.exchangeJfb(this, LQApplication.getUser()
							.getAuthToken(), qubi, getHttpResponseHandler());
				}
			} catch (NumberFormatException e) {
				showTip(R.string.tip_3);
			}
		}
	}

	/**
	 * 获取处理响应结果的句柄。
	 */
	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {

			@Override
			public void onStart() {
				// onStart and onFinish bracket the request with the loading dialog, so it closes
				// after success and failure alike.
				showLoadingDailog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] respon) {
				// The TypeReference keeps the generic Result<State> type for the parser inside
				// handleRequestSuccess.
				Result<State> result = handleRequestSuccess(new String(respon),
						new TypeReference<Result<State>>() {
						});

				if (Result.OK_CODE == result.getCode()) {
					State s = result.getData();
					// Status 1 is the only case that changes local state. For example, with 500
					// held and 300 converted, the input is cleared, the cached user is saved with
					// 200 and the label is redrawn. Any other status only shows its description.
					if (s.getStatus() == 1) {
						edtValue.setText("");
						user.setQubi(user.getQubi() - qubi);
						LQApplication.saveUser(user);
						refreshQubi();
					}

					showTip(s.getStatusDesc());
				} else {
					showTip(result.getMsg());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] respon, Throwable error) {
				handleRequestFail(error);
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}
		};
	}

	@OnClick({ R.id.iv_title_left, R.id.btn_ok_convert })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok_convert:
			convertQuBi();
			break;
		case R.id.btnBack:
			close();
			break;
		default:
			break;
		}
	}
}
