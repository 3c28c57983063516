/*
 * Opens a page in the built-in browser. init adds the token, reads the share data from the intent,
 * sets up the web view with its two clients and loads the start URL, then hooks up the back, close
 * and share buttons. Back, whether from the button or the key, moves through the web history until
 * the first page is reached, and then closes the page.
 */
package com.calnorix.app.ui.h5;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.calnorix.app.R;

/**
 * 内置浏览器: 打开 "url" 指定的网页, 传了 "appShare" 时右上角可分享
 */
public class H5WebShowActivity extends BaseH5Activity implements View.OnClickListener {

	boolean isFirstPage = true;// 第一页加载完成前为true
	String firstPageUrl;// 第一页(含重定向)的地址, 在这一页上返回即关闭

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		addToken();
		initShare(intent);
		initWebView();
		realWv.setWebChromeClient(new H5WebShowActivity$MyWebChromeClient(this));
		realWv.setWebViewClient(new BaseMyWebViewClient());
		loadInitUrl();
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnClose).setOnClickListener(this);
		findViewById(R.id.btnRight).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			goBack();
			break;
		case R.id.btnClose:
			close();
			break;
		case R.id.btnRight:
			if (appShare != null) {
				showSharePanel(appShare);
			}
			break;
		default:
			break;
		}
	}

	private void goBack() {
		// Comparing with firstPageUrl stops going back at the first page, even when redirects left
		// history entries before it.
		if (realWv.canGoBack() && !TextUtils.equals(realWv.getUrl(), firstPageUrl)) {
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
}
