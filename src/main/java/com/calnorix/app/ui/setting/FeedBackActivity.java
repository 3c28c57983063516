/*
 * Collects user feedback and contact details and posts them to the server. init attaches one
 * shared TextWatcher to the feedback, contact and QQ fields. The watcher keeps the submit button's
 * enabled state and background in line with whether feedback and QQ are both non-blank. Submitting
 * checks the same two fields again, then calls UserApi.submitSuggestion with a handler that shows
 * a loading dialog during the request and then shows the server's message.
 */
package com.calnorix.app.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.ui.BaseActivity;
import com.ys.androidutils.KeyboardUtils;
import com.ys.androidutils.StringUtils;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

	@InjectView(R.id.btnBack)
	ImageButton btnBack;
	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.edtFeedback)
	EditText edtFeedback;
	@InjectView(R.id.edtContact)
	EditText edtContact;
	@InjectView(R.id.edtQQ)
	EditText edtQQ;
	@InjectView(R.id.btnSubmit)
	Button btnSubmit;
	@InjectView(R.id.sc)
	ScrollView sc;
	/**
	 * One instance serves all three fields, because it rereads feedback and QQ instead of using
	 * the changed text.
	 */
	private MyTextChangeListener myTextChangeListener;

	@Override
	protected void onPreInject() {
		super.setContentView(R.layout.activity_feed_back);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.feed_back);
		
		myTextChangeListener = new MyTextChangeListener();
		
		edtContact.addTextChangedListener(myTextChangeListener);
		edtFeedback.addTextChangedListener(myTextChangeListener);
		edtQQ.addTextChangedListener(myTextChangeListener);
		
	}

	/**
	 * 提交意见
	 */
	private void feedback() {
		String text = edtFeedback.getText().toString().trim();
		String contact = edtContact.getText().toString().trim();
		String qq = edtQQ.getText().toString().trim();
		
		// Contact may be left blank; feedback and QQ are both required, as in the watcher's rule.
		// The same tip is shown when either one is missing.
		if(StringUtils.isEmpty(text) || StringUtils.isEmpty(qq)){
			showTip("请输入您的改进与建议");
			return;
		}
		
		// All three values are sent trimmed.
		UserApi.submitSuggestion(this, LQApplication.getAuthToken(), text, contact, qq, getHttpResponseHandler());
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				handleRequestFail(error);
			}

			@Override
			public void onFinish() {
				// Closes the dialog opened in onStart.
				closeLoadingDialog();
			}

			@Override
			public void onStart() {
				showLoadingDailog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				TypeReference<Result<State>> type = new TypeReference<Result<State>>() {
				};

				Result<State> result = handleRequestSuccess(new String(responseBody),
						type);
				// Only an OK result code is read as a State; any other code shows the result's own
				// message instead.
				if (Result.OK_CODE == result.getCode()) {
					State state = result.getData();
					// Status 1 clears the feedback and contact fields but leaves QQ as entered.
					// Clearing feedback fires the watcher, which disables submit again. The status
					// description is shown for every OK response, whatever its status.
					if(state.getStatus() == 1){
						edtFeedback.setText("");
						edtContact.setText("");
					}
					showTip(state.getStatusDesc());
				} else {
					showTip(result.getMsg());
				}
			}
		};
	}

	@OnClick({ R.id.btnBack, R.id.btnSubmit, R.id.edtContact })
	protected void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:// 返回
			this.close();
			break;
		case R.id.btnSubmit:// 意见反馈
			feedback();
			break;
		case R.id.edtContact:
			// Scrolls sc to its bottom when the contact field is clicked.
			KeyboardUtils.scrollToBottom(sc);
			break;
		default:
			break;
		}
	}

	/**
	 * Enables the submit button only while both the feedback and the QQ field are filled in.
	 */
	class MyTextChangeListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// If feedback is "ok" and QQ is "   ", the trimmed QQ is empty, so the button stays
			// disabled.
			String feedback = edtFeedback.getText().toString().trim();
			String qq = edtQQ.getText().toString().trim();
			if(StringUtils.isEmpty(feedback) || StringUtils.isEmpty(qq)){
				btnSubmit.setBackgroundResource(R.drawable.bg_btn_login_unpressed);
				btnSubmit.setEnabled(false);
			}else{
				btnSubmit.setBackgroundResource(R.drawable.bg_btn_login_normal);
				btnSubmit.setEnabled(true);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

}
