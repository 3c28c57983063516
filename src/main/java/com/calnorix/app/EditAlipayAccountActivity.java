/*
 * Shows the user's bound Alipay account and phone number and lets the user bind a new account with
 * an SMS code. Loading, requesting a code and submitting are EditAlipayTask subclasses run on
 * background threads. Each builds a URL under /services/ with the auth token appended, calls its
 * own done on status 1, or stores the server message in lastError and posts 4. EditAlipayHandler
 * dismisses any loading dialog, then updates the views or shows a toast.
 */
package com.calnorix.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.app.view.AppContext;
import com.app.util.HttpUtil;
import com.app.util.NotLoggedInException;
import com.calnorix.app.ui.custom.LoadingDialog;

import org.json.JSONObject;

/**
 * 支付宝账号
 */
public class EditAlipayAccountActivity extends Activity {
	Button backButton;
	Button submitButton;
	EditText phoneEdit;
	EditText alipayEdit;
	EditText codeEdit;
	ImageView codeButton;
	LinearLayout scrollBoard;
	LinearLayout editBoard;
	LinearLayout showBoard;
	TextView alipayView;
	TextView phoneView;
	/**
	 * Filled by the load task and again by submit, so after a save it holds the value just
	 * submitted.
	 */
	String alipayAccount = null;
	String phoneNumber = null;
	String smsCode = null;
	/**
	 * Message shown by handler case 4.
	 */
	String lastError = null;
	/**
	 * Holds only the latest loading dialog; the handler dismisses it on every message.
	 */
	LoadingDialog progressDialog;

	Handler handler = new EditAlipayHandler(this);

	/**
	 * 异步读取数据的线程
	 */
	Runnable loadRunnable = new EditAlipayLoadTask(this);

	/**
	 * 提交数据的线程
	 */
	Runnable submitRunnable = new EditAlipaySubmitTask(this);

	/**
	 * 请求验证码的线程
	 */
	Runnable codeRunnable = new EditAlipayCodeTask(this);

	/**
	 * 请求手机验证码
	 */
	final void requestCode() {
		// The phone field is not checked here, so an empty number is sent as is.
		phoneNumber = phoneEdit.getText().toString();

		progressDialog = LoadingDialog.show(this, "加载中...", true, true, null);

		new Thread(codeRunnable).start();
	}

	/**
	 * 提交支付宝账号信息
	 */
	final void submit() {
		alipayAccount = alipayEdit.getText().toString();
		phoneNumber = phoneEdit.getText().toString();
		smsCode = codeEdit.getText().toString();

		// Checks run in order and only the first empty field is reported; the request starts only
		// when all three are filled.
		if (alipayAccount.length() == 0)
			Toast.makeText(AppContext.context, "支付宝账号不能为空", Toast.LENGTH_SHORT).show();
		else if (phoneNumber.length() == 0)
			Toast.makeText(AppContext.context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		else if (smsCode.length() == 0)
			Toast.makeText(AppContext.context, "手机验证码不能为空", Toast.LENGTH_SHORT).show();
		else {
			progressDialog = LoadingDialog.show(this, "提交中...", true, true, null);

			new Thread(submitRunnable).start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_alipay_acount);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new EditAlipayBackListener(this));

		scrollBoard = (LinearLayout) findViewById(R.id.llSVBoard);
		editBoard = (LinearLayout) findViewById(R.id.llEditBoard);
		showBoard = (LinearLayout) findViewById(R.id.llShowBoard);

		alipayEdit = (EditText) findViewById(R.id.etAlipay);
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		codeEdit = (EditText) findViewById(R.id.etCode);

		alipayView = (TextView) findViewById(R.id.tvShowAlipay);
		phoneView = (TextView) findViewById(R.id.tvShowPhone);

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new EditAlipaySubmitListener(this));

		codeButton = (ImageView) findViewById(R.id.btnCode);
		codeButton.setOnClickListener(new EditAlipayCodeListener(this));

		new Thread(loadRunnable).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditAlipayAccountActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("EditAlipayAccountActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 1: 已绑定的帐号已读取；2: 验证码已发送；3: 帐号已保存；4: 出错，提示 lastError
	 */
	static class EditAlipayHandler extends Handler {
		private final EditAlipayAccountActivity host;

		EditAlipayHandler(EditAlipayAccountActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			// The initial load shows no dialog, hence the null check.
			if (host.progressDialog != null) {
				host.progressDialog.dismiss();
			}
			switch (msg.what) {
			case 1:
			case 3:
				// The account is shown as bound when it is non-empty; case 3 also clears the code
				// field and confirms the save.
				boolean bound = host.alipayAccount != null && host.alipayAccount.length() > 0;
				host.showBoard.setVisibility(bound ? View.VISIBLE : View.GONE);
				host.alipayView.setText("支付宝帐号：" + host.alipayAccount);
				host.phoneView.setText("手机号码：" + host.phoneNumber);
				host.phoneEdit.setText(host.phoneNumber);
				if (msg.what == 3) {
					host.codeEdit.setText("");
					Toast.makeText(host, "支付宝帐号已保存", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				Toast.makeText(host, "验证码已发送，请查收短信", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(host, host.lastError, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 请求服务器，成功时发 okWhat，否则记下错误发 4；登录失效时去登录
	 */
	abstract static class EditAlipayTask implements Runnable {
		final EditAlipayAccountActivity host;

		EditAlipayTask(EditAlipayAccountActivity host) {
			this.host = host;
		}

		/**
		 * Path under /services/, optionally with its own query string.
		 */
		abstract String path();

		/**
		 * Called only on status 1; the base does nothing.
		 */
		void done(JSONObject result) {
		}

		@Override
		public void run() {
			// A NotLoggedInException opens the login screen without posting any message; other
			// failures post 4 with a generic network error.
			try {
				// "alipay_info" gets "?authtoken=..." while "alipay_code?mobile=..." gets
				// "&authtoken=..."; path() runs twice and reads the host fields each time.
				JSONObject result = new JSONObject(HttpUtil.get(host.getString(R.string.hosturl) + "/services/" + path()
						+ (path().contains("?") ? "&" : "?") + "authtoken=" + AppContext.authToken));
				if (result.optInt("status") == 1) {
					done(result);
				} else {
					host.lastError = result.optString("msg");
					host.handler.sendEmptyMessage(4);
				}
			} catch (NotLoggedInException e) {
				((MainActivity) AppContext.mainActivity).gotoLogin();
			} catch (Exception e) {
				host.lastError = "网络不给力，请稍后重试";
				host.handler.sendEmptyMessage(4);
			}
		}
	}

	static class EditAlipayLoadTask extends EditAlipayTask {
		EditAlipayLoadTask(EditAlipayAccountActivity host) {
			super(host);
		}

		@Override
		String path() {
			return "alipay_info";
		}

		@Override
		void done(JSONObject result) {
			// Server values replace the local ones before message 1 updates the views.
			host.alipayAccount = result.optString("alipay");
			host.phoneNumber = result.optString("mobile");
			host.handler.sendEmptyMessage(1);
		}
	}

	static class EditAlipayCodeTask extends EditAlipayTask {
		EditAlipayCodeTask(EditAlipayAccountActivity host) {
			super(host);
		}

		@Override
		String path() {
			// Uri.encode escapes the number so it cannot break the query.
			return "alipay_code?mobile=" + Uri.encode(host.phoneNumber);
		}

		@Override
		void done(JSONObject result) {
			host.handler.sendEmptyMessage(2);
		}
	}

	static class EditAlipaySubmitTask extends EditAlipayTask {
		EditAlipaySubmitTask(EditAlipayAccountActivity host) {
			super(host);
		}

		@Override
		String path() {
			// All three values are encoded on their own, so characters such as "&" in the account
			// stay inside their parameter.
			return "alipay_bind?alipay=" + Uri.encode(host.alipayAccount) + "&mobile=" + Uri.encode(host.phoneNumber)
					+ "&code=" + Uri.encode(host.smsCode);
		}

		@Override
		void done(JSONObject result) {
			host.handler.sendEmptyMessage(3);
		}
	}

	static class EditAlipayBackListener implements View.OnClickListener {
		private final EditAlipayAccountActivity host;

		EditAlipayBackListener(EditAlipayAccountActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}

	static class EditAlipayCodeListener implements View.OnClickListener {
		private final EditAlipayAccountActivity host;

		EditAlipayCodeListener(EditAlipayAccountActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.requestCode();
		}
	}

	static class EditAlipaySubmitListener implements View.OnClickListener {
		private final EditAlipayAccountActivity host;

		EditAlipaySubmitListener(EditAlipayAccountActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.submit();
		}
	}
}
