/*
 * Hosts a pull-to-refresh WebView that loads a URL passed in the intent, adapting its header
 * button and tip bars to the "from" extra and adding the login token to the URL for some sources.
 * Page events flow through the nested chrome and view clients, which update the title, progress
 * bar and error state held in this activity's fields. Page scripts call the "liqu_app" bridge,
 * which posts work to the UI thread. When login is needed, the bridge records the pending action
 * in whatLogin and starts the login screen with request code 2, and onActivityResult resumes that
 * action.
 */
package com.calnorix.app.ui.common;

import java.net.HttpURLConnection;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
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
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.DialogBuilder.DialogBuilderListener;
import com.calnorix.app.ui.custom.LQWebView;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

public class WebShowActivity extends BaseActivity implements OnRefreshListener2<WebView> {
	@InjectView(R.id.btn_back)
	ImageButton btnBack;
	@InjectView(R.id.btn_right)
	ImageButton btnRight;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.fl_web)
	FrameLayout flWeb; // 用来加载webView的

	@InjectView(R.id.pb)
	ProgressBar pb;
	@InjectView(R.id.wv)
	LQWebView wv;
	@InjectView(R.id.ll_top_title)
	LinearLayout llTopTitle;
	@InjectView(R.id.ll_fanli_tip)
	LinearLayout llFanliTip; // 返利提示
	@InjectView(R.id.tv_price)
	TextView tvPrice;
	@InjectView(R.id.tv_backfanli)
	TextView tvBackfanli;
	@InjectView(R.id.ll_fanli_tip2)
	LinearLayout llFanliTip2;// 商品价格与返利提示

	/**
	 * Taken from wv.getRefreshableView() in init; all loading, history and settings go through
	 * this inner view, not through the wrapper.
	 */
	WebView realWv;// wv内部真正的webView
	private String from; // 跳转来源
	private int goodsId; // 商品的ID
	AppShare appShare;// 分享信息
	String linkUrl;
	private String helpUrl; // 帮助页面链接
	/**
	 * Set only by MyWebViewClient.onReceivedError and read by onPullDownToRefresh to retry the
	 * page that failed.
	 */
	String errorUrl;// 记录发生错误时的url，下拉刷新时重新加载
	private String intro; // 提示框文案
	/**
	 * Holds one of the three LOGIN_WHAT_* values, set by the JavaScript bridge before a login
	 * prompt so onActivityResult and the cancel button know which action to continue.
	 */
	String whatLogin = ""; // h5用的用来区分js调用了哪个方法
	/**
	 * Set at the start of onDestroy; MyWebViewClient checks it to stop following links once
	 * teardown has begun.
	 */
	boolean isDestory = false;
	boolean hasError = false;// 判断是否发生过错误
	/**
	 * Never reset in this class, so only the first failure of the activity's lifetime records
	 * errorUrl.
	 */
	int errorCount = 0;// 记录错误的次数
	/**
	 * Touch-down and latest move Y positions, written by OnMyTouchListener to measure the swipe
	 * distance.
	 */
	float y1;
	float y2;

	private static final String LOGIN_WHAT_CHARGE = "go_charge";
	private static final String LOGIN_WHAT_ACT = "go_actUrl";
	private static final String LOGIN_WHAT_LOGIN = "go_login";

	public static final String FROM_BUY = "insite";
	public static final String FROM_SHOP_FANLI = "shop_fanli";
	public static final String FROM_S8 = "s8";

	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_web);
	}

	/**
	 * Reads the URL and source from the intent, sets up the header button and tip bars for that
	 * source, possibly appends authToken to linkUrl, and only then calls initWebView, which loads
	 * the final linkUrl.
	 */
	@Override
	protected void init(Bundle savedInstanceState) {
		// 初始化参数
		final Intent intent = getIntent();
		linkUrl = intent.getStringExtra("url");
		// 初始化数据
		realWv = wv.getRefreshableView();
		// 区分来源
		from = intent.getStringExtra("from");
		if (FROM_SHOP_FANLI.equals(from)) {
			helpUrl = intent.getStringExtra("helpUrl");
			intro = intent.getStringExtra("intro");
			if (!StringUtils.isEmpty(helpUrl)) {
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setBackgroundResource(R.drawable.web_help_icon);
			}
			// One flag per shop, e.g. shopId 12 gives key "shopback_tip12"; a missing shopId gives
			// "shopback_tip0".
			final String key = "shopback_tip"
					+ intent.getIntExtra("shopId", 0);
			// The tip shows until the user picks "不再提醒" in the dialog, which stores true under
			// this key.
			if (!(Boolean) SharedPrefsUtils.getValue(this, key, false)) {
				showShopFanLiTip(key);
			}
			// For this source the token is appended without a host check, e.g. "a?b=1" becomes
			// "a?b=1&authToken=<token>" and "a" becomes "a?authToken=<token>".
			linkUrl += (linkUrl.contains("?") ? "&" : "?") + "authToken=" + LQApplication.getAuthToken();
		} else if (FROM_BUY.equals(from)) { // 购买h5给的默认分享
			// 显示分享
			appShare = intent.getParcelableExtra("appShare");
			if (appShare != null) {
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setBackgroundResource(R.drawable.btn_share_selector);
			}

			final TaoBaoGoods goods = (TaoBaoGoods) intent
					.getParcelableExtra("goods");
			// 初始化返利提示
			if (goods != null && goods.getItemStatue() != 2
					&& LQApplication.isLoggedIn()) {
				this.goodsId = goods.getId();
				llFanliTip2.setVisibility(View.VISIBLE);
				tvPrice.setText("先付款 " + goods.getLiQuPrice());
				tvBackfanli.setText("返 " + goods.getBackFanli());
				realWv.setOnTouchListener(new OnMyTouchListener(this));
			}
		} else if ("s8".equals(from)) {
			// 已登录时显示返利提示
			if (LQApplication.isLoggedIn()) {
				llFanliTip.setVisibility(View.VISIBLE);
			}
		} else if (!StringUtils.isEmpty(linkUrl)) {// 加上get参数authToken
			if (linkUrl.contains("?")) {
				linkUrl += "&authToken=" + LQApplication.getAuthToken();
			} else {
				linkUrl += "?authToken=" + LQApplication.getAuthToken();
			}
		}

		// 初始化webView
		initWebView();

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		wv.setMode(Mode.PULL_FROM_START);
		wv.setOnRefreshListener(this);
		WebSettings settings = realWv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Every load goes to the network, so pull-to-refresh and back navigation always fetch
		// fresh content.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		realWv.setWebChromeClient(new MyWebChromeClient(this));
		realWv.setWebViewClient(new MyWebViewClient(this));
		// Page scripts reach JavaScriptInterface under the name "liqu_app"; its methods must stay
		// annotated with @JavascriptInterface to be callable.
		realWv.addJavascriptInterface(new JavaScriptInterface(this), "liqu_app");
		realWv.loadUrl(linkUrl);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the WebView's own pause state in step with the activity; onResume below undoes it.
		realWv.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		realWv.onResume();
	}

	@Override
	protected void onDestroy() {
		// Set before teardown so any link the page tries to follow from here on is not loaded.
		isDestory = true;
		super.onDestroy();
		// 释放webView
		try {
			realWv.stopLoading();
			if (realWv != null) {
				// The wrapper is detached from its container before the inner WebView is
				// destroyed; any exception during this release is ignored so onDestroy still
				// completes.
				flWeb.removeView(wv);
				wv.removeAllViews();
				realWv.destroy();
			}
		} catch (Exception e) {
		}
	}

	// 下拉刷新的回调
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		// After an error the WebView is showing the local failure page, so reload() would only
		// reload that page; loading errorUrl retries the page that actually failed.
		if (hasError) {
			realWv.loadUrl(errorUrl);
			hasError = false;
		} else {
			realWv.reload();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
	}

	/**
	 * 显示商家返利提示框
	 * 
	 * @param key
	 *            不再提醒的存储键
	 */
	private void showShopFanLiTip(final String key) {
		// Skipped while the activity is finishing, when a dialog can no longer be shown on it.
		if (!isFinishing()) {
			Context context = WebShowActivity.this;
			String itro = StringUtils.isEmpty(intro) ? getString(R.string.web_fanli_tip2)
					: intro;
			DialogBuilder.showDialog(context, itro, "不再提醒", "确定",
					DialogAnimation.SlideBottom, new DialogBuilderListener() {

						@Override
						public void onRightClick() {
						}

						// The left button is the "不再提醒" one; it stores true under the shop's key
						// so init skips this dialog next time. The right button only dismisses.
						@Override
						public void onLeftClick() {
							SharedPrefsUtils.putValue(WebShowActivity.this, key, true);
						}
					});
		}
	}

	// 拦截后退键返回webview的上个页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's history and consumes the key; only with no
		// history left does the default handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (realWv.canGoBack()) {
				realWv.goBack();
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({ R.id.btn_back, R.id.btn_right, R.id.ll_close })
	public void onClick(View view) {
		// Compares the clicked view's id with each case constant; an id matching none of them does
		// nothing.
		switch (view.getId()) {
		case R.color.vbid_011c:
			close();
			break;
		case R.color.vbid_011e:
			// In this case the action depends on the source: shop-fanli pages open helpUrl in a
			// new instance of this screen, buy and s8 pages open the share panel, and other
			// sources do nothing.
			if (FROM_SHOP_FANLI.equals(from)) {
				Intent intent = new Intent(this, WebShowActivity.class);
				intent.putExtra("url", helpUrl);
				startActivity(intent);
			} else if (FROM_BUY.equals(from) || FROM_S8.equals(from)) {
				showSharePanel(appShare);
			}
			break;
		case R.color.vbid_0122:
			// 关闭返利提示
			llFanliTip.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	// 登录返回后继续之前的操作
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 is the one used when starting LoginActivity from isLogin and goLogin; the
		// pending action is continued only if login actually succeeded.
		if (resultCode == RESULT_OK && requestCode == 2) {
			if (LQApplication.isLoggedIn()) {// 判断是否已登录
				if (LOGIN_WHAT_ACT.equals(whatLogin)) {
					loadUrl();
				} else if (LOGIN_WHAT_CHARGE.equals(whatLogin)) {
					goChargeTel(LQApplication.getAuthToken(), true);
				} else if (LOGIN_WHAT_LOGIN.equals(whatLogin)) {
					loadUrlByLogin(linkUrl);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 显示分享面板
	 */
	final void showSharePanel(AppShare appShare) {
		SharePanel panel = new SharePanel(this);
		panel.share(appShare.getShareTitle(), appShare.getShareSubTitle(),
				appShare.getShareImg(), appShare.getShareUrl());
	}

	/**
	 * 先登录后加载页面(加载页面之前：先登录)，登录信息只带给本站链接
	 */
	final void loadUrlByLogin(String url) {
		// The token is added only for links on the API's own host, so it is not sent to other
		// sites.
		if (isAppHost(url)) {
			url += (url.contains("?") ? "&" : "?") + "authToken=" + LQApplication.getAuthToken();
		}
		realWv.loadUrl(url);
	}

	/**
	 * 在新页面中打开活动链接，本站链接带上登录信息
	 */
	final void loadUrl() {
		if (isAppHost(linkUrl)) {
			linkUrl += (linkUrl.contains("?") ? "&" : "?") + "authToken=" + LQApplication.getAuthToken();
		}
		// "&uid=<uid>" is appended as is, so the share URL from the page is expected to already
		// carry a query string.
		appShare.setShareUrl(appShare.getShareUrl() + "&uid="
				+ LQApplication.getUser().getUid());
		Intent intent = new Intent(this, WebShowActivity.class);
		intent.putExtra("url", linkUrl);
		// The new screen is marked as a buy page, which makes it show the share button built from
		// the appShare passed along.
		intent.putExtra("from", FROM_BUY);
		intent.putExtra("appShare", appShare);
		startActivity(intent);
	}

	/**
	 * 链接是否在接口所在的站点
	 */
	static boolean isAppHost(String url) {
		// Compares hosts case-insensitively; a URL with no host, such as a relative path, yields
		// false because getHost returns null.
		return Uri.parse(BaseApi.baseUrl).getHost().equalsIgnoreCase(Uri.parse(url).getHost());
	}

	/**
	 * 判断是否登陆,没登陆则提示是否登陆，点击确定跳转登陆页面
	 * 
	 * @param cancelHint
	 * @return
	 */
	final boolean isLogin(String cancelHint) {
		// Returns false at once when logged out, while the dialog stays open; callers proceed only
		// on true, and the actual continuation after login happens in onActivityResult.
		boolean isLogin = true;
		if (LQApplication.isLoggedIn()) {
			isLogin = true;
		} else {
			isLogin = false;
			DialogBuilder.showDialog(this, getString(R.string.web_login_tip),
					cancelHint, "登录", DialogAnimation.Shake, new DialogBuilderListener() {

						@Override
						public void onRightClick() {
							Intent intent = new Intent(WebShowActivity.this,
									LoginActivity.class);
							startActivityForResult(intent, 2);
						}

						@Override
						public void onLeftClick() {
							// Cancelling during the charge flow still opens the charge page,
							// requested with an empty token and needGr false.
							if (LOGIN_WHAT_CHARGE.equals(whatLogin)) {
								goChargeTel("", false);
							}
						}
					});
		}
		return isLogin;
	}

	/**
	 * 请求充值页面地址
	 */
	final void goChargeTel(String authToken, boolean needGr) {
		// The loading dialog is closed in onGoChargeTel, which is the callback named by the string
		// passed to getHttpResponseHandler.
		showLoadingDailog();
		HomeApi.buyPhoneCz(this, authToken, needGr,
				getHttpResponseHandler(this, "onGoChargeTel"));
	}

	/**
	 * A non-200 status shows the raw response text as the tip; a 200 with a code other than
	 * Result.OK_CODE shows the server's message. Only success loads the returned URL in this
	 * WebView.
	 */
	public void onGoChargeTel(String response, Integer statusCode) {
		closeLoadingDialog();
		if (statusCode.intValue() == HttpURLConnection.HTTP_OK) {
			Result result = (Result) handleRequestSuccess(response,
					new TypeReference<Result<String>>() {
					});
			if (Result.OK_CODE == result.getCode()) {
				String url = (String) result.getData();
				realWv.loadUrl(url);
			} else {
				showTip(result.getMsg());
			}
		} else {
			showTip(response);
		}
	}

	/**
	 * 
	 * @param show
	 *            两个层视图是否显示
	 */
	final void playAnim(final boolean show) {
		// Picks the entering or leaving animations for both bars: translate_y1a and translate_y2a
		// when showing, translate_y1 and translate_y2 when hiding.
		Animation anim = AnimationUtils.loadAnimation(this, show ? R.anim.translate_y1a : R.anim.translate_y1);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (show) {
					llFanliTip2.setVisibility(View.VISIBLE);
				} else {
					llFanliTip2.setVisibility(View.GONE);
				}
			}
		});
		Animation anim2 = AnimationUtils.loadAnimation(this, show ? R.anim.translate_y2a : R.anim.translate_y2);
		anim2.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (show) {
					llTopTitle.setVisibility(View.VISIBLE);
				} else {
					llTopTitle.setVisibility(View.GONE);
				}
			}
		});
		// When showing, the bars are made visible before the animation starts so it can be seen;
		// when hiding, they become GONE only in onAnimationEnd, after the exit animation has
		// played.
		if (show) {
			llFanliTip2.setVisibility(View.VISIBLE);
			llTopTitle.setVisibility(View.VISIBLE);
		}
		llFanliTip2.startAnimation(anim);
		llTopTitle.startAnimation(anim2);
	}

	static class MyWebChromeClient extends WebChromeClient {

		private final WebShowActivity activity;

		MyWebChromeClient(WebShowActivity activity) {
			this.activity = activity;
		}

		        @Override
        public void onReceivedTitle(WebView view, String title) {
            activity.tvTitle.setText(title);
            super.onReceivedTitle(view, title);
        }

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden and any pull-to-refresh spinner is stopped; below 100 the
			// bar is shown only when no pull refresh is running, so the two indicators are not
			// shown together.
			if (newProgress == 100) {
				activity.pb.setVisibility(View.GONE);
				if (activity.wv.isRefreshing())
					activity.wv.onRefreshComplete();
			} else {
				if (activity.pb.getVisibility() == View.GONE && !activity.wv.isRefreshing())
					activity.pb.setVisibility(View.VISIBLE);
				activity.pb.setProgress(newProgress);
			}
			// Each progress update brings back a hidden title bar, so a newly loading page always
			// shows its header.
			if (activity.llTopTitle.getVisibility() == View.GONE) {
				activity.playAnim(true);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	static class MyWebViewClient extends WebViewClient {

		private final WebShowActivity activity;

		MyWebViewClient(WebShowActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// http and https links load in this same WebView; every other scheme, and every link
			// after destruction has begun, returns true without loading, so it is dropped.
			if (!activity.isDestory && (url.startsWith("http:") || url.startsWith("https:"))) {
				view.loadUrl(url);
				return true;
			}
			return true;
		}

		/*
		 * 重新提交表单数据
		 */
		@Override
		public void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
			// Resends the form data without asking the user.
			resend.sendToTarget();
		}

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Any SSL error cancels the load, so pages with certificate errors never appear.
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Only the first failure sets errorUrl; later failures, including any from the failure
			// page itself, leave it unchanged.
			if (!activity.hasError && activity.errorCount == 0) {
				activity.errorUrl = failingUrl;
			}
			activity.hasError = true;
			// The local failure page replaces the broken page; pull-to-refresh then uses hasError
			// to retry errorUrl.
			activity.realWv.loadUrl("file:///android_asset/fail_page/duang.html");
			activity.errorCount++;
		}
	}

	/**
	 * 上下滑动时收起或显示返利提示
	 */
	static class OnMyTouchListener implements View.OnTouchListener {
		private final WebShowActivity activity;

		OnMyTouchListener(WebShowActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Example: a touch down at y=400 and a move to y=330 gives y1-y2=70 > 50, which hides
			// the bars if shown; a move to y=470 gives y2-y1=70, which shows them if hidden. Moves
			// within 50 pixels do nothing.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.y1 = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				activity.y2 = event.getY();
				if (activity.y1 - activity.y2 > 50) {
					if (activity.llFanliTip2.getVisibility() == View.VISIBLE)
						activity.playAnim(false);
				} else if (activity.y2 - activity.y1 > 50) {
					if (activity.llFanliTip2.getVisibility() == View.GONE)
						activity.playAnim(true);
				}
				break;
			}
			// Returning false lets the WebView still receive the touch, so scrolling and taps work
			// normally.
			return false;
		}
	}

	@SuppressWarnings("unused")
	static class JavaScriptInterface {
		private final WebShowActivity activity;

		JavaScriptInterface(WebShowActivity activity) {
			this.activity = activity;
		}

		/**
		 * 跳转充值
		 */
		@JavascriptInterface
		public void goCharge() {
			// Bridge methods are called on a WebView background thread, so each one posts its work
			// to the UI thread before touching views or starting activities.
			activity.wv.post(new Runnable() {

				@Override
				public void run() {
					activity.whatLogin = LOGIN_WHAT_CHARGE;
					boolean isLogin = activity.isLogin("跳过");
					if (isLogin) {
						activity.goChargeTel(LQApplication.getAuthToken(), true);
					}
				}
			});
		}

		@JavascriptInterface
		public void goActUrl(final String url, final String title, final String subTitle,
				final String img, final String shareUrl) {
			activity.wv.post(new Runnable() {

				@Override
				public void run() {
					activity.whatLogin = LOGIN_WHAT_ACT;
					// The URL and share details are stored on the activity so that, if login is
					// needed first, onActivityResult can still call loadUrl with them.
					activity.linkUrl = url;
					if (activity.appShare == null)
						activity.appShare = new AppShare();
					activity.appShare.setShareTitle(title);
					activity.appShare.setShareSubTitle(subTitle);
					activity.appShare.setShareUrl(shareUrl);
					activity.appShare.setShareImg(img);
					boolean isLogin = activity.isLogin("取消");
					if (isLogin) {
						activity.loadUrl();
					}
				}
			});
		}

		@JavascriptInterface
		public void goShare(final String title, final String subTitle,
				final String img, final String shareUrl) {
			activity.wv.post(new Runnable() {

				@Override
				public void run() {
					AppShare appShare = new AppShare(title, subTitle, img,
							shareUrl);
					activity.showSharePanel(appShare);
				}
			});
		}

		@JavascriptInterface
		public void goLogin(final String url) {
			activity.wv.post(new Runnable() {

				@Override
				public void run() {
					activity.whatLogin = LOGIN_WHAT_LOGIN;
					// An empty url argument keeps the current linkUrl, so the page can ask for
					// itself to be reloaded with the login token.
					activity.linkUrl = StringUtils.isEmpty(url) ? activity.linkUrl : url;
					if (LQApplication.isLoggedIn()) {
						activity.loadUrlByLogin(activity.linkUrl);
					} else {
						Intent intent = new Intent(activity,
								LoginActivity.class);
						activity.startActivityForResult(intent, 2);
					}
				}
			});
		}

		@JavascriptInterface
		public void goTipsJump(final String tips, final String url,
				final boolean isNew) {
			activity.wv.post(new Runnable() {

				@Override
				public void run() {
					DialogBuilder.showDialog(activity, tips, "取消", "确定",
							DialogAnimation.Fall, new DialogBuilderListener() {

								@Override
								public void onRightClick() {
									// isNew opens the url in a new instance of this screen;
									// otherwise it replaces the current page.
									if (isNew) {
										Intent intent = new Intent(activity,
												WebShowActivity.class);
										intent.putExtra("url", url);
										activity.startActivity(intent);
									} else {
										activity.realWv.loadUrl(url);
									}
								}

								@Override
								public void onLeftClick() {
								}
							});
				}
			});
		}
	}
}
