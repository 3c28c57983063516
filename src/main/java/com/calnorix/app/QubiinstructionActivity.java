/*
 * Fetches the coin rules from the qubi_rule endpoint on a worker thread and shows them as a title
 * and HTML text. The loader stores the parsed array in records and posts 1 on success or 0 on any
 * failure. The handler then fills the views on the main thread, or offers a tap to retry.
 */
package com.calnorix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.util.HttpUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;

public class QubiinstructionActivity extends Activity {

	Button backButton;

	TextView titleView;
	TextView contentView;
	
	/**
	 * Written by the loader thread before it posts message 1; the handler reads it only after that
	 * message.
	 */
	JSONArray records;


	Handler handler = new QubiInstructionHandler(this);
	Runnable loader = new QubiInstructionLoader(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.qubi_instruction);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new QubiInstructionBackClick(this));
		
		titleView = (TextView)findViewById(R.id.tv_title);
		contentView =(TextView)findViewById(R.id.tvContent);
		
		new Thread(loader).start();

	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("QubiinstructionActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("QubiinstructionActivity");
		MobclickAgent.onResume(this);
	}

	static class QubiInstructionBackClick implements View.OnClickListener {
		private final QubiinstructionActivity host;

		QubiInstructionBackClick(QubiinstructionActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}

	/**
	 * 读取趣币说明
	 */
	static class QubiInstructionLoader implements Runnable {
		private final QubiinstructionActivity host;

		QubiInstructionLoader(QubiinstructionActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				// The request carries no auth token. A failed request or a body that is not a JSON
				// array ends in message 0.
				host.records = new JSONArray(HttpUtil.get(host.getString(R.string.hosturl) + "/services/qubi_rule"));
				host.handler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				host.handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * 显示说明：第一条的标题，各条的内容
	 */
	static class QubiInstructionHandler extends Handler {
		private final QubiinstructionActivity host;

		QubiInstructionHandler(QubiinstructionActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			// An empty array shows nothing; the title comes from the first entry only.
			if (msg.what == 1 && host.records.length() > 0) {
				host.titleView.setText(host.records.optJSONObject(0).optString("title"));
				StringBuilder content = new StringBuilder();
				for (int i = 0; i < host.records.length(); i++) {
					// Entries are joined with <br> and rendered as HTML, so two entries a and b
					// become a<br>b<br> and appear on separate lines.
					content.append(host.records.optJSONObject(i).optString("content")).append("<br>");
				}
				host.contentView.setText(Html.fromHtml(content.toString()));
			} else if (msg.what == 0) {
				host.contentView.setText("加载失败，点击重试");
				host.contentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener removes itself before reloading, so further taps cannot
						// start more loads; a new failure sets a fresh listener.
						host.contentView.setOnClickListener(null);
						host.contentView.setText("");
						new Thread(host.loader).start();
					}
				});
			}
		}
	}
}
