package com.calnorix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.app.util.AppGlobals;
import com.app.util.LoadingDialog;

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
	String alipayAccount = null;
	String phoneNumber = null;
	String smsCode = null;
	String lastError = null;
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

		if (alipayAccount.length() == 0)
			Toast.makeText(AppGlobals.context, "支付宝账号不能为空", Toast.LENGTH_SHORT).show();
		else if (phoneNumber.length() == 0)
			Toast.makeText(AppGlobals.context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		else if (smsCode.length() == 0)
			Toast.makeText(AppGlobals.context, "手机验证码不能为空", Toast.LENGTH_SHORT).show();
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
		Analytics.onPageEnd("EditAlipayAccountActivity");
		Analytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart("EditAlipayAccountActivity");
		Analytics.onResume(this);
	}
}
