/*
 * Shows two paged lists, invite records and invite rewards, chosen with tabs and filled from one
 * server endpoint per tab. loader runs loadPage on a fresh thread. loadPage fetches the page after
 * currentPage, advances paging state and posts the rows to handler, which builds one item view per
 * row on the main thread and appends it to contentLayout. loader then posts message 2 to close the
 * pull indicator. Tab listeners reset paging and clear the list before loading, and the loading
 * flag keeps loads and tab switches from overlapping.
 */
package com.calnorix.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
public class MyInvitedetailsActivity extends Activity {

	Button backButton;
	LinearLayout logLayout,rewardLayout;
	TextView logTitle,rewardTitle;
	PullToRefreshScrollView refreshScrollView;
	FrameLayout pageContainer;
	LinearLayout contentLayout;
	int pageSize = 10;//每页条数
	/**
	 * Upper bound on pages; a short page lowers it to currentPage, and switching tabs restores
	 * 1000.
	 */
	int maxPage = 1000;//最大页码
	/**
	 * Last page that returned rows; 0 means none yet, so the next request asks for page 1.
	 */
	int currentPage = 0;//当前页码
	JSONArray records = null;
	int listType = 1;//1:邀请记录 2:邀请奖励
	boolean loading;
	
	Handler handler = new InviteDetailsHandler(this);
	Runnable loader = new InviteDetailsLoader(this);
	/**
	 * Reads Receiver, time and Desc from the row; missing keys fall back to empty strings through
	 * optString.
	 */
	@SuppressLint("UseValueOf") final LinearLayout createInviteItem(final JSONObject info){
		String account = info.optString("Receiver", "");
		String strTime = info.optString("time", "");
		int phase = info.optInt("Phase", 0);
		String phaseDesc = info.optString("Desc", "");
		
		LinearLayout div = (LinearLayout) View.inflate(this, R.layout.myinvite_item, null);
		TextView tvAccount = (TextView) div.findViewById(R.id.tvAccount);
		TextView tvInfo = (TextView) div.findViewById(R.id.tvInfo);
		TextView tvTime = (TextView) div.findViewById(R.id.tvTime);
		
		if(account!=null){
			tvAccount.setText(account);
		}
		
		if(phaseDesc!=null){
			tvInfo.setText(phaseDesc);
		}
		
		String date = "";
		if(strTime!=null){
			// A value shaped like yyyy-MM-ddTHH:mm:ss.SSS becomes yyyy-MM-dd HH:mm:ss: the T turns
			// into a space and everything from the first dot is cut. Without a dot the whole
			// string is shown.
			strTime = strTime.replace("T", " ");
			String[] items = strTime.split("\\.");
			if(items.length>0){
				date = items[0];
				tvTime.setText(date);
			}
		}
		
		
		div.setOnClickListener(new InviteItemClickListener(this));
		
		return div;
	}
	/**
	 * Runs on a worker thread and blocks on the HTTP request; it hands results to the main thread
	 * only by posting the parsed page, never by touching views.
	 */
	final void loadPage(){

		//如果已经获取完毕，则直接返回
		if(loading)
			return;
		// Once the last page is known, further pulls return here at once; the loader still posts
		// message 2, so the pull indicator still closes.
		if(currentPage>=maxPage)
			return;	
		try
		{
			
			String operate = "invite_record";
			if(listType==2){
				operate = "invite_reward";
			}
			loading = true;
			// currentPage only moves after a page with rows, so a failed or empty request leaves
			// the same page to be asked for again.
			int nextPage = currentPage+1; 
			
			String strUrl = getResources().getString(
					R.string.hosturl)
					+ "/services/"+operate+"?"
					+ "authtoken="+AppContext.authToken
					+"&pageIndex="+nextPage
					+"&pageSize="+pageSize ;
			
			String strResult = HttpUtil.get(strUrl);
			Log.e("MyInvitedetailsActivity", "strUrl:" + strUrl.replace("authtoken="+AppContext.authToken, "authtoken=***"));
			Log.e("MyInvitedetailsActivity", "HttpUtil MyInvitedetailsActivity:" + strResult);
			
			
			
			records = new JSONArray(strResult);
			if(records!=null)
			{
				if(records.length()>0)
				{
					currentPage = nextPage;
				}
				// With pageSize 10, page 3 returning 4 rows sets currentPage and maxPage to 3,
				// ending the list. Page 4 returning no rows after three full pages leaves
				// currentPage at 3 and sets maxPage to 3.
				if(records.length()<pageSize)
				{
					maxPage = currentPage;
				}

				Message msg = new Message();
				msg.what = 1;
				msg.obj = records;
				// The tab at request time travels with the page, so the handler can drop rows
				// meant for a tab no longer shown.
				msg.arg1 = listType;
				handler.sendMessage(msg);
			}

		}
		catch (NotLoggedInException e)
		{
			((MainActivity)AppContext.mainActivity).gotoLogin();
		} catch (Exception e)
		{
			// Network and parse failures are only printed; nothing is appended and paging state
			// stays put.
			e.printStackTrace();
		}
		finally
		{
			// Cleared on every outcome of the request, so one failure does not block later loads
			// or tab switches.
			loading = false;
		}
	
	}

	/**
	 * Uses the same item layout as invites, plus a score line; awards 5 with status text S shows
	 * as 5元S.
	 */
	@SuppressLint("UseValueOf") final LinearLayout createRewardItem(final JSONObject info){
		String account = info.optString("Name", "");
		String time = info.optString("rs_time", "");
		int awards = info.optInt("rs_awards", 0);
		String desc = info.optString("rs_phase_desc", "");
		String status = info.optString("rs_status_desc", "");
		
		LinearLayout div = (LinearLayout) View.inflate(this, R.layout.myinvite_item, null);
		TextView tvAccount = (TextView) div.findViewById(R.id.tvAccount);
		TextView tvInfo = (TextView) div.findViewById(R.id.tvInfo);
		TextView tvScore = (TextView) div.findViewById(R.id.tvScore);
		TextView tvTime = (TextView) div.findViewById(R.id.tvTime);
		
		if(account!=null){
			tvAccount.setText(account);
		}
		
		if(desc!=null){
			tvInfo.setText(desc);
		}
		
		if(status!=null){
			tvScore.setText(awards+"元"+status);
		}
		
		String date = "";
		if(time!=null){
			time = time.replace("T", " ");
			String[] items = time.split("\\.");
			if(items.length>0){
				date = items[0];
				tvTime.setText(date);
			}
		}
		
		
		div.setOnClickListener(new InviteRewardItemClickListener(this));
		
		return div;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.myinvite_details);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new InviteBackClickListener(this));
		logLayout = (LinearLayout)findViewById(R.id.llLog);
		rewardLayout=(LinearLayout)findViewById(R.id.llReward);
		logTitle=(TextView)findViewById(R.id.tvLogTitle);
		rewardTitle=(TextView)findViewById(R.id.tvRewardTitle);
		logLayout.setOnClickListener(new InviteLogTabClickListener(this));
		rewardLayout.setOnClickListener(new InviteRewardTabClickListener(this));
		pageContainer = (FrameLayout)findViewById(R.id.pageLottery);
		// The list lives in a vertical LinearLayout built here and added to pageContainer; the
		// handler appends rows to it.
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(lp);
		pageContainer.addView(contentLayout);
		
		refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setOnRefreshListener(new InviteRefreshListener(this));
		
		
		// A fresh activity always has currentPage 0, so the first page is fetched right away, off
		// the main thread.
		if(currentPage == 0){
			
			new Thread(loader).start();
		}
		
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyInvitedetailsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyInvitedetailsActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 1: 新的一页已读取，按当前列表加到后面；2: 读取结束，收起刷新
	 */
	static class InviteDetailsHandler extends Handler {
		private final MyInvitedetailsActivity host;

		InviteDetailsHandler(MyInvitedetailsActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Discards a page whose request was made for the other tab.
				if (msg.arg1 != host.listType) {
					return;
				}
				JSONArray page = (JSONArray) msg.obj;
				for (int i = 0; i < page.length(); i++) {
					JSONObject info = page.optJSONObject(i);
					host.contentLayout.addView(msg.arg1 == 2 ? host.createRewardItem(info) : host.createInviteItem(info));
				}
			} else if (msg.what == 2) {
				// Sent after every load attempt, including early returns and failures.
				host.refreshScrollView.onRefreshComplete();
			}
		}
	}

	/**
	 * 读取下一页
	 */
	static class InviteDetailsLoader implements Runnable {
		private final MyInvitedetailsActivity host;

		InviteDetailsLoader(MyInvitedetailsActivity host) {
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
	static class InviteRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
		private final MyInvitedetailsActivity host;

		InviteRefreshListener(MyInvitedetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			new Thread(host.loader).start();
		}
	}

	/**
	 * 切换到邀请记录（1）或邀请奖励（2），从第一页重新读取
	 */
	static class InviteLogTabClickListener implements View.OnClickListener {
		final MyInvitedetailsActivity host;
		final int listType;

		InviteLogTabClickListener(MyInvitedetailsActivity host) {
			this(host, 1);
		}

		InviteLogTabClickListener(MyInvitedetailsActivity host, int listType) {
			this.host = host;
			this.listType = listType;
		}

		@Override
		public void onClick(View v) {
			// Ignored while a request is running or when that tab is already shown.
			if (host.loading || host.listType == listType) {
				return;
			}
			host.listType = listType;
			// Paging state is reset and the list emptied before loading, so rows of the two tabs
			// never mix.
			host.currentPage = 0;
			host.maxPage = 1000;
			host.contentLayout.removeAllViews();
			host.logTitle.setSelected(listType == 1);
			host.rewardTitle.setSelected(listType == 2);
			new Thread(host.loader).start();
		}
	}

	/**
	 * Same switching logic, fixed to the reward list (2).
	 */
	static class InviteRewardTabClickListener extends InviteLogTabClickListener {
		InviteRewardTabClickListener(MyInvitedetailsActivity host) {
			super(host, 2);
		}
	}

	/**
	 * 条目只有按下的效果，没有详情页
	 */
	static class InviteItemClickListener implements View.OnClickListener {
		private final MyInvitedetailsActivity host;

		InviteItemClickListener(MyInvitedetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
		}
	}

	static class InviteRewardItemClickListener extends InviteItemClickListener {
		InviteRewardItemClickListener(MyInvitedetailsActivity host) {
			super(host);
		}
	}

	static class InviteBackClickListener implements View.OnClickListener {
		private final MyInvitedetailsActivity host;

		InviteBackClickListener(MyInvitedetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}
}
