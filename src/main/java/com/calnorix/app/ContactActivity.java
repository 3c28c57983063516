/*
 * Loads customer-service contact details from the server on a background thread and shows the
 * first entry's QQ number, work time and contact text. The copy button puts the contact text on
 * the clipboard. Once the data is in, tapping the QQ number opens a chat through the QQ WPA
 * client, built in onCreate from MainActivity.qqApi's token.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.app.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 연락처 페이지
 */

public class ContactActivity extends Activity {
	Button backButton;
	com.tencent.open.wpa.WPA serviceClient = null;
	TextView qqView;
	TextView workTimeView;
	TextView contactView;
	TextView copyTextView;
	LinearLayout copyButton;
	JSONArray contactList;
	/**
	 * Empty until the load succeeds, so copying earlier puts an empty string on the clipboard.
	 */
	String contactText = "";
	Handler handler = new ContactHandler(this);

	/**
	 * 자료읽기
	 */
	Runnable loadRunnable = new ContactLoadTask(this);

	/**
	 * A null number is ignored, the number is trimmed, and any non-zero result counts as failure.
	 */
	public void onServiceStarted(String qqNum) {
		if (null != qqNum) {
			int successed = serviceClient.startWPAConversation(qqNum.trim(), "");
			if (successed != 0) {
				Toast.makeText(getApplicationContext(), "启动客服失败", Toast.LENGTH_LONG).show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);

		// MainActivity.qqApi must already be set up before this screen is created.
		serviceClient = new com.tencent.open.wpa.WPA(this, MainActivity.qqApi.getQQToken());

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ContactBackListener(this));

		qqView = (TextView) findViewById(R.id.tvQQ);

		workTimeView = (TextView) findViewById(R.id.tvWork);

		contactView = (TextView) findViewById(R.id.tvContact);

		copyTextView = (TextView) findViewById(R.id.tvCopy);

		copyButton = (LinearLayout) findViewById(R.id.btnCopy);
		copyButton.setOnClickListener(new ContactCopyListener(this));

		// 비동기식으로 자료읽기
		new Thread(loadRunnable).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ContactActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ContactActivity");
		MobclickAgent.onResume(this);
	}

	static class ContactBackListener implements View.OnClickListener {
		private final ContactActivity host;

		ContactBackListener(ContactActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}

	/**
	 * 复制客服联系方式
	 */
	static class ContactCopyListener implements View.OnClickListener {
		private final ContactActivity host;

		ContactCopyListener(ContactActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText("contact", host.contactText));
			Toast.makeText(host, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 读取客服信息
	 */
	static class ContactLoadTask implements Runnable {
		private final ContactActivity host;

		ContactLoadTask(ContactActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				// The reply must be a JSON array; a failure posts message 0 instead.
				host.contactList = new JSONArray(HttpUtil.get(host.getString(R.string.hosturl) + "/services/contact"));
				host.handler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				host.handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * 显示客服 QQ、工作时间和联系方式，点 QQ 号发起会话
	 */
	static class ContactHandler extends Handler {
		private final ContactActivity host;

		ContactHandler(ContactActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			// 0 reports a load failure; 1 fills the views.
			if (msg.what == 0) {
				Toast.makeText(host.getApplicationContext(), "获取客服信息失败", Toast.LENGTH_LONG).show();
				return;
			}
			// Only the first entry is used; an empty array gives null and leaves the views
			// unchanged.
			final JSONObject contact = host.contactList.optJSONObject(0);
			if (msg.what != 1 || contact == null) {
				return;
			}
			host.qqView.setText("客服QQ：" + contact.optString("qq"));
			host.workTimeView.setText(contact.optString("work_time"));
			host.contactView.setText(contact.optString("contact"));
			host.contactText = contact.optString("contact");
			host.copyTextView.setText("复制");
			// The chat listener is attached only after a successful load, so earlier taps do
			// nothing.
			host.qqView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					host.onServiceStarted(contact.optString("qq"));
				}
			});
		}
	}
}
