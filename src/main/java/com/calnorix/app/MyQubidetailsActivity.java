/*
 * Shows a paged list of coin records from the qubi endpoint, with a button that opens the coin
 * instructions screen. loader calls loadPage on a new thread. loadPage fetches the page after
 * currentPage, updates paging state and posts the parsed array to handler, which builds an item
 * per row on the main thread and appends it to contentLayout. loader then posts message 2 to close
 * the pull indicator. The loading flag is checked and set under a lock on the activity, so
 * overlapping pulls do not request the same page twice.
 */
package com.calnorix.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.view.AppContext;
import com.app.util.HttpUtil;
import com.app.util.NotLoggedInException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class MyQubidetailsActivity extends Activity {

	Button backButton;
	PullToRefreshScrollView refreshScrollView;
	FrameLayout pageContainer;
	LinearLayout contentLayout;
	int pageSize = 10;//每页条数
	/**
	 * A page shorter than pageSize lowers this to currentPage and ends paging.
	 */
	int maxPage = 1000;//最大页码
	/**
	 * Last page that returned rows; the next request asks for the one after.
	 */
	int currentPage = 0;//当前页码
	JSONArray records = null;
	
	
	/**
	 * Only read or written inside synchronized(this) blocks in loadPage.
	 */
	boolean loading;
	
	Handler handler = new QubiDetailsHandler(this);
	Runnable loader = new QubiDetailsLoader(this);
	/**
	 * Reads msg, score_cnt, time and score; a row with score_cnt 120 and score 5 shows 总数：120个趣币
	 * and 5趣币.
	 */
	@SuppressLint("UseValueOf") final LinearLayout createQubiItem(final JSONObject info){
		String msg = info.optString("msg", "");
		int cnt = info.optInt("score_cnt", 0);
		String strTime = info.optString("time", "");
		int score = info.optInt("score", 0);
		
		LinearLayout div = (LinearLayout) View.inflate(this, R.layout.myqubi_item, null);
		TextView tvMsg = (TextView) div.findViewById(R.id.tvMsg);
		TextView tvCnt = (TextView) div.findViewById(R.id.tvCnt);
		TextView tvTime = (TextView) div.findViewById(R.id.tvTime);
		TextView tvScore = (TextView) div.findViewById(R.id.tvScore);
		
		if(msg!=null){
			tvMsg.setText(msg);
		}
		
		tvCnt.setText("总数："+cnt+"个趣币");
		tvScore.setText(score+"趣币");
		
		String date = "";
		if(strTime!=null){
			// The T becomes a space and everything from the first dot is dropped, so
			// yyyy-MM-ddTHH:mm:ss.SSS shows as yyyy-MM-dd HH:mm:ss.
			strTime = strTime.replace("T", " ");
			String[] items = strTime.split("\\.");
			if(items.length>0){
				date = items[0];
				tvTime.setText(date);
			}
		}
		
		
		div.setOnClickListener(new QubiItemClickListener(this));
		
		return div;
	}
	final void loadPage(){

		// Check and set happen together under the lock, so of two loader threads only one gets
		// past; the request itself runs outside the lock.
		synchronized(this){
		//如果已经获取完毕，则直接返回
		if(loading)
			return;
		if(currentPage>=maxPage)
			return;	
			loading = true;
		}
		try
		{
			int nextPage = currentPage+1; 
			
			String strUrl = getResources().getString(
					R.string.hosturl)
					+ "/services/qubi?"
					+ "authtoken="+AppContext.authToken
					+"&pageIndex="+nextPage
					+"&pageSize="+pageSize ;
			
			String strResult = HttpUtil.get(strUrl);
			Log.e("MyQubidetailsActivity", "strUrl:" + strUrl.replace("authtoken="+AppContext.authToken, "authtoken=***"));
			Log.e("MyQubidetailsActivity", "HttpUtil MyQubidetailsActivity:" + strResult);
			
			
			// The handler receives this local array, so a later load that reassigns records cannot
			// change the rows being appended.
			JSONArray page = new JSONArray(strResult);
			
			records = page;
			if(records!=null)
			{
				if(records.length()>0)
				{
					// With pageSize 10, page 2 returning 7 rows sets currentPage and maxPage to 2,
					// so the next pull returns at once. An empty reply leaves currentPage
					// unchanged.
					currentPage = nextPage;
				}
				if(records.length()<pageSize)
				{
					maxPage = currentPage;
				}

				Message msg = new Message();
				msg.what = 1;
				msg.obj = page;
				handler.sendMessage(msg);
			}

		}
		catch (NotLoggedInException e)
		{
			((MainActivity)AppContext.mainActivity).gotoLogin();
		} catch (Exception e)
		{
			// Network and parse failures are only printed; paging state is left unchanged, so the
			// next pull asks for the same page.
			e.printStackTrace();
		}
		finally
		{
			// Released under the same lock as the check, after every outcome.
			synchronized(this){
				loading = false;
			}
		}
	
	}

	/**
	 * Opens the instructions screen; called from the button next to the list.
	 */
	final void openInstruction(){
		Intent intent = new Intent(this,QubiinstructionActivity.class);
		this.startActivity(intent);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.myqubi_details);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new QubiBackClickListener(this));
		
		ImageView btnQubi = (ImageView)findViewById(R.id.btnQubi);
		btnQubi.setOnClickListener(new QubiButtonClickListener(this));
		
		pageContainer = (FrameLayout)findViewById(R.id.pageLottery);
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(lp);
		pageContainer.addView(contentLayout);
		
		refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setOnRefreshListener(new QubiRefreshListener(this));
		
		
		// A new activity starts at page 0, so the first page loads at once, off the main thread.
		if(currentPage == 0){
			
			new Thread(loader).start();
		}
		
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyQubidetailsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyQubidetailsActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 1: 新的一页已读取，加到列表后面；2: 读取结束，收起刷新
	 */
	static class QubiDetailsHandler extends Handler {
		private final MyQubidetailsActivity host;

		QubiDetailsHandler(MyQubidetailsActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				JSONArray page = (JSONArray) msg.obj;
				for (int i = 0; i < page.length(); i++) {
					host.contentLayout.addView(host.createQubiItem(page.optJSONObject(i)));
				}
			} else if (msg.what == 2) {
				// Message 2 follows every load attempt, even one that returned early, so the pull
				// indicator always closes.
				host.refreshScrollView.onRefreshComplete();
			}
		}
	}

	/**
	 * 读取下一页
	 */
	static class QubiDetailsLoader implements Runnable {
		private final MyQubidetailsActivity host;

		QubiDetailsLoader(MyQubidetailsActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			host.loadPage();
			host.handler.sendEmptyMessage(2);
		}
	}

	/**
	 * 拉动列表时读取下一页
	 */
	static class QubiRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
		private final MyQubidetailsActivity host;

		QubiRefreshListener(MyQubidetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			new Thread(host.loader).start();
		}
	}

	/**
	 * 条目只有按下的效果，没有详情页
	 */
	static class QubiItemClickListener implements View.OnClickListener {
		private final MyQubidetailsActivity host;

		QubiItemClickListener(MyQubidetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
		}
	}

	static class QubiBackClickListener implements View.OnClickListener {
		private final MyQubidetailsActivity host;

		QubiBackClickListener(MyQubidetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}

	static class QubiButtonClickListener implements View.OnClickListener {
		private final MyQubidetailsActivity host;

		QubiButtonClickListener(MyQubidetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.openInstruction();
		}
	}
}
