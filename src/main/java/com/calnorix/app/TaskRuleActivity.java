/*
 * Fetches the task rules array from the task_rule service on a background thread and shows them as
 * one text block under a fixed title. The handler gets 1 on success and 0 on failure, and only it
 * touches the views.
 */
package com.calnorix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.app.view.AppContext;
import com.app.util.HttpUtil;

import org.json.JSONArray;

public class TaskRuleActivity extends Activity
{
	TextView titleText;
	TextView contentText;
	Button backButton;
	
	JSONArray ruleItems;
	

	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Message 0 means the fetch or the JSON parse failed; the error text replaces the
			// content.
			if (msg.what == 0) {
				contentText.setText("加载失败，请稍后重试");
				return;
			}
			// Each rule's content is followed by a newline, so rules A and B give "A\nB\n". An
			// empty array leaves the text blank.
			StringBuilder rules = new StringBuilder();
			for (int i = 0; ruleItems != null && i < ruleItems.length(); i++) {
				rules.append(ruleItems.optJSONObject(i).optString("content")).append("\n");
			}
			contentText.setText(rules.toString());
		}
	};

	Runnable loadRules = new Runnable()
	{
		public void run()
		{
			try {
				ruleItems = new JSONArray(HttpUtil.get(getString(R.string.hosturl) + "/services/task_rule"));
				handler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.qubi_instruction);
		backButton = (Button)this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				((MainActivity)AppContext.context).gotoTaskList();
				
			}
		});

		titleText = (TextView) this.findViewById(R.id.tv_title);
		contentText = (TextView)this.findViewById(R.id.tvContent);
		titleText.setText("规则说明");
		
		// Started only after contentText is bound, because the handler writes to it when the
		// result arrives.
		new Thread(this.loadRules).start();
	}
	

	@Override
	protected void onPause()
	{
		super.onPause();
        MobclickAgent.onPageEnd("TaskRuleActivity");
        MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume()
	{
		super.onResume(); 
        MobclickAgent.onPageStart("TaskRuleActivity");
        MobclickAgent.onResume(this);
	}
}
