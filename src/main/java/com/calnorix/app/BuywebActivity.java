/*
 * Opens a purchase URL from the intent in a WebView with JavaScript and DOM storage on. http links
 * stay inside the view, other schemes go to the system, and the page title is shown in the title
 * bar. The page can call local_obj.shareWebpage: the thumbnail loads on the JavaScript bridge
 * thread, then the UI thread stores the share fields and builds a WeChat webpage request.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.app.util.AppUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.umeng.analytics.MobclickAgent;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 购买页面
 */
public class BuywebActivity extends Activity {
	TextView closeButton;
	TextView titleView;
	WebView webView;
	com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
	/**
	 * Optional second URL from the "s8url" extra; when present it is loaded after click_url and
	 * the close button is shown.
	 */
	String s8Url = null;
	/**
	 * Last http URL the page navigated to through shouldOverrideUrlLoading.
	 */
	String pendingUrl = null;
	String shareText = null;
	String shareDesc = null;
	String shareUrl = null;
	/**
	 * Thumbnail from the most recent JavaScript share; null falls back to the app icon.
	 */
	Bitmap thumbnail = null;

	/**
	 * 生成带时间戳的微信请求标识
	 * 
	 * @param type
	 */
	private String appendTimestamp(String type) {
		// "text" gives "text" followed by the current milliseconds, so each request gets its own
		// transaction id.
		return type == null ? String.valueOf(System.currentTimeMillis()) : new StringBuilder(String.valueOf(type)).append(System.currentTimeMillis()).toString();
	}

	/**
	 * 微信网页分享
	 * 
	 * @param type
	 */
	final void shareWebpage(int type, String shareText, String shareDesc, String thumbPic, String shareUrl) {
		// 验证微信是否安装
		if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.SDK_INT) {
			WXWebpageObject webpage = new WXWebpageObject();
			if (shareUrl != null)
				webpage.webpageUrl = shareUrl;
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = webpage;
			if (shareText != null)
				msg.title = shareText;
			if (shareDesc != null)
				msg.description = shareDesc;
			// The fallback cast assumes R.drawable.icon is a BitmapDrawable.
			if (thumbnail != null) {
				msg.setThumbImage(thumbnail);
			} else {
				Resources res = this.getResources();
				Drawable tmpDrawable = res.getDrawable(R.drawable.icon);
				Bitmap tmpBitmap = ((BitmapDrawable) tmpDrawable).getBitmap();
				msg.setThumbImage(tmpBitmap);
			}
			com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
			req.transaction = appendTimestamp("text");
			req.message = msg;
			// The JavaScript type is passed straight through as the WeChat scene.
			req.scene = type;

			wxApi.sendReq(req);
		} else {
			// Reached when WeChat is missing or supports a lower API level than the SDK needs.
			Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyweb);

		// createWXAPI and registerApp must use the same app id.
		wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		Intent intent = getIntent();
		String url = intent.getStringExtra("click_url");
		String ocd = intent.getStringExtra("ocd");
		this.s8Url = intent.getStringExtra("s8url");

		((Button) findViewById(R.id.btn_back)).setOnClickListener(new BuywebBackListener(this));

		closeButton = (TextView) findViewById(R.id.btnClose);
		closeButton.setOnClickListener(new BuywebCloseListener(this));

		titleView = (TextView) findViewById(R.id.tv_title);

		webView = (WebView) findViewById(R.id.wvMyCart);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		webView.addJavascriptInterface(new BuywebJsInterface(this), "local_obj");

		webView.setWebChromeClient(new BuywebChromeClient(this));
		webView.setWebViewClient(new BuywebViewClient(this));

		if (url != null) {
			// Appends with "&", so the URL must already have a query: "...?id=1" with ocd "abc"
			// becomes "...?id=1&unid=abc".
			if (ocd != null)
				url += "&unid=" + ocd;
			webView.loadUrl(url);
		}
		// When both URLs are present, this load replaces the click_url load.
		if(s8Url!=null && s8Url.length() >0){
			webView.loadUrl(s8Url);
			closeButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BugwebActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BugwebActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 返回上一个网页，没有时关闭
	 */
	static class BuywebBackListener implements View.OnClickListener {
		private final BuywebActivity host;

		BuywebBackListener(BuywebActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			// Steps back through page history and closes the screen only when there is none.
			if (host.webView.canGoBack()) {
				host.webView.goBack();
			} else {
				host.finish();
			}
		}
	}

	static class BuywebCloseListener implements View.OnClickListener {
		private final BuywebActivity host;

		BuywebCloseListener(BuywebActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}

	/**
	 * 网页标题显示在标题栏
	 */
	static class BuywebChromeClient extends WebChromeClient {
		private final BuywebActivity host;

		BuywebChromeClient(BuywebActivity host) {
			this.host = host;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			host.titleView.setText(title);
		}
	}

	/**
	 * 网页链接在本页打开，其他协议（淘宝、微信客户端）交给系统
	 */
	static class BuywebViewClient extends WebViewClient {
		private final BuywebActivity host;

		BuywebViewClient(BuywebActivity host) {
			this.host = host;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// http and https stay in the WebView; other schemes open through ACTION_VIEW, or a
			// toast shows when no app handles them.
			if (url.startsWith("http")) {
				host.pendingUrl = url;
				view.loadUrl(url);
			} else {
				try {
					host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(host, "未安装对应的客户端", Toast.LENGTH_SHORT).show();
				}
			}
			// Returning true means the WebView never loads the URL itself.
			return true;
		}
	}

	/**
	 * 购买页的 local_obj：把网页分享到微信（type 0 好友，1 朋友圈）
	 */
	static class BuywebJsInterface {
		private final BuywebActivity host;

		BuywebJsInterface(BuywebActivity host) {
			this.host = host;
		}

		@JavascriptInterface
		public void shareWebpage(final int type, final String text, final String desc, final String pic, final String url) {
			// 分享图在网页线程上读取并缩小(微信缩略图不能超过32K)，没有时用应用图标
			host.thumbnail = AppUtils.imageLoader.loadImageSync(pic, new ImageSize(100, 100));
			// Views and the WeChat call run on the UI thread.
			host.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					host.shareText = text;
					host.shareDesc = desc;
					host.shareUrl = url;
					host.shareWebpage(type, text, desc, pic, url);
				}
			});
		}
	}
}
