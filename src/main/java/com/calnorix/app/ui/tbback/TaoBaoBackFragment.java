/*
 * A fragment that shows a remote page in a pull-to-refresh web view and runs a keyword search.
 * init adds an Enter-key handler to the keyword field, then sets up the web view and its
 * "liqu_app" bridge, through which page script can open a new page or play a video. A search goes
 * through s8search: it checks the keyword, lets a logged-out user either log in or skip, and then
 * calls SearchApi with the handler from getHttpResponseHandler. The response status decides
 * whether a purchase page, a search result screen or a message is shown. The keyWord field is
 * shared by s8search, the login result and that handler.
 */
package com.calnorix.app.ui.tbback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.S8Tip;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.h5.S8GoodsBuyH5Activity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.CacheUtils;
import com.ys.androidutils.StringUtils;

import org.apache.http.Header;

public class TaoBaoBackFragment extends BaseFragment implements OnRefreshListener2<WebView> {

	@InjectView(R.id.pb_pb)
	ProgressBar pb;

	@InjectView(R.id.wv_taobaoback)
	PullToRefreshWebView wv;

	@InjectView(R.id.edt_keyword)
	EditText edtKeyWord;

	private WebView realWv;
	String keyWord;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_taobaoback, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void init() {
		edtKeyWord.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the release of Enter runs the search and consumes the event. Every other
				// key event returns false, so the EditText still handles normal typing. One press
				// of Enter sends ACTION_DOWN, which is ignored, then ACTION_UP, which searches
				// once.
				boolean result = false;
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					s8search();
					result = true;
				}
				return result;
			}
		});
		initWebView();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi", "AddJavascriptInterface"})
	private void initWebView() {

		S8Tip tip = (S8Tip) CacheUtils.loadObject(getActivity(), "s8Tip");
		// When no "s8Tip" object is cached, the hint from the layout stays.
		if (tip != null) {
			edtKeyWord.setHint(tip.getS8big());
		}

		// The pull-to-refresh widget wraps the real WebView, so settings, clients and the bridge
		// are applied to this inner view.
		realWv = wv.getRefreshableView();
		wv.setOnRefreshListener(this);
		WebSettings settings = realWv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// With LOAD_NO_CACHE, every load, including a pull-down reload, fetches from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		realWv.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Any load error replaces the content with a page bundled in the app's assets.
				view.loadUrl("file:///android_asset/fail/duang.html");
			}

		});
		realWv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// The injector's reset sets these fields to null, and a progress callback can
				// still arrive after that, so both are checked first.
				if (pb != null && wv != null) {
					// When loading finishes, the bar is hidden and any running pull-down refresh
					// is completed, which stops the refresh indicator.
					if (newProgress == 100) {
						pb.setVisibility(View.GONE);
						if (wv.isRefreshing()) {
							wv.onRefreshComplete();
						}
					} else {

						// While a pull-down refresh is showing its own indicator, the bar is not
						// made visible. Its progress is still updated, so a reload at 40 sets the
						// bar to 40 while it stays hidden.
						if (pb.getVisibility() == View.GONE && !wv.isRefreshing()) {
							pb.setVisibility(View.VISIBLE);
						}
						pb.setProgress(newProgress);
					}
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// Page script reaches the JavaScriptInterface methods through the global name liqu_app.
		realWv.addJavascriptInterface(new JavaScriptInterface(), "liqu_app");
		realWv.loadUrl(UrlConstants.taofanDetailUrl);
	}

	/**
	 * H5交互类
	 */
	class JavaScriptInterface {
		@JavascriptInterface
		public void goNewBlank(final String url) {
			// Bridge methods are not called on the UI thread, so starting the activity is posted
			// to the web view's thread.
			wv.post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(getActivity(), H5WebShowActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
				}
			});
		}

		@SuppressLint("NewApi")
		@JavascriptInterface
		public void goVideo(final String url) {
			wv.post(new Runnable() {
				@Override
				public void run() {
					// On Wi-Fi the video plays at once. Otherwise a confirm dialog opens: the left
					// button does nothing and the right button plays.
					if (StringUtils.isWifi(getActivity())) {
						playVideo(url);
					} else {
						DialogBuilder.showDialog(getActivity(), "当前网络不是WiFi网络，是否继续?", "取消", "继续", com.ys.androidutils.view.dialog.DialogAnimation.Shake, new DialogBuilder.DialogBuilderListener() {
							@Override
							public void onLeftClick() {

							}

							@Override
							public void onRightClick() {
								playVideo(url);
							}
						});
					}

				}
			});
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		// A pull-down always reloads the start URL, not the page currently shown.
		realWv.loadUrl(UrlConstants.taofanDetailUrl);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
	}

	// 调用媒体播放器
	final void playVideo(String url) {

		try {
			// setAction on the next line replaces this action, so any app that can VIEW video/mp4
			// data may handle the intent.
			Intent intent = new Intent("com.cooliris.media.MovieView");
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Uri data = Uri.parse(url);
			intent.setDataAndType(data, "video/mp4");
			startActivity(intent);
		} catch (Exception e) {
			// When no app handles the intent, startActivity throws. The exception is caught here
			// and shown as a tip.
			showTip("未找到可以播放视频的应用");
		}

	}

	final void s8search() {
		// Kept in a field because the login result and the response handler both read it later.
		keyWord = edtKeyWord.getText().toString().trim();
		if (StringUtils.isEmpty(keyWord)) {
			showTip(R.string.toast_keywordonotempty);
		} else {
			// 查询淘宝返利，普通用户不需要登录
			if (!LQApplication.isLoggedIn()) {

				DialogBuilder.showDialog(getActivity(), "亲，登录后购买才有返利哦~", "跳过", "去登录", com.ys.androidutils.view.dialog.DialogAnimation.Shake, new DialogBuilder.DialogBuilderListener() {
					@Override
					public void onLeftClick() {
						// Skipping searches with an empty token, as a user who is not logged in.
						search(keyWord, "");
					}

					@Override
					public void onRightClick() {
						// Request code 3 is matched in onActivityResult to repeat the search after
						// login.
						startActivityForResult(new Intent(getActivity(), LoginActivity.class), 3);
					}
				});

			} else {
				search(keyWord, LQApplication.getAuthToken());
			}
		}
	}

	final void search(String keyword, String authToken) {
		SearchApi.searchBuy(getActivity(), authToken, keyword, getHttpResponseHandler());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Only a RESULT_OK return from request 3, with the user now logged in, repeats the
			// search with the saved keyWord. Cancelling the login does nothing.
			if (requestCode == 3) {// 购买流程
				if (LQApplication.isLoggedIn()) {
					search(keyWord, LQApplication.getUser().getAuthToken());
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public org.yx.android.httpframework.HttpResponseHandler getHttpResponseHandler() {

		return new org.yx.android.httpframework.HttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// The body bytes are decoded with the platform default charset.
				Result<State> result = handleRequestSuccess(new String(response), new TypeReference<Result<State>>() {
				});

				// This 200 is the code inside the response body, not the HTTP status.
				if (200 == result.getCode()) {
					State state = result.getData();
					// For status 1, statusDesc carries the URL of the purchase page to open.
					if (state.getStatus() == 1) {// 跳转
						String url = state.getStatusDesc();
						Intent intent = new Intent(getActivity(), S8GoodsBuyH5Activity.class);
						intent.putExtra("url", url);
						startActivity(intent);
						edtKeyWord.setText("");
					} else if (state.getStatus() == 9) {// 搜索结果页
						Intent intent = new Intent(getActivity(), S8SearchActivity.class);
						intent.putExtra("keyword", keyWord);
						startActivity(intent);
						edtKeyWord.setText("");
					} else {
						// For any other status, statusDesc is shown to the user as a message.
						showTip(state.getStatusDesc());
					}

				} else {
					showTip(result.getMsg());
				}

			}

			@Override
			public void onStart() {
				// The loading dialog opened here is closed in onFinish.
				showLoadingDailog();
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				handleRequestFail(e);
			}
		};

	}

	@OnClick(R.id.btn_search)
	protected void onClick() {
		s8search();
	}
}
