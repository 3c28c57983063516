/*
 * Shows the user's browse history in pages fetched from the server and lets the user redeem an
 * item, which leads to the buy page. Network work runs on plain threads that write results into
 * the activity's fields and post a message number to BrowseHistoryHandler, which updates the views
 * on the main thread. isLoading and isRedeeming keep a second page load or redeem from starting
 * while one is in flight. A click goes through redeemItem to either the pay task, which checks the
 * user's qubi and then shows a dialog, or straight to the redeem task; the handler then opens
 * BuywebActivity or shows a toast.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.app.view.AppContext;
import com.app.util.AppUtils;
import com.app.util.HttpUtil;
import com.app.util.NotLoggedInException;
import com.app.view.CustomDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 浏览历史
 */
public class BrowsehistoryActivity extends Activity {
	// 存放浏览历史条目的线性布局
	LinearLayout historyList;
	/**
	 * Frame from the layout that holds historyList, which is built in code.
	 */
	FrameLayout historyPage;
	// 返回按钮
	Button backButton;
	// ScrollView对象
	ScrollView scrollView;
	/**
	 * Page size sent to the server; a page of this length also means more pages may follow.
	 */
	int pageSize = 10;
	String lastCursor;
	int retryDelayMs = 1000;
	int offset = 0;
	/**
	 * True when the last page came back full.
	 */
	boolean hasMore;
	/**
	 * Last page index that returned at least one item.
	 */
	int pageNumber;
	/**
	 * Holds only the most recent page; each load replaces it before the handler appends it.
	 */
	JSONArray historyItems = null;
	String lastItemId = null;
	// 趣币是否足够
	boolean hasQubi;
	/**
	 * Set while a redeem flow is in progress; cleared when the redeem task ends or the dialog
	 * declines or cancels it.
	 */
	boolean isRedeeming;
	// 是否正在读取下一页
	boolean isLoading;
	int maxRetries = 3;
	// 当前兑换的宝贝ID
	long itemId = 0;
	// 当前兑换的宝贝类型
	int itemType = 0;
	/**
	 * Redeem mode sent to the server: 2 pays qubi with rebate, 1 is free with rebate, 0 skips the
	 * rebate.
	 */
	int payType = 0;
	// 当前兑换的宝贝
	JSONObject pendingItem = null;
	/**
	 * Server reply from the last redeem; the handler reads click_url, ocd or msg from it.
	 */
	JSONObject pendingDetail = null;

	/**
	 * Built during construction on the main thread, so handleMessage runs there.
	 */
	Handler handler = new BrowseHistoryHandler(this); 

	/**
	 * 异步读取数据
	 */
	Runnable loadRunnable = new BrowseHistoryLoadTask(this);

	Runnable refreshRunnable = new BrowseHistoryRefreshTask(this);
	
	/**
	 * 兑换物品(不扣趣币)
	 */
	Runnable redeemRunnable = new BrowseHistoryRedeemTask(this);
	
	/**
	 * 兑换物品(需扣趣币)
	 */
	Runnable payRunnable = new BrowseHistoryPayTask(this);

	/**
	 * 创建浏览历史条目视图
	 * 
	 * @param itemData
	 */
	@SuppressWarnings("deprecation")
	final LinearLayout createItemView(JSONObject itemData) {
		// 从数据中取出其他数据
		long tmpId = itemData.optLong("id", 0);
		// optString returns an empty string when item_id is missing.
		String tmpItemId = itemData.optString("item_id");
		String tmpTitle = itemData.optString("item_title", "");
		String tmpPicUrl = itemData.optString("item_pic", "");
		float tmpPrice = (float) itemData.optDouble("original_price", 0);
		float tmpLqPrice = (float) itemData.optDouble("lq_pirce", 0);
		String tmpViewTime = itemData.optString("view_time", "");
		int tmpItemType = itemData.optInt("item_type", 0);
		// Rebate is truncated toward zero: 12.8 shows as 12.
		int tmpRebate = (int) ((float) itemData.optDouble("rebate", 0));

		// 创建线性布局
		LinearLayout search_result_item = (LinearLayout) View.inflate(this, R.layout.browse_history_item, null);
		
		// 创建点击事件
		search_result_item.setOnClickListener(new HistoryItemClickListener(this, tmpItemId, itemData));
		
		// 给视图中的控件赋值
		TextView tvTitle = (TextView) search_result_item.findViewById(R.id.tvTitle);
		// Lookups assume browse_history_item contains every one of these ids.
		TextView tvPrice = (TextView) search_result_item.findViewById(R.id.tvPrice);
		TextView tvHasFanli = (TextView) search_result_item.findViewById(R.id.tvHasFanli);
		TextView tvS8Info = (TextView) search_result_item.findViewById(R.id.tvS8Info);
		TextView tvTime = (TextView) search_result_item.findViewById(R.id.tvTime);
		ImageView ivHead = (ImageView) search_result_item.findViewById(R.id.ivHead);
		ImageView ivH8Head = (ImageView) search_result_item.findViewById(R.id.ivH8Head);
		ImageView imgJU = (ImageView) search_result_item.findViewById(R.id.imgJU);
		LinearLayout llJfb = (LinearLayout) search_result_item.findViewById(R.id.llJfb);
		TextView tvJfb = (TextView) search_result_item.findViewById(R.id.tvJfb);

		if (tmpTitle != null)
			tvTitle.setText(tmpTitle);
		tvPrice.setText("¥" + tmpPrice);
		if (tmpViewTime != null) {
			// A timestamp like "date T time.millis" becomes "date time", and the split keeps only
			// the part before the first dot.
			tmpViewTime = tmpViewTime.replace("T", " ");
			String viewFlag[] = tmpViewTime.split("\\.");
			if (viewFlag.length > 0)
				tvTime.setText("查看时间:" + viewFlag[0]);
		}
		// Type 3 items show the bundled task image; other types load item_pic when it is
		// non-empty.
		if (tmpItemType == 3) {
			ivHead.setVisibility(View.INVISIBLE);
			ivH8Head.setImageResource(R.drawable.task_img);
		} else {
			ivH8Head.setVisibility(View.INVISIBLE);
			if (tmpPicUrl != null && tmpPicUrl.length() > 0) {
				AppUtils.imageLoader.displayImage(tmpPicUrl, ivHead);
			}
		}

		// Type 1 shows price and the rebate label, type 2 shows price, icon and rebate amount, and
		// type 3 shows the info text; other types keep the layout's default visibility.
		if (tmpItemType == 1) {
			tvPrice.setVisibility(View.VISIBLE);
			tvHasFanli.setVisibility(View.VISIBLE);
		} else if (tmpItemType == 2) {
			tvPrice.setVisibility(View.VISIBLE);
			imgJU.setVisibility(View.VISIBLE);
			llJfb.setVisibility(View.VISIBLE);
			tvJfb.setText(tmpRebate + "");
		} else if (tmpItemType == 3) {
			tvS8Info.setVisibility(View.VISIBLE);
		}

		return search_result_item;
	}

	/**
	 * 显示趣币提示对话框
	 */
	final void showQubiDialog() {
		// No dialog appears when pendingItem is null or the cost is zero.
		if (pendingItem != null) {
			int qubiCost = pendingItem.optInt("qubi_cost", 0);
			if (qubiCost > 0) {
				CustomDialog customBuilder = new CustomDialog(this);
				String msg = "需要<font color=\"#de2b50\" size=\"1\">" + qubiCost + "</font>趣币";
				String tmpQubi = "扣趣币有返利，确认购买";
				// When the balance is short, the positive button only acknowledges;
				// QubiConfirmListener then just ends the redeem.
				if (!hasQubi) {
					tmpQubi = "我知道了";
					msg = "需要" + "<font color=\"#de2b50\">" + qubiCost + "</font>趣币<br>" + "<font color=\"#de2b50\"><small>您的趣币不足</small></font><br><br>" + "<font color=\"#717070\" size=1><small>马上登录www.shop.example</small></font><br>"
							+ "<font color=\"#717070\" size=1><small>签到和任务中心赚趣币</small></font>";
				}

				customBuilder.setMessage(msg);
				customBuilder.setTitle("提示");
				customBuilder.setPositiveButton(tmpQubi, new QubiConfirmListener(this));
				// The negative button redeems without the rebate and without spending qubi
				// (payType 0).
				customBuilder.setNegativeButton("不要返利不扣趣币，去看看>", new QubiSkipListener(this));
				customBuilder.setCancelListener(new QubiDialogListener(this));
				customBuilder.create().show();
			}
		}
	}

	/**
	 * 兑换某个物品
	 * 
	 * @param item
	 */
	final void redeemItem(JSONObject item) {
		// A logged-out user is sent to login and no redeem starts.
		if (!AppUtils.isLoggedIn()) {
			((MainActivity) AppContext.context).gotoLogin();
			return;
		}
		// Drops clicks while another redeem is running.
		if (isRedeeming)
			return;
		pendingItem = item;
		if (item != null) {
			isRedeeming = true;
			// Paid items first check the balance on the pay task; free items set payType 1 and the
			// id fields before starting the redeem thread, which reads them.
			int qubiCost = item.optInt("qubi_cost", 0);
			if (qubiCost > 0)
				new Thread(payRunnable).start();
			else {
				payType = 1;
				itemId = item.optLong("id", 0);
				itemType = item.optInt("item_type", 0);

				new Thread(redeemRunnable).start();
			}
		}
	}

	/**
	 * 打开购买网页
	 * 
	 * @param url
	 */
	public void openBuyWeb(String url, String ocd) {
		Intent intent = new Intent(this, BuywebActivity.class);
		intent.putExtra("click_url", url);
		intent.putExtra("ocd", ocd);
		this.startActivity(intent);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_history);

		this.backButton = (Button) findViewById(R.id.btn_back);
		this.backButton.setOnClickListener(new BrowseHistoryBackListener(this));

		historyPage = (FrameLayout) findViewById(R.id.pageHistory);

		// Items are stacked vertically in this code-built layout inside the page frame.
		historyList = new LinearLayout(this);
		historyList.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams tmpParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		historyList.setLayoutParams(tmpParam);

		historyPage.addView(historyList);

		scrollView = (ScrollView) findViewById(R.id.svHistory);
		// The touch listener triggers next-page loads at the bottom.
		scrollView.setOnTouchListener(new HistoryScrollTouchListener(this));

		// The first page loads off the main thread; isLoading is not set for this first load.
		new Thread(loadRunnable).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BrowsehistoryActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BrowsehistoryActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 1: 新的一页已读取；2: 趣币已查到，提示扣趣币；3: 兑换成功，打开购买页；4: 兑换不成，提示原因
	 */
	static class BrowseHistoryHandler extends Handler {
		private final BrowsehistoryActivity host;

		BrowseHistoryHandler(BrowsehistoryActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Appends every item of the latest page, then clears isLoading so the next page
				// may load.
				for (int i = 0; i < host.historyItems.length(); i++) {
					host.historyList.addView(host.createItemView(host.historyItems.optJSONObject(i)));
				}
				host.isLoading = false;
				break;
			case 2:
				host.showQubiDialog();
				break;
			case 3:
				// ocd falls back to null, so BuywebActivity skips the unid parameter.
				host.openBuyWeb(host.pendingDetail.optString("click_url"), host.pendingDetail.optString("ocd", null));
				break;
			case 4:
				Toast.makeText(host, host.pendingDetail.optString("msg"), Toast.LENGTH_SHORT).show();
				break;
			case 5:
				// Sent when the redeem request or its parsing throws.
				Toast.makeText(host, "兑换失败，请稍后再试", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 读取第一页浏览历史
	 */
	static class BrowseHistoryLoadTask implements Runnable {
		final BrowsehistoryActivity host;

		BrowseHistoryLoadTask(BrowsehistoryActivity host) {
			this.host = host;
		}

		/**
		 * Overridden by the refresh task to fetch the page after the last non-empty one.
		 */
		int page() {
			return 1;
		}

		@Override
		public void run() {
			try {
				int page = page();
				// The server must reply with a JSON array; anything else throws and only clears
				// isLoading.
				host.historyItems = new JSONArray(HttpUtil.get(host.getString(R.string.hosturl) + "/services/browse_history?authtoken="
						+ AppContext.authToken + "&pageIndex=" + page + "&pageSize=" + host.pageSize));
				// pageNumber advances only on a non-empty page, so an empty reply makes the next
				// refresh ask for the same index again.
				if (host.historyItems.length() > 0) {
					host.pageNumber = page;
				}
				// With pageSize 10, 10 items set hasMore true and 7 set it false; message 1 is
				// still sent for an empty page, which appends nothing.
				host.hasMore = host.historyItems.length() >= host.pageSize;
				host.handler.sendEmptyMessage(1);
			} catch (NotLoggedInException e) {
				// An expired login clears the loading flag and opens the login screen.
				host.isLoading = false;
				((MainActivity) AppContext.mainActivity).gotoLogin();
			} catch (Exception e) {
				host.isLoading = false;
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取下一页浏览历史
	 */
	static class BrowseHistoryRefreshTask extends BrowseHistoryLoadTask {
		BrowseHistoryRefreshTask(BrowsehistoryActivity host) {
			super(host);
		}

		@Override
		int page() {
			// With pageNumber 2 this requests page 3.
			return host.pageNumber + 1;
		}
	}

	/**
	 * 滑到底部松手时读取下一页
	 */
	static class HistoryScrollTouchListener implements View.OnTouchListener {
		private final BrowsehistoryActivity host;

		HistoryScrollTouchListener(BrowsehistoryActivity host) {
			this.host = host;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			View content = host.scrollView.getChildAt(0);
			// Loads on finger lift at the bottom: content 2000, height 800 and scrollY 1200 give
			// 2000 >= 2000.
			if (event.getAction() == MotionEvent.ACTION_UP && host.hasMore && !host.isLoading && content != null
					&& host.scrollView.getScrollY() + host.scrollView.getHeight() >= content.getMeasuredHeight()) {
				host.isLoading = true;
				new Thread(host.refreshRunnable).start();
			}
			// Returning false lets the ScrollView handle the touch as usual.
			return false;
		}
	}

	/**
	 * 点条目兑换（购买）这件宝贝
	 */
	static class HistoryItemClickListener implements View.OnClickListener {
		private final BrowsehistoryActivity host;
		private final String itemId;
		private final JSONObject itemData;

		HistoryItemClickListener(BrowsehistoryActivity host, String itemId, JSONObject itemData) {
			this.host = host;
			this.itemId = itemId;
			this.itemData = itemData;
		}

		@Override
		public void onClick(View v) {
			host.lastItemId = itemId;
			host.redeemItem(itemData);
		}
	}

	/**
	 * 需扣趣币的宝贝：查用户的趣币够不够，再提示
	 */
	static class BrowseHistoryPayTask implements Runnable {
		private final BrowsehistoryActivity host;

		BrowseHistoryPayTask(BrowsehistoryActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				// hasQubi is true when the user's balance covers the cost, e.g. 50 against 30;
				// message 2 then shows the dialog.
				host.hasQubi = AppUtils.loadUser(host).optInt("qubi") >= host.pendingItem.optInt("qubi_cost");
				host.handler.sendEmptyMessage(2);
			} catch (NotLoggedInException e) {
				// On failure the redeem flag is cleared so the user can click again.
				host.isRedeeming = false;
				((MainActivity) AppContext.mainActivity).gotoLogin();
			} catch (Exception e) {
				host.isRedeeming = false;
				e.printStackTrace();
			}
		}
	}

	/**
	 * 兑换宝贝，payType 2 扣趣币有返利，1 免趣币有返利，0 不要返利
	 */
	static class BrowseHistoryRedeemTask implements Runnable {
		private final BrowsehistoryActivity host;

		BrowseHistoryRedeemTask(BrowsehistoryActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				host.isRedeeming = true;
				// itemId, itemType and payType must be set before this thread starts.
				host.pendingDetail = new JSONObject(HttpUtil.get(host.getString(R.string.hosturl) + "/services/redeem?authtoken="
						+ AppContext.authToken + "&id=" + host.itemId + "&item_type=" + host.itemType + "&pay_type=" + host.payType));
				// Status 1 opens the buy page; any other status shows the server's msg.
				host.handler.sendEmptyMessage(host.pendingDetail.optInt("status") == 1 ? 3 : 4);
			} catch (Exception e) {
				e.printStackTrace();
				host.handler.sendEmptyMessage(5);
			}
			// Cleared after every outcome, success or not.
			host.isRedeeming = false;
		}
	}

	/**
	 * 确认扣趣币购买；趣币不足时只关闭提示
	 */
	static class QubiConfirmListener implements DialogInterface.OnClickListener {
		private final BrowsehistoryActivity host;

		QubiConfirmListener(BrowsehistoryActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// hasQubi comes from the pay task that ran before the dialog.
			if (host.hasQubi) {
				host.payType = 2;
				host.itemId = host.pendingItem.optLong("id", 0);
				host.itemType = host.pendingItem.optInt("item_type", 0);
				new Thread(host.redeemRunnable).start();
			} else {
				// Not enough qubi: the dialog closes and the redeem ends.
				host.isRedeeming = false;
			}
		}
	}

	/**
	 * 不要返利不扣趣币，直接去看看
	 */
	static class QubiSkipListener implements DialogInterface.OnClickListener {
		private final BrowsehistoryActivity host;

		QubiSkipListener(BrowsehistoryActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Mode 0 redeems without the rebate.
			host.payType = 0;
			host.itemId = host.pendingItem.optLong("id", 0);
			host.itemType = host.pendingItem.optInt("item_type", 0);
			new Thread(host.redeemRunnable).start();
		}
	}

	/**
	 * 取消提示即放弃这次兑换
	 */
	static class QubiDialogListener implements DialogInterface.OnCancelListener {
		private final BrowsehistoryActivity host;

		QubiDialogListener(BrowsehistoryActivity host) {
			this.host = host;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// Cancelling drops the pending item and ends the redeem.
			host.pendingItem = null;
			host.isRedeeming = false;
		}
	}

	static class BrowseHistoryBackListener implements View.OnClickListener {
		private final BrowsehistoryActivity host;

		BrowseHistoryBackListener(BrowsehistoryActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}
}
