/*
 * A shopping web page that installs its own chrome and web clients, loads the start URL, and shows
 * a rules tip until the user opts out. It also handles the back, close and right-hand buttons.
 * Back navigation is custom. It reads the WebView history and the URLs recorded by the chrome
 * client to decide whether to reload the stored search page, step back, or close.
 */
package com.calnorix.app.ui.h5;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;

import butterknife.OnClick;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.S8Tip;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

public class S8GoodsBuyH5Activity extends BaseGoodsBuyH5Activity {

	/**
	 * Filled in initWebView, which init runs before showS8Tip; if it is still null, no tip dialog
	 * is shown.
	 */
	private S8Tip s8Tip;


	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		realWv.setOnTouchListener(new BaseGoodsBuyH5Activity.OnMyTouchListener(this, llFanliTip2));
		initWebView();
		showS8Tip();

		// Clearing fanUrl after initFan means this branch runs once for each non-empty value.
		if (!TextUtils.isEmpty(fanUrl)) {

			initFan(fanUrl);

			fanUrl = "";
			this.btnRight.setVisibility(View.VISIBLE);
			btnRight.setBackgroundResource(2130903249);

		}
	}

	@Override
	protected void initWebView() {

		super.initWebView();

		isS8 = true;

		s8Tip = LQApplication.getS8Tips();
		realWv.setWebChromeClient(new S8GoodsBuyH5Activity$GoodsBuyWebChromeClient(this, llFanliTip2));

		realWv.setWebViewClient(new BaseGoodsBuyH5Activity.GoodsBuyWebViewClient(this, true));

		loadInitUrl();
	}

	private void showS8Tip() {
		// The stored flag defaults to true, so the tip appears until the dialog's left button
		// writes false.
		if (!isFinishing() && s8Tip != null && (boolean) SharedPrefsUtils.getValue(
				S8GoodsBuyH5Activity.this, "s8Tip", true)) {
			DialogBuilder.showDialog(S8GoodsBuyH5Activity.this, s8Tip.getRules(), "不再提醒",
					"确定", DialogAnimation.SlideBottom, new S8GoodsBuyH5Activity$1(this));
		}
	}

	@OnClick({R.id.btnBack, R.id.btnClose, R.id.btnRight})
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
				// A tap does nothing while fanliRule is null.
				if (fanliRule != null) {
					UIHelper.showH5(this, fanliRule.getFanUrl());
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void goBack() {

		// copyBackForwardList returns a snapshot, so the previous entry's URL can be inspected
		// without changing navigation.
		WebBackForwardList backForwardList = realWv.copyBackForwardList();


		if (backForwardList.getCurrentIndex() > 0) {
			String preUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl();

			// An empty previous URL, or one containing the click-link path, is not stepped back
			// into: history is cleared and distUrl, the last search page recorded by the chrome
			// client, is loaded instead.
			if (StringUtils.isEmpty(preUrl) || preUrl.contains("//s.click.taobao.com")) {
				realWv.clearHistory();
				realWv.loadUrl(distUrl);
			} else {

				if (realWv.canGoBack()) {

					// Example: history [search, detailA, detailB] at index 2 steps back to
					// detailA; at index 1 on a search-page URL, or with no recorded URL, the
					// activity closes instead.
					if (StringUtils.isEmpty(currentLoadUrl) || currentLoadUrl.contains("//ai.m.taobao.com/search.html")) {
						close();
						return;
					}

					realWv.goBack();
				} else {
					close();
				}

			}

		} else {
			close();
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is always consumed so that goBack alone decides between navigating and
		// closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
