/*
 * Shows a paged list of task records (title, share time, share and view counts, status) from the
 * job_reward endpoint, with a button that opens the coin instructions. loader runs the
 * synchronized loadPage on a new thread. It fetches the page after currentPage, updates paging
 * state and posts the rows to handler, which builds one item per row on the main thread. loader
 * then posts message 2 to close the pull indicator.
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

public class MyTaskdetailsActivity extends Activity {

	Button backButton;
	PullToRefreshScrollView refreshScrollView;
	FrameLayout pageContainer;
	LinearLayout contentLayout;
	int pageSize = 10;//每页条数
	int maxPage = 1000;//最大页码
	int currentPage = 0;//当前页码
	JSONArray records = null;
	boolean loading;
	TextView headerTitle;
	
	Handler handler = new TaskDetailsHandler(this);
	Runnable loader = new TaskDetailsLoader(this);
	/**
	 * Reads title, share_time, share_cnt, view_cnt and status; counts are shown as plain numbers,
	 * so share_cnt 3 shows 3.
	 */
	@SuppressLint("UseValueOf") final LinearLayout createTaskItem(final JSONObject info){
		String title = info.optString("title", "");
		String strTime = info.optString("share_time", "");
		int shareCnt = info.optInt("share_cnt", 0);
		int viewCnt = info.optInt("view_cnt", 0);
		int status = info.optInt("status", 0);
		
		LinearLayout div = (LinearLayout) View.inflate(this, R.layout.mytask_item, null);
		TextView tvTitle = (TextView) div.findViewById(R.id.tvTitle);
		TextView tvTime = (TextView) div.findViewById(R.id.tvTime);
		TextView tvSY = (TextView) div.findViewById(R.id.tvSY);
		TextView tvBrowser = (TextView) div.findViewById(R.id.tvBrowser);
		ImageView ivStatus = (ImageView) div.findViewById(R.id.ivStatus);
		
		if(title!=null){
			tvTitle.setText(title);
		}
		
		String date = "";
		if(strTime!=null){
			// Same trim as the other lists: the T becomes a space and the fraction after the first
			// dot is dropped.
			strTime = strTime.replace("T", " ");
			String[] items = strTime.split("\\.");
			if(items.length>0){
				date = items[0];
				tvTime.setText(date);
			}
		}
		
		tvSY.setText(shareCnt+"");
		tvBrowser.setText(viewCnt+"");
		
		// Only status 0 swaps in the task_id_list_ico2 icon; any other value keeps the image from
		// the layout.
		if(status==0){
			int rsid = R.drawable.task_id_list_ico2;
			ivStatus.setImageDrawable(getResources().getDrawable(rsid));
		}
		
		
		div.setOnClickListener(new TaskItemClickListener(this));
		
		return div;
	}
	/**
	 * The whole method, request included, holds the activity lock, so pulls that arrive during a
	 * load wait and then run in turn. Each then sees the updated currentPage and maxPage and
	 * either asks for the next page or returns.
	 */
	final synchronized void loadPage(){

		//如果已经获取完毕，则直接返回
		if(loading)
			return;
		// After a short page maxPage equals currentPage, so waiting and later loads end here.
		if(currentPage>=maxPage)
			return;	
		try
		{
			
			loading = true;
			int nextPage = currentPage+1; 
			
			String strUrl = getResources().getString(
					R.string.hosturl)
					+ "/services/job_reward?"
					+ "authtoken="+AppContext.authToken
					+"&pageIndex="+nextPage
					+"&pageSize="+pageSize ;
			
			String strResult = HttpUtil.get(strUrl);
			Log.e("MyTaskdetailsActivity", "strUrl:" + strUrl.replace("authtoken="+AppContext.authToken, "authtoken=***"));
			Log.e("MyTaskdetailsActivity", "HttpUtil MyTaskdetailsActivity:" + strResult);
			
			
			loading = false;
			
			records = new JSONArray(strResult);
			if(records!=null)
			{
				// With pageSize 10, page 1 returning 10 rows sets currentPage to 1 and keeps
				// maxPage. Page 2 returning 6 rows sets both to 2.
				if(records.length()>0)
				{
					currentPage = nextPage;
				}
				if(records.length()<pageSize)
				{
					maxPage = currentPage;
				}

				Message msg = new Message();
				msg.what = 1;
				msg.obj = records;
				handler.sendMessage(msg);
			}

		}
		catch (NotLoggedInException e)
		{
			((MainActivity)AppContext.mainActivity).gotoLogin();
		} catch (Exception e)
		{
			// Failures are only printed; currentPage is unchanged, so the next pull retries the
			// same page.
			e.printStackTrace();
		}
		finally
		{
			// Cleared on every outcome, including failures.
			loading = false;
		}
	
	}

	/**
	 * Opens the coin instructions screen from the info icon.
	 */
	final void openQubiInfo(){
		Intent intent = new Intent(this,QubiinstructionActivity.class);
		this.startActivity(intent);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.mytask_details);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new TaskBackClickListener(this));
		headerTitle = (TextView)findViewById(R.id.listHeader);
		ImageView btnQubi = (ImageView)findViewById(R.id.btnQubiInfo);
		btnQubi.setOnClickListener(new QubiInfoClickListener(this));
		
		pageContainer = (FrameLayout)findViewById(R.id.pageLottery);
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(lp);
		pageContainer.addView(contentLayout);
		
		refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setOnRefreshListener(new TaskRefreshListener(this));
		
		
		// A new activity starts at page 0, so the first page loads at once, off the main thread.
		if(currentPage == 0){
			
			new Thread(loader).start();
		}
		
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyTaskdetailsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyTaskdetailsActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 1: 新的一页已读取，加到列表后面；2: 读取结束，收起刷新
	 */
	static class TaskDetailsHandler extends Handler {
		private final MyTaskdetailsActivity host;

		TaskDetailsHandler(MyTaskdetailsActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				JSONArray page = (JSONArray) msg.obj;
				for (int i = 0; i < page.length(); i++) {
					// The handler does not take the activity lock, so appending rows never waits
					// for a running request.
					host.contentLayout.addView(host.createTaskItem(page.optJSONObject(i)));
				}
			} else if (msg.what == 2) {
				host.refreshScrollView.onRefreshComplete();
			}
		}
	}

	/**
	 * 读取下一页
	 */
	static class TaskDetailsLoader implements Runnable {
		private final MyTaskdetailsActivity host;

		TaskDetailsLoader(MyTaskdetailsActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			host.loadPage();
			// Posted after every loadPage call, including ones that returned early, so the pull
			// indicator always closes.
			host.handler.sendEmptyMessage(2);
		}
	}

	/**
	 * 拉动列表时读取下一页
	 */
	static class TaskRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
		private final MyTaskdetailsActivity host;

		TaskRefreshListener(MyTaskdetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// Each pull starts its own thread; those threads queue on loadPage's lock.
			new Thread(host.loader).start();
		}
	}

	/**
	 * 条目只有按下的效果，没有详情页
	 */
	static class TaskItemClickListener implements View.OnClickListener {
		private final MyTaskdetailsActivity host;

		TaskItemClickListener(MyTaskdetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
		}
	}

	static class TaskBackClickListener implements View.OnClickListener {
		private final MyTaskdetailsActivity host;

		TaskBackClickListener(MyTaskdetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}

	static class QubiInfoClickListener implements View.OnClickListener {
		private final MyTaskdetailsActivity host;

		QubiInfoClickListener(MyTaskdetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.openQubiInfo();
		}
	}
}
