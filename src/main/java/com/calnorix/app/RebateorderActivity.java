/*
 * Lists the user's rebate orders a page at a time. loadTask fetches the next page on a worker
 * thread with the auth token and appends it to orders. Whether or not the fetch worked, it posts
 * message 0 so the main thread adds rows for the orders not yet shown. Lifting a finger at the
 * bottom of the scroll view starts another load, but not while isLoading is set; the flag is
 * cleared only after the rows are added.
 */
package com.calnorix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.util.AppUtils;
import com.app.util.HttpUtil;
import com.app.view.AppContext;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

public class RebateorderActivity extends Activity {
	ScrollView orderScroll;
	FrameLayout orderPage;
	LinearLayout orderContainer;
	Button backButton;	
	
	/**
	 * Orders asked for per request.
	 */
	int pageSize = 10;
	/**
	 * Cap on rows shown, however many orders have been loaded.
	 */
	int totalLimit = 1000;
	/**
	 * Pages loaded so far; requests ask for pageIndex + 1, so the first asks for page 1.
	 */
	int pageIndex = 0;	
	
	JSONArray orders = null;
	boolean isLoading;
	
	/**
	 * Builds one row from an order object; absent keys fall back to empty text or 0.
	 */
	final LinearLayout createOrderItem(JSONObject order){
		String orderTitle = order.optString("item_title", "");		
		String payPrice = order.optString("pay_price", "");		
		float cashbackNum = (float)order.optDouble("cashback", 0f);
		int status = order.optInt("status", 0);	
		String statusInfo = order.optString("status_desc", "");
		String titleImg = order.optString("item_pic", "");
		int itemType = order.optInt("item_type", 0);
		
		LinearLayout item = (LinearLayout)View.inflate(this, R.layout.rebate_order_item, null);
		item.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {							
				
			}			
		});		
		TextView itemTitle = (TextView)item.findViewById(R.id.tvTitle);
		TextView Orderprice = (TextView)item.findViewById(R.id.tvPayPrice);
		TextView rebatDate = (TextView)item.findViewById(R.id.tvRebatDate);
		TextView tvStatus = (TextView)item.findViewById(R.id.tvStatus);
		ImageView itemTitleImg = (ImageView)item.findViewById(R.id.ivHead);
		ImageView imgJU = (ImageView)item.findViewById(R.id.imgJU);
		
		// 显示到UI
		if(orderTitle != null)
			itemTitle.setText(orderTitle);
		if(payPrice != null)
			Orderprice.setText("成交金额：¥" + payPrice);
		// Cashback is shown times 100, rounded, in red between grey words; 1.2 shows as 120.
		rebatDate.setText(Html.fromHtml("<font color=\"#5c5c5c\">返利</font><font color=\"#de2b50\">" + Math.round(cashbackNum * 100) + "</font><font color=\"#5c5c5c\">集分宝" +
				"</font>"));
		if(statusInfo != null)
			tvStatus.setText("状态：" + statusInfo);
		if(titleImg != null && titleImg.length() > 0)
			AppUtils.imageLoader.displayImage(titleImg, itemTitleImg);
		
		// Only item_type 2 shows the imgJU badge; other types leave it as the layout sets it.
		if(itemType == 2){
			imgJU.setVisibility(View.VISIBLE);
		}
		return item;
	}
	
	Runnable loadTask = new Runnable(){
		@Override
		public void run() {
			isLoading = true;
			// 读取下一页订单，接在已读取的订单后面
			try {
				// Blocking network call, so this must stay off the main thread.
				JSONArray page = new JSONArray(HttpUtil.get(getString(R.string.hosturl) + "/services/rebate_order?authtoken="
						+ AppContext.authToken + "&pageIndex=" + (pageIndex + 1) + "&pageSize=" + pageSize));
				// The first page starts a new array; later pages are appended to the same one.
				JSONArray all = orders == null ? new JSONArray() : orders;
				for (int i = 0; i < page.length(); i++) {
					all.put(page.get(i));
				}
				orders = all;
				// Only a page that arrived counts, so a failed page is asked for again.
				pageIndex ++;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent even after a failure, so isLoading is cleared and the next scroll to the bottom
			// tries again.
			handler.sendEmptyMessage(0);
		}
	};
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(final Message msg) {
			switch(msg.what){
				case 0:
					// 更新UI
					if(orders != null){
						// Starts at the current row count, so rows already shown are not added
						// again. It stops at the array length or at 1000. A null array adds
						// nothing.
						for(int i = orderContainer.getChildCount(); i < orders.length() && i < totalLimit; i++){
							JSONObject order = orders.optJSONObject(i);
							if(order != null)
								orderContainer.addView(createOrderItem(order));
						}
					}
					isLoading = false;
					break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rebate_order);
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});
		orderPage = (FrameLayout) findViewById(R.id.pageOrder);
		// Rows go into this container, created in code and added to the page frame.
		orderContainer = new LinearLayout(this);
		orderContainer.setOrientation(LinearLayout.VERTICAL);
		orderContainer.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		orderPage.addView(orderContainer);
		orderScroll = (ScrollView)findViewById(R.id.svOrder);

		orderScroll.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// 滑到底部时加载更多
					View content = orderScroll.getChildAt(0);
					if(!isLoading && content != null
							&& orderScroll.getScrollY() + orderScroll.getHeight() >= content.getMeasuredHeight()){
						isLoading = true;
						new Thread(loadTask).start();
					}
					break;
				default: 
		                break;
		        }
				// Returning false lets the scroll view handle the touch as usual.
				return false;
			}		
		});
		// Loads the first page.
		new Thread(loadTask).start();		
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RebateorderActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RebateorderActivity");
		MobclickAgent.onResume(this);
	}
}
