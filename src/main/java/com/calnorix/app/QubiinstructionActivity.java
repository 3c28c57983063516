package com.calnorix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.stats.agent.StatsAgent;

import org.json.JSONArray;

/**
 * Shows 趣币 instructions fetched on a background thread.
 */
public class QubiinstructionActivity extends Activity {

	Button backButton;

	TextView titleView;
	TextView contentView;
	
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
		
		// The views are looked up before the thread starts, so they exist when the handler gets
		// the results. The content is fetched again on each create.
		new Thread(loader).start();

	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPageEnd("QubiinstructionActivity");
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onPageStart("QubiinstructionActivity");
		StatsAgent.onResume(this);
	}

}
