/*
 * A tab page that shows the shop URL from AppConfig in a pull-to-refresh WebView. onCreate wires
 * the views and calls loadShopPage, which shows a loading dialog and loads the page. The dialog
 * closes when the page reports its title. A pull reloads the page and ends when the page finishes
 * or after 2 seconds. When AppInitializer.networkAvailable is false, an error layout appears that
 * retries on tap. onCreate and onResume both reset AppUtils.refreshIndicator and send the
 * "action.task.viewVisi" broadcast.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import com.app.core.config.AppConfig;
import com.app.util.AppUtils;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.app.view.DialogUtil;
import com.umeng.analytics.MobclickAgent;

public class ShopActivity extends Activity implements
		PullToRefreshBase.OnRefreshListener {
	PullToRefreshWebView refreshView;
	private WebView webView;
	LoadingDialog loadingDialog;
	RelativeLayout networkErrorLayout;

	Context context;

	/**
	 * Static, so it can be called without an instance; it stops the shared indicator only when one
	 * is set.
	 */
	public static void clearShopCache() {
		if(AppUtils.refreshIndicator != null) {
			AppUtils.refreshIndicator.stopRefresh();
		}
	}
	
	/**
	 * The dialog is created before loading so that onReceivedTitle has something to dismiss. The
	 * error layout is hidden first, then shown again only while networkAvailable is false. Its tap
	 * handler calls this method again, which opens a fresh dialog.
	 */
	public void loadShopPage() {
		this.loadingDialog = LoadingDialog.show(context, "加载中...", true, true,
				null);
		loadUrl(AppConfig.shopUrl);

		networkErrorLayout.setVisibility(View.GONE);
		// 网络有问题就显示
		if (!AppInitializer.networkAvailable) {
			networkErrorLayout.setVisibility(View.VISIBLE);
			networkErrorLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					loadShopPage();
					networkErrorLayout.setVisibility(View.GONE);
				}
			});
		}
	}

	@Override
	public void onRefresh(final PullToRefreshBase refreshView) {
		webView.reload();
		// Completes the pull after 2 s even if the page is still loading. onPageFinished may
		// complete it sooner.
		refreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshView.onRefreshComplete();
			}
		}, 2000);
	}

	/**
	 * Each call sets new settings and new clients on the same WebView, replacing those from an
	 * earlier call.
	 */
	public void loadUrl(String url) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true); // H5的LocalStorage和SessionStorage

		if (DialogUtil.getDialog(context) != null) {
			DialogUtil.showDialog(context, url);
		}
		this.webView.loadUrl(url);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Guarded so that loads not started by a pull, such as the first one, don't try to
				// complete a refresh.
				if (refreshView.isRefreshing()) {
					refreshView.onRefreshComplete();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_shopfanli);

		AppUtils.refreshIndicator = null;
		clearShopCache();
		
		refreshView = (PullToRefreshWebView) findViewById(R.id.shopfanli_web);
		context = this;

		DialogUtil.lastUrl = "";

		// 初始化web界面
		webView = refreshView.getRefreshableView();
		networkErrorLayout = (RelativeLayout) findViewById(R.id.fragment_network);
		refreshView.setOnRefreshListener(this);

		loadShopPage();

		// TabSample's receiver filter includes this action.
		Intent intent = new Intent();
		intent.setAction("action.task.viewVisi");
		context.sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed and the WebView destroyed here because both are tied to this
		// activity.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShopActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShopActivity");
		AppUtils.refreshIndicator = null;
		clearShopCache();
		
		Intent intent = new Intent();
		intent.setAction("action.task.viewVisi");
		context.sendBroadcast(intent);

		if (DialogUtil.getDialog(context) != null) {
			DialogUtil.showDialog(context, AppConfig.shopUrl);
		}
	}
}
