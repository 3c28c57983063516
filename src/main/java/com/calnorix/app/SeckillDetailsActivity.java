/*
 * Shows one item passed in as JSON through the "item_json" extra: its title, its price with a "¥"
 * prefix, a square image and a countdown to its end time. onCreate parses the JSON and turns
 * end_time into endTimestamp in epoch seconds, then starts countdownTask on a new thread. That
 * task only posts to handler, so every countdown update and every rescheduling happens on the main
 * thread. endTimestamp is the shared state: 0 means no end time yet, a positive value is the
 * target, and -1 (set when time runs out or in onDestroy) ends the ticking. The buy button opens
 * BuywebActivity with the item id.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.app.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class SeckillDetailsActivity extends Activity{
	
	/**
     * 返回按钮
     */
    Button backButton;
    
    TextView lastTimeView;
    /**
     * Created on the main thread with the no-argument constructor, so it runs messages and posted
     * Runnables on the main looper; message 2 shows a not-logged-in toast and any other code is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Toast.makeText(SeckillDetailsActivity.this, "您还没有登陆哦，请先登录！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    String pendingUrl = null;
    
    /**
     * 此次购物的商品编号
     */
    String itemId;
    long itemRowId;
    /**
     * Raised by clockTask; it stops growing once it reaches 3.
     */
    int refreshStep = 1;
    
    /**
     * Counts ticks that ran while endTimestamp was still 0; it drives the poll delay in
     * countdownTask.
     */
    int retryCount;
    boolean isCountingDown;
    long endTimestamp;
    
    /**
     * Each run raises refreshStep by one until it reaches 3, then reposts itself every 30 seconds
     * whether or not the value changed.
     */
    Runnable clockTask = new Runnable() {
        public void run() {
            if(refreshStep <= 2) {
            	refreshStep++;
            }
            handler.postDelayed(clockTask, 30 * 1000);
        }
    };
    
    /**
     * Whichever thread runs this, the body is posted to handler, so the first run from the new
     * Thread and later postDelayed runs all touch lastTimeView on the main thread.
     */
    Runnable countdownTask = new Runnable() {
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                	// With no end time, zeros are shown and the task polls: retryCount 1 and 2
                	// retry after 500 ms, while on 3 it resets to 0 and waits 60 s before the next
                	// cycle.
                	if(endTimestamp == 0L) {
                		lastTimeView.setText("0时0分0秒");
                		retryCount++;
                		if(retryCount >= 3) {
                			retryCount = 0;
                			handler.postDelayed(countdownTask, 60000);
                		}else {
                			handler.postDelayed(countdownTask, 500);
                		}
                		return;
                	}
                	boolean hasInterval = true;
                	// endTimestamp is in seconds, so the current millisecond time is divided by
                	// 1000 before subtracting.
                	long lastTime = endTimestamp - System.currentTimeMillis() / 1000L;
                	long lastDay = 0L;
                	long lastHour = 0L;
                	long lastMinute = 0L;
                	long lastSecond = 0L;
                	// Zero or negative remaining time shows zeros, clears hasInterval so no
                	// further tick is posted, and stores -1 so later runs also take this branch.
                	if(lastTime <= 0L) {
                		lastDay = 0L;
                		lastHour = 0L;
                		lastMinute = 0L;
                		lastSecond = 0L;
                		hasInterval = false;
                		endTimestamp = -1L;
                	}else {
                		// Long division already floors the result. Example: 90061 s gives 1 day
                		// (86400), leaving 3661; that is 1 hour, leaving 61; that is 1 minute and
                		// 1 second.
                		lastDay = (long) Math.floor(lastTime / (24 * 60 * 60));
                		lastTime -= lastDay * (24 * 60 * 60);
                		
                		lastHour  = (long) Math.floor(lastTime / (60 * 60));
                		lastTime -= lastHour * (60 * 60);
                		
                		lastMinute = (long) Math.floor(lastTime / 60);
                		lastTime -= lastMinute * 60;
                		
                		lastSecond = lastTime;
                		
                		// When 7 or more days remain, isCountingDown is cleared.
                		if(lastDay >= 7L) {
                			isCountingDown = false;
                		}
                	}
                	String displayText = "";
                	// The day part is shown only when it is above zero: 90061 s reads "1天1时1分1秒"
                	// and 3661 s reads "1时1分1秒".
                	if(lastDay > 0L) {
                		displayText += lastDay + "天";
                	}
                	displayText += lastHour + "时";
                	displayText += lastMinute + "分";
                	displayText += lastSecond + "秒";
                	lastTimeView.setText(displayText);
                    // A new tick is posted one second ahead only while time remains.
                    if(hasInterval) {
                    	handler.postDelayed(countdownTask, 1000);
                    }
                }
            });
        }
    };

    final void openBuyPage() {
    	Intent intent = new Intent(this, BuywebActivity.class);
    	intent.putExtra("item_id", itemId);
    	startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.seckill_details);
        
        //获取按钮
        backButton  = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    
        //获取从返利列表传过的值
        Intent intent = getIntent();
        // Any exception in the block below is caught and printed, leaving itemId null and
        // endTimestamp 0, so the countdown stays in its polling branch.
        String info = intent.getStringExtra("item_json");
        try {
            JSONObject itemObj = new JSONObject(info);
            
            String itemTitle = itemObj.optString("item_title", "");
            String itemOriginalPrice = itemObj.optString("original_price", "");
            itemObj.optString("buyer_count", "");
            String itemPicUrl = itemObj.optString("item_pic", "");
            itemId = itemObj.optString("item_id", "");
            itemRowId = itemObj.optLong("id", 0L);
            String endTime = itemObj.optString("end_time", "");
            
            // UI
            TextView titleView = (TextView)findViewById(R.id.tvTitle);
            TextView priceView = (TextView)findViewById(R.id.tvLQPrice);
            
            final ImageView itemImageView = (ImageView)findViewById(R.id.ivHead);
            ViewTreeObserver vto = itemImageView.getViewTreeObserver();
            // After the first layout pass, the image height is set to its measured width to make
            // it square. The listener removes itself so this happens once, and a width of 0 leaves
            // the height untouched.
            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
    			@Override
    			public void onGlobalLayout() {
    				itemImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    				final int width = itemImageView.getMeasuredWidth();
    				if(width > 0) {
    					itemImageView.getLayoutParams().height = width;
    				}
    			}
    		});
            
            // 初始化UI
            if(itemTitle != null) {
            	titleView.setText(itemTitle);
            }
            if(itemOriginalPrice != null) {
            	priceView.setText("¥" + itemOriginalPrice);
            }
            // 加载图片
            if(itemPicUrl != null && itemPicUrl.length() > 0) {
            	AppUtils.imageLoader.displayImage(itemPicUrl, itemImageView);
            }
            
            if(endTime != null && endTime.length() > 0) {
            	try {
            		// A "T" between the date and the time is replaced with a space to fit the
            		// pattern, which SimpleDateFormat reads in the device's default time zone. A
            		// parse failure is swallowed, so endTimestamp stays 0.
            		endTime = endTime.replace("T", " ");
            		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            		Date date = formatter.parse(endTime);
            		endTimestamp = date.getTime() / 1000L;
                } catch(Exception e) {
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        Button buyButton = (Button)findViewById(R.id.btn_gobuy);
        buyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SeckillDetailsActivity.this.openBuyPage();
			}
		});
        
        // 抢购倒数
        lastTimeView = (TextView)findViewById(R.id.tvLastTime);
        
        // lastTimeView is assigned just above because the task writes to it as soon as its posted
        // body runs.
        new Thread(countdownTask).start();
	}//end onCreate
    
    @Override
    protected void onDestroy() {
    	// Setting endTimestamp to -1 makes any tick still queued on handler show zeros and stop
    	// rescheduling.
    	super.onDestroy();
    	
    	// 停止倒计时
    	endTimestamp = -1L;
    }


    /**
     * 页面由于其他页面的图层到这先暂停，可以用于统计 
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page timing; it pairs with onPageStart and onResume in onResume.
        MobclickAgent.onPageEnd("SeckillDetailsActivity");
        MobclickAgent.onPause(this);
    }
    


    /**
     * 表明页面与用户交互，可以用于统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SeckillDetailsActivity");
        MobclickAgent.onResume(this);
	}
	
}
