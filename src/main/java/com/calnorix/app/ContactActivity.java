package com.calnorix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;

import org.json.JSONArray;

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
	String contactText = "";
	Handler handler = new ContactHandler(this);

	/**
	 * 자료읽기
	 */
	Runnable loadRunnable = new ContactLoadTask(this);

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
		Analytics.onPageEnd("ContactActivity");
		Analytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart("ContactActivity");
		Analytics.onResume(this);
	}
}
