/*
 * Hosts a pull-to-refresh web page in an activity and bridges links on that page to native screens
 * and API calls. init reads the "url" extra into linkUrl and takes the inner WebView from the
 * pull-to-refresh wrapper, so initWebView, addToken and loadInitUrl depend on it having run first.
 * addToken appends the login token and app version to linkUrl for shop hosts, and loadInitUrl then
 * opens linkUrl. BaseMyWebViewClient turns custom-scheme links into activity launches or requests,
 * and users who are not logged in are sent to LoginActivity and brought back through
 * onActivityResult request codes 21 to 24. BaseMyWebChromeClient copies the page title and load
 * progress into the header and the progress bar.
 */
package com.calnorix.app.ui.h5;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.Param;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.index.Channel;
import com.calnorix.app.bean.index.FanliRule.LqAnalyzerBean;
import com.calnorix.app.bean.index.FanliRule.ShareInfoBean;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.backtools.S8SearchActivity;
import com.calnorix.app.ui.backtools.SearchShopActivity;
import com.calnorix.app.ui.common.GoodsSharePanel;
import com.calnorix.app.ui.common.SharePanel;
import com.calnorix.app.ui.custom.LQWebView;
import com.calnorix.app.ui.index.classify.ChannelActivity;
import com.calnorix.app.ui.mine.myaccount.BoundAliPayActivity;
import com.calnorix.app.ui.mine.myaccount.MyAccountActivity;
import com.calnorix.app.ui.sign.ShakeSignActivity;
import com.calnorix.app.ui.user.LoginActivity;
import com.calnorix.app.ui.user.info.RealNameActivity;
import com.ys.androidutils.StringUtils;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseH5Activity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<WebView> {
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.pb)
	ProgressBar pb;
	/**
	 * Pull-to-refresh wrapper; the page itself lives in realWv, the view returned by
	 * getRefreshableView.
	 */
	@InjectView(R.id.wv)
	LQWebView wv;
	@InjectView(R.id.btn_right)
	ImageButton btnRight;
	@InjectView(R.id.fl_web)
	FrameLayout flWeb;
	@InjectView(R.id.ll_top_title)
	LinearLayout llTopTitle;
	protected Thread thread1;
	protected String fanUrl;
	protected List<LqAnalyzerBean> js = new ArrayList<LqAnalyzerBean>();
	protected AppShare appShare;
	protected Intent intent;
	/**
	 * Starts as the "url" extra and is null when that extra is absent; addToken may append query
	 * parameters before loadInitUrl opens it.
	 */
	protected String linkUrl;
	protected WebView realWv;

	@Override
	protected void onPreInject() {
		// The layout must contain all six ids that the injector requires.
		setContentView(R.layout.activity_h5_base);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		intent = getIntent();
		linkUrl = intent.getStringExtra("url");
		realWv = wv.getRefreshableView();
	}

	protected void initWebView() {
		wv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		wv.setOnRefreshListener(this);
		WebSettings mWebSettings = realWv.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		// 开启localStorage
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		// Every load goes to the network rather than the cache, so a pull-down reload fetches
		// fresh content.
		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
		// some HTTP subresources.
		if (Build.VERSION.SDK_INT >= 21) {
			mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}

	/**
	 * Matches the lower-cased host, so m.Shop.Example matches as a subdomain, while xshop.example
	 * does not because the suffix check needs the leading dot; a null URL or a URL with no host
	 * returns false.
	 */
	private static boolean isShopHost(String url) {
		if (url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase();
		return host.equals("shop.example") || host.endsWith(".shop.example");
	}

	protected void addToken() {
		if (isShopHost(linkUrl)) {
			if (linkUrl.contains("?")) {
				linkUrl += "&authToken="
						+ LQApplication.getAuthToken();
			} else {
				linkUrl += "?authToken="
						+ LQApplication.getAuthToken();
			}
			linkUrl += "&v=" + StringUtils.getAppVersion(this);
		}
	}

	protected void loadInitUrl() {
		// Only http and https URLs are loaded; anything else is shown as HTML-escaped text, and a
		// null linkUrl shows the word null through String.valueOf.
		if (!StringUtils.isEmpty(linkUrl)
				&& (linkUrl.startsWith("http://") || linkUrl.startsWith("https://"))) {
			realWv.loadUrl(linkUrl);
		} else {
			realWv.loadDataWithBaseURL(null, "loaded data is "
					+ TextUtils.htmlEncode(String.valueOf(linkUrl)),
					"text/html", "utf-8", null);
		}
	}

	protected void initShare(Intent intent) {
		appShare = intent
				.getParcelableExtra("appShare");
		// Without an appShare extra the right button keeps its layout visibility; with one it
		// becomes a share button.
		if (appShare != null) {
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setBackgroundResource(R.drawable.share);
		}
	}

	protected void showSharePanel(AppShare appShare) {
		SharePanel sharePanel = new SharePanel(this);
		sharePanel.share(appShare.getShareTitle(),
				appShare.getShareSubTitle(), appShare.getShareImg(),
				appShare.getShareUrl());
	}

	protected void showGoodsSharePanel(List<ShareInfoBean> list) {
		GoodsSharePanel goodsSharePanel = new GoodsSharePanel(this);
		goodsSharePanel.share(list);
	}

	/**
	 * Maps a WebViewType to the activity that shows url: TABAO_WEBVIEW goes to GoodsBuyH5Activity
	 * with matchPID false, JS_WEBVIEW and EMPTY_WEBVIEW go to H5WebShowActivity, and SHOP_WEBVIEW
	 * goes to ShopFLH5Activity.
	 */
	protected void openNewsWebShowActivity(String url, int tabType) {
		Intent intent = null;
		switch (tabType) {
		case WebViewType.TABAO_WEBVIEW:
			intent = new Intent(this, GoodsBuyH5Activity.class);
			intent.putExtra("matchPID", false);
			break;
		case WebViewType.JS_WEBVIEW:
		case WebViewType.EMPTY_WEBVIEW:
			intent = new Intent(this, H5WebShowActivity.class);
			break;
		case WebViewType.SHOP_WEBVIEW:
			intent = new Intent(this, ShopFLH5Activity.class);
			break;
		default:
			break;
		}
		if (intent != null)
			intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The WebView pauses and resumes along with the activity, so the page does not keep
		// running while the activity is in the background.
		realWv.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		realWv.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (thread1 != null) {
			thread1 = null;
		}
		fanUrl = "";
		// The wrapper is detached from its container before the inner WebView is destroyed, and
		// any exception thrown during teardown is swallowed so that destruction still finishes.
		try {
			realWv.stopLoading();
			if (realWv != null) {
				flWeb.removeView(wv);
				wv.removeAllViews();
				realWv.destroy();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * This activity acts as its own refresh listener: pulling down reloads the current page, and
	 * pulling up does nothing.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		realWv.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
	}

	/**
	 * Reads the stream line by line with the platform default charset and adds a newline after
	 * each line, so the result always ends with a newline when any line was read. On an
	 * IOException the trace is printed and the text read so far is returned; the stream is closed
	 * in every case.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	// *************** 拉起原生 start **************//
	final void getChannel(int type, int appCategory, int subCategory) {
		// The loading dialog spans onStart to onFinish. A result with OK_CODE opens
		// ChannelActivity with the data as the "channel" extra, any other code shows the server
		// message, and a transport failure goes to handleRequestFail.
		HomeApi.getChannelMenuWithSub(this, type, appCategory, subCategory, 
				new HttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				Result<Channel> result = handleRequestSuccess(
						new String(responseBody),
						new TypeReference<Result<Channel>>() {
						});
				if (Result.OK_CODE == result.getCode()) {
					Intent intent = new Intent(BaseH5Activity.this, ChannelActivity.class);
					intent.putExtra("channel", (Parcelable) result.getData());
					startActivity(intent);
				} else {
					showTip(result.getMsg());
				}
			}

			@Override
			public void onStart() {
				showLoadingDailog();
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				handleRequestFail(error);
			}

		});
	}


	/**
	 * A user who is not logged in goes to login with request code 24, and onActivityResult calls
	 * this again after a successful login, which then takes the logged-in branch.
	 */
	protected void toMyAccount() {
		if (!LQApplication.isLoggedIn()) {
			startActivityForResult(new Intent(this, LoginActivity.class), 24);
		} else {
			startActivity(new Intent(this, MyAccountActivity.class));
		}
	}

	protected void setAlipay() {
		if (!LQApplication.isLoggedIn()) {
			startActivityForResult(new Intent(this, LoginActivity.class), 23);
		} else {
			// A user with no Alipay account on record is sent to bind one; otherwise the account
			// screen opens.
			if (StringUtils.isEmpty(LQApplication.getUser().getAlipay())) {
				startActivity(new Intent(this, BoundAliPayActivity.class));
			} else {
				startActivity(new Intent(this, MyAccountActivity.class));
			}
		}
	}

	protected void goShakeSign() {
		if (!LQApplication.isLoggedIn()) {
			startActivityForResult(new Intent(this, LoginActivity.class), 22);
		} else {
			startActivity(new Intent(this, ShakeSignActivity.class));
		}
	}

	protected void setRealname() {
		if (!LQApplication.isLoggedIn()) {
			startActivityForResult(new Intent(this, LoginActivity.class), 21);
		} else {
			startActivity(new Intent(this, RealNameActivity.class));
		}
	}

	/**
	 * Request codes 21 to 24 belong to setRealname, goShakeSign, setAlipay and toMyAccount; on
	 * RESULT_OK the same method runs again, now logged in, and a cancelled login does nothing.
	 * Example: goShakeSign while logged out starts login with code 22, and a successful login
	 * brings control back here, which calls goShakeSign and opens ShakeSignActivity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 21) {
				setRealname();
			} else if (requestCode == 22) {
				goShakeSign();
			} else if (requestCode == 23) {
				setAlipay();
			} else if (requestCode == 24) {
				toMyAccount();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	// *************** 拉起原生 end **************//

	class BaseMyWebChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {// 标题
			tvTitle.setText(title);
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides and any running pull refresh is ended. Below 100 the bar is
			// made visible only when no pull refresh is showing its own indicator, but its value
			// is updated either way.
			if (newProgress == 100) {
				// 网页加载完成
				pb.setVisibility(View.GONE);
				if (wv.isRefreshing()) {
					wv.onRefreshComplete();
				}
			} else {
				// 加载中
				if (pb.getVisibility() == View.GONE && !wv.isRefreshing())
					pb.setVisibility(View.VISIBLE);
				pb.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	class BaseMyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns false only for http and https links, which are loaded in this view; every
			// other URL returns true whether or not it matches a known shopapp link, so the
			// WebView never opens such URLs itself.
			boolean yes = false;
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
			} else if (url
					.startsWith("shopapp://app.shop.example/go/web")) {
				String shortLink = url.substring(url.indexOf("app."));
				String linkUrl = Uri.parse("http://" + shortLink).getQueryParameter(
						"url");
				String fanshuo = Uri.parse("http://" + shortLink).getQueryParameter("t");

				// A link without t is treated as t 3, the empty web view.
				if (fanshuo == null) {
					fanshuo = "3";
				} else {
					fanshuo = Uri.parse("http://" + shortLink).getQueryParameter("t");
				}
				String webShowType = Uri.parse("http://" + shortLink).getQueryParameter(
						"wv");
				if (webShowType != null) {
					webShowType = Uri.parse("http://" + shortLink).getQueryParameter(
							"wv");
				}
				// t values 1 to 4 map to the WebViewType with the same number, and 5 also maps to
				// EMPTY_WEBVIEW; any other value leaves webShow at -1 and nothing opens.
				int webShow = -1;
				switch (fanshuo) {
				case "1":
					webShow = 1;
					break;
				case "2":
					webShow = 2;
					break;
				case "3":
					webShow = 3;
					break;
				case "4":
					webShow = 4;
					break;
				case "5":
					webShow = 5;
					break;
				}
				switch (webShow) {
				case 1:
					openNewsWebShowActivity(linkUrl, WebViewType.TABAO_WEBVIEW);
					break;
				case 2:
					openNewsWebShowActivity(linkUrl, WebViewType.JS_WEBVIEW);
					break;
				case 3:
					openNewsWebShowActivity(linkUrl, WebViewType.EMPTY_WEBVIEW);
					break;
				case 4:
					openNewsWebShowActivity(linkUrl, WebViewType.SHOP_WEBVIEW);
					break;
				case 5:
					openNewsWebShowActivity(linkUrl, WebViewType.EMPTY_WEBVIEW);
					break;
				}
				yes = true;
			} else if (url
					.startsWith("shopapp://app.shop.example/go/native")) {
				String shortLink = url.substring(url.indexOf("app."));
				String webType = Uri.parse("http://" + shortLink)
						.getQueryParameter("name");
				Param paramModel = new Param();

				// A missing, null or unparseable param keeps the new Param() created above, so q
				// and the categories then come from that default object.
				if (shortLink.contains("param")) {
					String param = Uri.parse("http://" + shortLink).getQueryParameter(
							"param");
					try {
						Param parsed = new Gson().fromJson(param, Param.class);
						if (parsed != null) {
							paramModel = parsed;
						}
					} catch (JsonParseException e) {
					}
				}
				// Held in a final local so the searchBuy handler below can read it.
				final String q = paramModel.getQ();
				int webShow = -1;
				// A missing name is switched on as an empty string, because a switch on a null
				// String throws NullPointerException; an unknown name leaves webShow at -1 and
				// nothing happens.
				switch (webType == null ? "" : webType) {
				case "my.setRealName":
					webShow = 1;
					break;
				case "my.setAlipay":
					webShow = 2;
					break;
				case "my.account":
					webShow = 3;
					break;
				case "my.sign":
					webShow = 4;
					break;
				case "home.jfl":
					webShow = 5;
					break;
				case "home.qms":
					webShow = 6;
					break;
				case "shop.search":
					webShow = 7;
					break;
				case "tb.s8":
					webShow = 8;
					break;
				}
				switch (webShow) {
				case 1:
					setRealname();
					break;
				case 2:
					setAlipay();
					break;
				case 3:
					toMyAccount();
					break;
				case 4:
					goShakeSign();
					break;
				case 5:
					if (paramModel != null) {
						int appCategory = paramModel.getAppCategory();
						int subCategory = paramModel.getSubCategory();
						// Channel type 1 is used for home.jfl and 2 for home.qms.
						getChannel(1, appCategory, subCategory);
					}
					break;
				case 6:
					if (paramModel != null) {
						int appCategory = paramModel.getAppCategory();
						int subCategory = paramModel.getSubCategory();
						getChannel(2, appCategory, subCategory);
					}
					break;
				case 7:
					// 商家搜索
					if (paramModel != null && paramModel.getQ() != null) {
						Intent intent = new Intent(BaseH5Activity.this,
								SearchShopActivity.class);
						intent.putExtra("key", paramModel.getQ());
						startActivity(intent);
					}
					break;
				case 8:
					// 搜索购买
					SearchApi.searchBuy(BaseH5Activity.this, LQApplication.getAuthToken(), q, new HttpResponseHandler(){
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							Result<State> result = handleRequestSuccess(
									new String(responseBody), new TypeReference<Result<State>>(){});
							if (Result.OK_CODE == result.getCode()) {
								State state = result.getData();
								// Status 1 opens S8GoodsBuyH5Activity at the URL carried in
								// statusDesc, together with a fixed fan-rule path. Status 9 opens
								// S8SearchActivity with q as the keyword, and any other status
								// shows statusDesc as a tip.
								switch (state.getStatus()) {
								case 1:
									String statusDesc = state.getStatusDesc();
									Intent intent = new Intent(BaseH5Activity.this, S8GoodsBuyH5Activity.class);
									intent.putExtra("url", statusDesc);
									intent.putExtra("fanURL", "api/shop/GetFanRule?itemId=0&itemType=1&nid=0");
									startActivity(intent);
									break;
								case 9:
									Intent intent2 = new Intent(BaseH5Activity.this, S8SearchActivity.class);
									intent2.putExtra("keyword", q);
									startActivity(intent2);
									break;
								default:
									showTip(state.getStatusDesc());
									break;
								}
							} else {
								showTip(result.getMsg());
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody, error);
						}

						@Override
						public void onStart() {
							showLoadingDailog();
						}

						@Override
						public void onFinish() {
							closeLoadingDialog();
						}
					});
					break;
				}
				yes = true;
			} else {
				yes = true;
			}
			return yes;
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
			// Form resubmission always goes ahead, sending the POST data again without asking the
			// user.
			resend.sendToTarget();
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Any certificate error cancels the load, so a page with that error is never shown.
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	/**
	 * Values 1 to 4 match the t codes of go/web links handled in shouldOverrideUrlLoading.
	 */
	public class WebViewType {
		public static final int TABAO_WEBVIEW=1;
		public static final int JS_WEBVIEW=2;
		public static final int EMPTY_WEBVIEW=3;
		public static final int SHOP_WEBVIEW=4;
	}
}
