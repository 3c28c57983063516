/*
 * Shows a web page in a pull-to-refresh WebView, with the page title in a title bar, a load
 * progress bar and a keyword search box. The address lives in linkUrl: on each resume refreshUrl
 * rebuilds it with or without an authToken parameter when the login state has changed, and reloads
 * it. Script in the page calls into the app through a bridge whose methods hop to the UI thread
 * and open login, search, H5 or buy screens. The search box and the bridge's gotbS8 both call
 * SearchApi.searchBuy and route the reply by its status.
 */
package com.calnorix.app.ui.backtools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.orhanobut.logger.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.DialogBuilder.DialogBuilderListener;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.S8GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class TaoBaoBackFragment extends BaseFragment implements OnRefreshListener2<WebView> {

	/**
	 * Marker that goLogin stores in whatLogin; refreshUrl checks for it to keep the page the
	 * script asked for.
	 */
	private static final String LOGIN_WHAT_LOGIN = "go_login";
	
	@InjectView(R.id.pb)
	ProgressBar pb;

	@InjectView(R.id.btn_back)
	ImageButton btn_back;
	
	@InjectView(R.id.tv_title)
	TextView tv_title;
	
	@InjectView(R.id.activity_h5_wv)
	PullToRefreshWebView wv;
	/**
	 * Last trimmed search text, read again by the response handler when the reply has status 9.
	 */
	String keyWord;
	/**
	 * Address to show; starts at the base page and is rewritten by refreshUrl, addToken and
	 * goLogin.
	 */
	String linkUrl = UrlConstants.taofanDetailUrl;
	String whatLogin = "";
	
	/**
	 * Login state seen at the last refreshUrl. It starts false, so a user already logged in at the
	 * first resume counts as a change.
	 */
	private boolean isLogin = false;
	@InjectView(R.id.edtKeyWord)
	EditText edtKeyWord;
	public static TaoBaoBackFragment newInstance() {
		return new TaoBaoBackFragment();
	}
	
	public TaoBaoBackFragment() {
		// Required empty public constructor
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.s8_fragment, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void init() {
		// INVISIBLE hides the back button but keeps its space in the title bar.
		btn_back.setVisibility(View.INVISIBLE);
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
		refreshUrl();
	}
	
	public void refreshUrl() {
		// Only a flip of the login state rebuilds and reloads the page; resuming with no change
		// leaves the current page as it is.
		if(isLogin!=LQApplication.isLoggedIn()){
			isLogin = LQApplication.isLoggedIn();
			if (isLogin && LOGIN_WHAT_LOGIN.equals(whatLogin)) {
				// Back from the login the page asked for: the page it named reopens with the token.
				whatLogin = "";
				// Example: a page named without a query gets "?authToken=T"; one that already has
				// "?x=1" gets "&authToken=T" added after it.
				linkUrl += (linkUrl.contains("?") ? "&" : "?") + "authToken=" + LQApplication.getAuthToken();
			} else if (isLogin) {
				// A plain login resets to the base page plus the token, dropping any page or
				// earlier token.
				linkUrl = UrlConstants.taofanDetailUrl +"?authToken="+LQApplication.getAuthToken();
			} else {
				// After logout the base page is loaded without a token.
				linkUrl = UrlConstants.taofanDetailUrl;
			}
			loadInitUrl();		
		}
	}
	
	private WebView realWv;

	private String url;

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		
		
		// Pulling is turned off, so the refresh callbacks are not reached from a user gesture.
		wv.setMode(Mode.DISABLED);
		realWv = wv.getRefreshableView();
		if(!StringUtils.isEmpty(linkUrl)&&(linkUrl.startsWith("http")||linkUrl.startsWith("https"))){
			// addToken changes linkUrl only for addresses that contain the shop domain; the page
			// itself is loaded at the end of this method.
			addToken();
		}
		wv.setOnRefreshListener(this);
		wv.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);

		WebSettings webSettings = realWv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		realWv.setWebViewClient(new WebViewClient() {
			// On any reported load error the page is replaced by a bundled error page from the
			// app's assets.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				String errorHtml = "file:///android_asset/fail/duang.html";
				view.loadUrl(errorHtml);
			}
		});

		realWv.setWebChromeClient(new BaseMyWebChromeClient());
		// Page script reaches the methods of JavaScriptInterface through a global object with this
		// name.
		realWv.addJavascriptInterface( new JavaScriptInterface(), "liqu_app");
		loadInitUrl();
	}

	class BaseMyWebChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The title bar follows each title the page reports.
			tv_title.setText(title);
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// pb is checked because progress can still arrive after reset has set the views to
			// null.
			if (pb != null) {
				// At 100 the bar is hidden and any running pull refresh is ended.
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
					if (wv.isRefreshing()) {
						wv.onRefreshComplete();
					}
				} else {
					// The bar is shown again only when no pull refresh is on screen, so the two
					// indicators do not appear together.
					if (pb.getVisibility() == View.GONE && !wv.isRefreshing())
						pb.setVisibility(View.VISIBLE);
					pb.setProgress(newProgress);
				}
			}
			super.onProgressChanged(view, newProgress);
		}

	}
	
	/**
	 * WebView calls these methods on its own background thread, so each one posts its work to wv
	 * to run on the UI thread.
	 */
	class JavaScriptInterface {

		@JavascriptInterface
		public void gotbS8(final String q) {
			wv.post(new Runnable() {						
						@Override
						public void run() {
							// Uses the current auth token whether or not the user is logged in,
							// and the keyword comes from the page, not the search box.
							SearchApi.searchBuy(getActivity(), LQApplication.getAuthToken(), q, new HttpResponseHandler() {						
								@Override
								public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
									Result<State> result = handleRequestSuccess(new String(responseBody),new TypeReference<Result<State>>() {});
									if (Result.OK_CODE == result.getCode()) {
										State data = result.getData();
										// Status 1 carries the buy address in statusDesc, status 9
										// opens a result list for the keyword, and any other
										// status shows statusDesc as a tip.
										if (data.getStatus() == 1) {
												String fanUrl = data.getStatusDesc();
												Intent _intent = new Intent(getActivity(), S8GoodsBuyH5Activity.class);
												_intent.putExtra("url",fanUrl);
												_intent.putExtra("fanURL", "https://app.shop.example/api/shop/GetFanRule?itemId=0&itemType=1&nid=0");
												startActivity(_intent);
												edtKeyWord.setText("");
										} else if  (data.getStatus() == 9) {
												Intent _intent1 = new Intent(getActivity(), S8SearchActivity.class);
												_intent1.putExtra("keyword", q);
												startActivity(_intent1);
												edtKeyWord.setText("");
										} else {
											showTip(data.getStatusDesc());
										}
									} else {
										showTip(result.getMsg());
									}
								}		
								@Override
								public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
									// Unlike the search box's handler, a failure here only reaches
									// the base handler and shows no error of its own.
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
						}});
		}
		@JavascriptInterface
		public void goLogin(final String url){
			wv.post(new Runnable() {
				@Override
				public void run() {
					// The marker is set even when the user is already logged in; refreshUrl clears
					// it only after it sees a login.
					whatLogin = LOGIN_WHAT_LOGIN;
					// An empty address keeps the current page as the one to return to after login.
					linkUrl = StringUtils.isEmpty(url)?linkUrl:url;
					if (!LQApplication.isLoggedIn()){
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						// onActivityResult does not act on request code 2; the reload with the
						// token comes from refreshUrl on the next resume.
						startActivityForResult(intent, 2);
					} 
				}
			});
		}
		
		@JavascriptInterface
		public void goShopSearch(final String url){
			wv.post(new Runnable() {
				@Override
				public void run() {
					search();
					Intent intent = new Intent(getActivity(),SearchShopActivity.class);
					// The value the script passes as url is handed on as the search key.
					intent.putExtra("key", url);
					startActivity(intent);
				}
			});
		}
		
		@JavascriptInterface
		public void goNewBlank(final String url,int type){
			wv.post(new Runnable() {
				@Override
				public void run() {
					// Opens the given address in a separate H5 screen.
					UIHelper.showH5(getActivity(), url);
				}
			});
		}
		
		
		@JavascriptInterface
		public void goApiBuy(final int itemId,final int itemType,final long nid,final String url){
			wv.post(new Runnable() {
				@Override
				public void run() {
					// Type 1 opens the goods page with the rule path as "fanURL"; types 2 and 9
					// open the shop page with the same path as "intro"; any other type does
					// nothing. Example: itemId 5, itemType 2, nid 7 gives
					// "api/shop/GetFanRule?itemId=5&itemType=2&nid=7".
					if (itemType == 1) {
						Intent _intent = new Intent(getActivity(), GoodsBuyH5Activity.class);
						_intent.putExtra("url", url);
						_intent.putExtra("nId", nid);
						_intent.putExtra("itemId", itemId);
						_intent.putExtra("itemType", itemType);
						_intent.putExtra("fanURL", "api/shop/GetFanRule?itemId=" + itemId + "&itemType=" + itemType + "&nid=" + nid);
						startActivity(_intent);
					} else if (itemType == 2 || itemType == 9) {
						Intent _intent1 = new Intent(getActivity(), ShopFLH5Activity.class);
						_intent1.putExtra("url", url);
						_intent1.putExtra("intro", "api/shop/GetFanRule?itemId=" + itemId + "&itemType=" + itemType + "&nid=" + nid);
						startActivity(_intent1);
					}
				}
			});
		}
		
	}

	
	/**
	 * 加载地址
	 */
	private void loadInitUrl() {
		
		if(!StringUtils.isEmpty(linkUrl)&&(linkUrl.startsWith("http://")||linkUrl.startsWith("https://"))){
			realWv.loadUrl(linkUrl);
		} else {
			realWv.loadDataWithBaseURL(null,"loaded data is "+linkUrl, "text/html","utf-8", null);
		}
		
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		// Reloads the current page, not linkUrl.
		realWv.reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
	}

	/**
	 * 增加用户登录信息
	 */
	protected void addToken() {
		// Example: an address with no query becomes address + "?authToken=T&v=V". The version
		// always uses "&" because the token has just opened the query. Each call adds another
		// token, and nothing is reloaded here.
		if (linkUrl.contains("shop.example")) {
			if (linkUrl.contains("?"))
				linkUrl += "&authToken=" + LQApplication.getAuthToken();
			else 
				linkUrl += "?authToken=" + LQApplication.getAuthToken();
			
			linkUrl += "&v="+StringUtils.getAppVersion(getActivity());
		}
	}

	@OnClick(R.id.tvSearch)
	protected void onClick() {
		s8search();
	}
	
	final void search() {
	}
	
	// Works on the url field; the argument is not used.
	private void loadUrlAddToken(String link) {
		url = url.replaceAll("authToken=", "");
		url = url.replaceAll("authToken=.", "");
		
		String tokenUrl;
		if(url.contains("?")) {
			tokenUrl = url+"&authToken="+LQApplication.getAuthToken();
		} else {
			tokenUrl = url+"?authToken="+LQApplication.getAuthToken();
		}
		
		Logger.d(tokenUrl);
		realWv.loadUrl(tokenUrl);
	}

	
	private void s8search() {
		// Kept in keyWord so the response handler can pass it on when the reply has status 9.
		keyWord = edtKeyWord.getText().toString().trim();
		// An empty box shows a hint and sends no request.
		if (StringUtils.isEmpty(keyWord)) {
			showTip(R.string.hint_main_input_search);
			return;
		}
		if (!LQApplication.isLoggedIn()) {
			// Logged-out users can skip, which searches with an empty token, or log in with
			// request code 3 and search again later.
			DialogBuilder.showDialog(getActivity(), "亲，登录后购买才有返利哦~", "跳过", "去登录", DialogAnimation.Shake,
					new DialogBuilderListener() {
						@Override
						public void onLeftClick() {
							// 跳转到购买
							search(keyWord,"");
						}

						@Override
						public void onRightClick() {
							Intent intent = new Intent(getActivity(), LoginActivity.class);
							startActivityForResult(intent, 3);
						}
					});

		} else {
		
			search(keyWord,LQApplication.getAuthToken());
		}
	}

	
	/**
	 * The reply goes to getHttpResponseHandler, which shows the loading dialog while the request
	 * runs.
	 */
	final void search(String key,String authToken) {
		SearchApi.searchBuy(getActivity(), authToken, key, getHttpResponseHandler());
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Only a successful login started from the search dialog (code 3) adds the token to
			// linkUrl here.
			if (requestCode == 3 && LQApplication.isLoggedIn()) { 
				addToken();
			}
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Result<State> result = handleRequestSuccess(new String(responseBody),new TypeReference<Result<State>>() {});
				if (Result.OK_CODE == result.getCode()) {
					State data = result.getData();
					// Status 1 opens the buy page at the address in statusDesc and clears the box;
					// status 9 opens the result list for the typed keyword; any other status shows
					// its text as a tip.
					if (data.getStatus() == 1) {
							String fanUrl = data.getStatusDesc();
							Intent _intent = new Intent(getActivity(), S8GoodsBuyH5Activity.class);
							_intent.putExtra("url",fanUrl);
							_intent.putExtra("fanURL", "api/shop/GetFanRule?itemId=0&itemType=1&nid=0");
							startActivity(_intent);
							edtKeyWord.setText("");
					} else if  (data.getStatus() == 9) {
							Intent _intent1 = new Intent(getActivity(), S8SearchActivity.class);
							_intent1.putExtra("keyword", keyWord);
							startActivity(_intent1);
							edtKeyWord.setText("");
					} else {
						showTip(data.getStatusDesc());
					}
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
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failures go to the base fragment's handler, unlike the bridge search, which
				// handles them only in the base response handler.
				handleRequestFail(error);
			}
			
		};
	
	}


	
}
