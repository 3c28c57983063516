package com.calnorix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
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
	String s8Url = null;
	String pendingUrl = null;
	String shareText = null;
	String shareDesc = null;
	String shareUrl = null;
	Bitmap thumbnail = null;

	/**
	 * 生成带时间戳的微信请求标识
	 * 
	 * @param type
	 */
	private String appendTimestamp(String type) {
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
			req.scene = type;

			wxApi.sendReq(req);
		} else {
			Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyweb);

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
			if (ocd != null)
				url += "&unid=" + ocd;
			webView.loadUrl(url);
		}
		if(s8Url!=null && s8Url.length() >0){
			webView.loadUrl(s8Url);
			closeButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPageEnd("BugwebActivity");
		Analytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart("BugwebActivity");
		Analytics.onResume(this);
	}
}
