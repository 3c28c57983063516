/*
 * Shows one rebate item described by JSON in the "item_json" extra: title, prices, a square image
 * and a live countdown to its end time. A background thread recomputes the remaining time each
 * second and sends the text through uiHandler to the main thread. The buy button opens
 * BuywebActivity with the item id and click URL for a logged-in user and sends anyone else to
 * login through the main activity. onDestroy sets endTime to -1, which ends the countdown loop.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.view.AppContext;
import com.app.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class RebateDetailsActivity extends Activity{
	Button backButton;
	long id;
	String itemId;
	String clickUrl;

	int sequence = 1;
	int maxRetry;
	String pendingJson = null;	
	boolean isRunning;
	TextView lastTimeView;

	/**
	 * End time in seconds since the epoch; it stays 0 when the JSON lacks or garbles it, so the
	 * countdown thread exits at once.
	 */
	long endTime;
	Thread countdownThread;
	
	Handler uiHandler = new Handler(){
		@Override
		public void handleMessage(final Message msg) {
			switch(msg.what){
			// Message 0x01 carries the countdown text built in countdownTask.
			case 0x01:		
				if(lastTimeView != null)
					lastTimeView.setText((String) msg.obj);
				break;
			}
		}
	};
	
	Runnable updateTask = new Runnable(){
		@Override
		public void run() {			
			// Wait for UI thread
			try{
				Thread.sleep(200);
			}catch(Exception e){}
		}
	};
	
	Runnable countdownTask = new Runnable(){
		@Override
		public void run() {			
			try{
				// endTime is reread on each pass, so setting it to -1 in onDestroy stops the loop
				// within about a second.
				while(endTime > 0){					
					long remain = endTime - (System.currentTimeMillis() / 1000);
					long minute;
					long hour;
					String plus = "";
					// A passed deadline is shown with a minus sign; remain 0 also takes this
					// branch and reads "-0小时0分".
					if(remain <= 0){
						plus = "-";
						remain = -remain;
					}
					// Seconds are dropped: 7500 s left gives 2 hours and 5 minutes, and 90 s past
					// gives "-0小时1分".
					hour = remain / 3600;
					minute = (remain % 3600) / 60;
					uiHandler.obtainMessage(0x01, "剩余 " + plus + hour + "小时" + minute + "分").sendToTarget();
					// An interrupt or any other exception ends the thread without a further
					// message.
					Thread.sleep(1000);
				}
			}catch(Exception e){}
		}
	};
	
	final void openBuyWeb(){
		Intent intent = new Intent(this, BuywebActivity.class);
		// Keys item_id and click_url carry the values parsed in onCreate.
		intent.putExtra("item_id",itemId);		
		intent.putExtra("click_url",clickUrl);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rebate_details);
	    TextView itemTitle = (TextView) findViewById(R.id.tvTitle);
	    TextView ItemOPrice = (TextView) findViewById(R.id.tvOPrice);
	    TextView ItemLQPrice = (TextView) findViewById(R.id.tvLQPrice);
	    TextView ItemSavePrice = (TextView) findViewById(R.id.tvSavePrice);
	    final ImageView itemHead = (ImageView) findViewById(R.id.ivHead);	
	    
	    ViewTreeObserver viewTree = itemHead.getViewTreeObserver();
		// Keeps the image square by setting its height to its width on every layout pass.
		viewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			@Override
			public void onGlobalLayout() {
				    ViewGroup.LayoutParams lp = itemHead.getLayoutParams();
				    lp.height = itemHead.getWidth();
				    itemHead.setLayoutParams(lp);				
			}			
		});
	    
	    String itemJson = getIntent().getStringExtra("item_json");
	    String itemTitleText;	    
	    String itemPic;
	    String endTimeStr;
	    String itemIntroduction;
	    float  OPrice;
	    float  LQPrice;  
	    float savePrice; 
	    int buyerNum;
	    int stockNum;
	    
	    try{	    
		    // A missing or malformed extra throws here; the error is printed and the views keep
		    // their layout text, with endTime still 0.
		    JSONObject json = new JSONObject(itemJson);		
			itemTitleText = json.optString("item_title", "");
			itemIntroduction = json.optString("item_introduction", "");
			itemPic = json.optString("item_pic", "");
			OPrice = (float)json.optDouble("original_price", 0f);
			LQPrice = (float)json.optDouble("lq_pirce", 0f);
			buyerNum = json.optInt("buyer_count", 0);
			stockNum = json.optInt("stock", 0);
			itemId = json.optString("item_id", "");
			clickUrl = json.optString("click_url", "");
			id = json.optLong("id", 0);	
			endTimeStr = json.optString("end_time", "");
			// For example, 30 and 12.5 give 17.5.
			savePrice = OPrice - LQPrice;
			
			// 显示到UI
			if(itemTitleText != null)
				itemTitle.setText(itemTitleText);
				
			// The float is appended as is, so 30 prints as "30.0".
			ItemOPrice.setText("¥" + OPrice);
			// Shown as the price times 100, rounded to an int. For example, 12.5 shows as 1250.
			ItemLQPrice.setText(Math.round(LQPrice * 100) + "");
			ItemSavePrice.setText("等于只花了：¥" + savePrice);
			if(itemPic != null && itemPic.length() > 0)
				AppUtils.imageLoader.displayImage(itemPic, itemHead);
			
			if(endTimeStr != null && endTimeStr.length() > 0){
				try{
					// The T separator becomes a space to match the pattern; parsing uses the
					// device time zone, and a failure leaves endTime at 0.
					endTimeStr = endTimeStr.replace("T", " ");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
					endTime = sdf.parse(endTimeStr).getTime() / 1000;
				}catch(Exception e){
					
				}				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});
		Button btnGoBuy = (Button)findViewById(R.id.btn_gobuy);		
		btnGoBuy.setOnClickListener(new View.OnClickListener(){			
			@Override
			public void onClick(View v) {
				// A logged-out tap casts AppContext.mainActivity to MainActivity, so it must hold
				// that activity at that point.
				if(AppUtils.isLoggedIn()){					
					openBuyWeb();
				}else{
					// 跳转到登录页面
					((MainActivity) AppContext.mainActivity).gotoLogin();				
				}
			}
		});
		
		lastTimeView = (TextView)findViewById(R.id.tvLastTime);		
		countdownThread = new Thread(countdownTask);
		// Started after lastTimeView is found, so the first message already has a view to fill.
		countdownThread.start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		endTime = -1;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RebateDetailsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RebateDetailsActivity");
		MobclickAgent.onResume(this);
	}
}
