/*
 * Shows the user's lottery history as a pull-to-refresh list that grows one page at a time.
 * loadRecords runs on a background thread through LoadRecordsTask, which onCreate starts for the
 * first page and RefreshListener starts again on every pull. Each call requests page currentPage +
 * 1 of pageSize records, moves the page counters forward and posts the parsed array to
 * LotteryHandler as message 1. LoadRecordsTask then always sends message 2, so the refresh
 * indicator closes even when nothing was loaded. LotteryHandler builds each row with
 * createItemView and appends it to contentLayout inside pageContainer.
 */
package com.calnorix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.app.view.AppContext;
import com.app.util.HttpUtil;
import com.app.util.LoginException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抽奖详情
 */
public class LotterydetailsActivity extends Activity {
	Button backButton;

	/**
	 * Page size sent to the server, and also the end test: a page with fewer records than this is
	 * taken as the last page.
	 */
	int pageSize = 10;
	/**
	 * Upper bound on page numbers to request. It starts high and drops to currentPage once a short
	 * page arrives, after which loadRecords sends no more requests.
	 */
	int maxPage = 1000;
	/**
	 * Number of the last page that returned at least one record. 0 means none yet, so the next
	 * request asks for page 1.
	 */
	int currentPage = 0;

	JSONArray records = null;

	/**
	 * Keeps a second load from starting while one is running; it is reset in the finally block
	 * even when the request or the parsing fails.
	 */
	boolean isLoading;

	FrameLayout pageContainer;
	LinearLayout contentLayout;
	PullToRefreshScrollView refreshScrollView;

	Handler handler = new LotteryHandler(LotterydetailsActivity.this);
	// 加载抽奖记录
	Runnable loadRunnable = new LoadRecordsTask(LotterydetailsActivity.this);

	/**
	 * Runs on a worker thread, so it touches no views; rows reach the screen only through the
	 * handler message. It is synchronized on the activity as well as guarded by isLoading.
	 */
	final synchronized void loadRecords() {
		if (!isLoading && currentPage < maxPage) {
			try {
				isLoading = true;
				// The page counter only advances after a non-empty reply, so an empty or failed
				// page is requested again on the next pull.
				int pageId = currentPage + 1;
				String strUrl = getResources().getString(
						R.string.hosturl)
						+ "/services/lotteryhis?authtoken=" + AppContext.authToken
						+ "&pageid=" + pageId + "&pagesize=" + pageSize;
				String session = HttpUtil.get(strUrl);
				// 不输出含authtoken的参数
				Log.e("LotterydetailsActivity", "strUrl:" + strUrl.split("\\?")[0]);
				Log.e("LotterydetailsActivity",
						"HttpUtil LotterydetailsActivity:" + session);

				isLoading = false;
				records = new JSONArray(session);
				if (records != null) {
					if (records.length() > 0) {
						currentPage = pageId;
					}
					// Example with pageSize 10: page 3 returns 4 records, so currentPage and
					// maxPage both become 3 and later pulls request nothing. An empty page 3
					// leaves currentPage at 2 and sets maxPage to 2.
					if (records.length() < pageSize) {
						maxPage = currentPage;
					}

					Message msg = new Message();
					msg.what = 1;
					msg.obj = records;
					handler.sendMessage(msg);
				}
			} catch (LoginException le) {
				// 重新登录
				((MainActivity) AppContext.mainActivity).gotoLogin();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				isLoading = false;
			}
		}
	}

	/**
	 * 创建并返回列表项
	 * 
	 * @param itemData
	 *            列表项数据
	 * @return 列表项布局
	 */
	final LinearLayout createItemView(JSONObject itemData) {
		// 拼接列表项数据
		int events = itemData.optInt("events", 1);
		float amount = (float) itemData.optDouble("amount", 0.0);
		float balance = (float) itemData.optDouble("balance", 0.0);
		String time = itemData.optString("time", "");

		// Amounts come as decimals and are shown as whole units after multiplying by 100 and
		// rounding, so 0.05 is shown as 5 and a missing amount as 0.
		int iAmount = Math.round(amount * 100);
		int iBalance = Math.round(balance * 100);

		// 拼接列表项
		LinearLayout infoLine = (LinearLayout) LinearLayout.inflate(this,
				R.layout.lottery_item, null);

		TextView tvAmount = (TextView) infoLine.findViewById(R.id.tvAmount);
		TextView tvBalance = (TextView) infoLine.findViewById(R.id.tvBalance);
		TextView tvTime = (TextView) infoLine.findViewById(R.id.tvTime);

		// 发放状态
		String state = "";
		// A missing events value counts as 1 (issued); any value other than 0 or 1 adds no status
		// text.
		if (events == 0) {
			state = " - 未发放";
		} else if (events == 1) {
			state = " - 已发放";
		}
		tvAmount.setText(Html.fromHtml("" + "<font color=\"" + "#7a7a7a"
				+ "\">抽到</font>" + "<font color=\"" + "#de2b50" + "\">"
				+ iAmount + "</font>" + "<font color=\"" + "#7a7a7a" + "\">集分宝"
				+ state + "</font>" + ""));

		tvBalance.setText("抽奖账户剩余:" + iBalance + "集分宝");
		if (time != null) {
			// Replaces the T separator with a space and drops everything from the first dot, so a
			// value ending in 10:20:30.500 is shown ending in 10:20:30.
			String ary[] = time.replace("T", " ").split("\\.");
			if (ary.length > 0) {
				tvTime.setText(ary[0]);
			}
		}

		infoLine.setOnClickListener(new ItemClickListener(this));

		return infoLine;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_details);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));

		// 初始化页面元素
		pageContainer = (FrameLayout) findViewById(R.id.pageLottery);

		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		pageContainer.addView(contentLayout);

		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setOnRefreshListener(new RefreshListener(this));

		// A new instance starts at page 0, so the first page is loaded as soon as the screen is
		// created.
		if (currentPage == 0) {
			new Thread(loadRunnable).start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LotterydetailsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LotterydetailsActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 1: 新的一页已读取，加到列表后面；2: 读取结束，收起刷新
	 */
	static class LotteryHandler extends Handler {
		private final LotterydetailsActivity host;

		LotteryHandler(LotterydetailsActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			// The handler is created in a field initializer while the activity is being built, so
			// it is tied to the main thread's looper and may change views here.
			if (msg.what == 1) {
				JSONArray page = (JSONArray) msg.obj;
				for (int i = 0; i < page.length(); i++) {
					host.contentLayout.addView(host.createItemView(page.optJSONObject(i)));
				}
			} else if (msg.what == 2) {
				host.refreshScrollView.onRefreshComplete();
			}
		}
	}

	/**
	 * 读取下一页
	 */
	static class LoadRecordsTask implements Runnable {
		private final LotterydetailsActivity host;

		LoadRecordsTask(LotterydetailsActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			host.loadRecords();
			// Sent after loadRecords returns, whether or not it loaded anything, so the
			// pull-to-refresh spinner always stops.
			host.handler.sendEmptyMessage(2);
		}
	}

	/**
	 * 拉动列表时读取下一页
	 */
	static class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
		private final LotterydetailsActivity host;

		RefreshListener(LotterydetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			new Thread(host.loadRunnable).start();
		}
	}

	/**
	 * 条目只有按下的效果，没有详情页
	 */
	static class ItemClickListener implements View.OnClickListener {
		private final LotterydetailsActivity host;

		ItemClickListener(LotterydetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
		}
	}

	static class BackClickListener implements View.OnClickListener {
		private final LotterydetailsActivity host;

		BackClickListener(LotterydetailsActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}
}
