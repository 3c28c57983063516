/*
 * Base of the goods buy pages. It sets the layout, loads the start URL into the web view and, once
 * a page finishes, asks the rebate rule URL for a FanliRule. That URL is fanURL from the intent,
 * or barUrl when fanURL is empty. The result supplies the share info and, when none was set, the
 * coupon URL, which decides whether the coupon tip bar appears. A drag of more than 50 pixels
 * hides or restores the title bar and the tip bar through playAnim, and the back key walks the web
 * history before closing.
 */
package com.calnorix.app.ui.h5;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.FanliRule;
import com.calnorix.app.bean.index.FanliRule.ShareInfoBean;
import com.ys.androidutils.StringUtils;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.List;

/**
 * 购买页(淘宝商品 / 超级搜索商品)的父类: 网页, 返利规则, 商品分享, 领券和返利提示栏
 */
public abstract class BaseGoodsBuyH5Activity extends BaseH5Activity {
	@InjectView(R.id.ll_fanli_tip2)
	LinearLayout llFanliTip2;// 返利提示栏(领券)
	@InjectView(R.id.tvCoupon)
	TextView tvCoupon;
	@InjectView(R.id.ivCoupon)
	ImageView ivCoupon;

	protected int itemId;
	protected long eventId;
	protected String couponUrl;// 领券地址
	protected String barUrl;// 返利提示栏的请求地址, 没有fanURL时使用
	protected String currentLoadUrl;// 当前页面地址
	protected String distUrl;// 返回时重新加载的地址
	protected boolean isS8;
	protected FanliRule fanliRule;
	protected List<ShareInfoBean> shareInfo;
	protected CouponDialog couponDialog;
	float y1;
	float y2;

	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_goods_buy_h5);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// fanUrl is inherited; when the intent has no fanURL it stays empty, and barUrl is used
		// once the page has loaded.
		fanUrl = intent.getStringExtra("fanURL");
	}

	@Override
	protected void initWebView() {
		super.initWebView();
		realWv.setWebChromeClient(new BaseMyWebChromeClient());
		// isS8 is passed as false here, so this client requests the rebate rule after a page loads
		// whenever a URL for it is set.
		realWv.setWebViewClient(new GoodsBuyWebViewClient(this, false));
		// Loading starts only after both clients are set, so the first page's finish event reaches
		// GoodsBuyWebViewClient.
		loadInitUrl();
	}

	public abstract void onClick(View v);

	/**
	 * 初始化返利: 请求返利规则, 得到商品分享信息和领券地址
	 */
	protected void initFan(String url) {
		HomeApi.requestByUrl(this, url, new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The anonymous TypeReference keeps the full generic type, so the data field is
				// parsed as a FanliRule.
				Result<FanliRule> result = handleRequestSuccess(new String(responseBody),
						new TypeReference<Result<FanliRule>>() {
						});
				if (result.getCode() == Result.OK_CODE && result.getData() != null) {
					fanliRule = result.getData();
					shareInfo = fanliRule.getShareInfo();
					// A coupon URL that is already set takes priority over the one from the rule's
					// tip bar.
					if (StringUtils.isEmpty(couponUrl) && fanliRule.getTipBar() != null) {
						couponUrl = fanliRule.getTipBar().getYhqUrl();
					}
					if (!StringUtils.isEmpty(couponUrl)) {
						llFanliTip2.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	protected boolean isValidContext(Activity ctx) {
		// Below API 17 this returns true without checking anything, since isDestroyed exists only
		// from 17. From 17 on, the activity must be neither finishing nor destroyed.
		return Build.VERSION.SDK_INT < 17 || (!ctx.isFinishing() && !ctx.isDestroyed());
	}

	/**
	 * @param show 标题栏和提示栏是否显示
	 * @param tip  提示栏
	 */
	final void playAnim(final boolean show, final View tip) {
		// 没有优惠券时提示栏保持隐藏
		if (tip.getVisibility() == View.VISIBLE || show && !StringUtils.isEmpty(couponUrl)) {
			// The tip animates when it is already visible, so it can hide, or when showing is
			// asked for and a coupon URL exists. Because && binds tighter than ||, a visible tip
			// animates in either direction.
			Animation anim = AnimationUtils.loadAnimation(this, show ? R.anim.translate_y1a : R.anim.translate_y1);
			anim.setAnimationListener(new VisibilityAnimationListener(tip, show));
			// Made visible before the enter animation so that it is drawn while sliding in; hiding
			// waits for onAnimationEnd, which sets GONE.
			if (show) {
				tip.setVisibility(View.VISIBLE);
			}
			tip.startAnimation(anim);
		}
		// The title bar animates on every call, whatever happens to the tip.
		Animation anim2 = AnimationUtils.loadAnimation(this, show ? R.anim.translate_y2a : R.anim.translate_y2);
		anim2.setAnimationListener(new VisibilityAnimationListener(llTopTitle, show));
		if (show) {
			llTopTitle.setVisibility(View.VISIBLE);
		}
		llTopTitle.startAnimation(anim2);
	}

	protected void goBack() {
		if (realWv.canGoBack()) {
			realWv.goBack();
		} else {
			close();
		}
	}

	// 拦截后退键返回webview的上个页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dismissing before the activity is destroyed keeps a still-showing dialog from leaking
		// its window.
		if (couponDialog != null && couponDialog.isShowing()) {
			couponDialog.dismiss();
		}
		couponDialog = null;
		super.onDestroy();
	}

	/**
	 * 动画结束后显示或隐藏视图
	 */
	static class VisibilityAnimationListener implements Animation.AnimationListener {
		private final View view;
		private final boolean show;

		VisibilityAnimationListener(View view, boolean show) {
			this.view = view;
			this.show = show;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Sets GONE rather than INVISIBLE, which the touch listener's GONE check on llTopTitle
			// relies on.
			view.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 购买页: 只在本页加载http(s)地址, 其他协议(打开淘宝客户端等)不处理; 非超级搜索的页面加载完成后请求返利规则
	 */
	static class GoodsBuyWebViewClient extends WebViewClient {
		private final BaseGoodsBuyH5Activity activity;
		private final boolean isS8;

		GoodsBuyWebViewClient(BaseGoodsBuyH5Activity activity, boolean isS8) {
			this.activity = activity;
			this.isS8 = isS8;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true keeps the web view from loading the URL. The check is case sensitive,
			// so a URL starting with "HTTP:" counts as another scheme.
			return !(url.startsWith("http:") || url.startsWith("https:"));
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// fanURL from the intent takes priority over barUrl.
			String fanUrl = StringUtils.isEmpty(activity.fanUrl) ? activity.barUrl : activity.fanUrl;
			if (!isS8 && !StringUtils.isEmpty(fanUrl)) {
				activity.initFan(fanUrl);
				// Emptying both makes the request run only for the first finished page; later
				// navigations skip it.
				activity.fanUrl = "";
				activity.barUrl = "";
			}
		}
	}

	/**
	 * 上下滑动时收起或显示标题栏和提示栏
	 */
	static class OnMyTouchListener implements View.OnTouchListener {
		private final BaseGoodsBuyH5Activity activity;
		private final View tip;

		OnMyTouchListener(BaseGoodsBuyH5Activity activity, View tip) {
			this.activity = activity;
			this.tip = tip;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// y1 and y2 live on the activity and are shared by every view this listener is set
				// on.
				activity.y1 = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				activity.y2 = event.getY();
				// A drag of more than 50 pixels upward hides the bars, and more than 50 downward
				// shows them. The visibility checks let a hide start only from a shown title bar
				// and a show only from a hidden one.
				if (activity.y1 - activity.y2 > 50) {
					if (activity.llTopTitle.getVisibility() == View.VISIBLE)
						activity.playAnim(false, tip);
				} else if (activity.y2 - activity.y1 > 50) {
					if (activity.llTopTitle.getVisibility() == View.GONE)
						activity.playAnim(true, tip);
				}
				break;
			}
			// Returning false leaves the event to the view, so the page still scrolls.
			return false;
		}
	}
}
