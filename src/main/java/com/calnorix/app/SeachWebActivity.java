/*
 * Shows a search screen: a WebView with the search start page and a text box whose button opens
 * WebActivity on a search URL built from the typed words. onCreate and onResume both close and
 * forget the shared AppUtils.loadingView and broadcast "action.task.viewVisi". onResume also
 * empties the box and hands the search URL to DialogUtil. The page's loading dialog closes at full
 * progress or in onDestroy, which also destroys the WebView.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.core.config.AppConfig;
import com.app.util.AppUtils;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.app.view.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SeachWebActivity extends Activity implements View.OnClickListener{
	LoadingDialog loadingDialog;
	private WebView searchWebView;
	String searchKeyword;
	private EditText searchInput;
	private Button searchButton;
	RelativeLayout networkErrorView;
	Context context;

	/**
	 * Static so any caller can close the shared loading view; callers here null the field
	 * afterward.
	 */
	public static void dismissGlobalLoading(){
		if(AppUtils.loadingView != null){
			AppUtils.loadingView.dismiss();			
		}
	}	
	
	public void loadSearchPage(){
		// Opened before the load so its progress callback can close it; a retry from the error
		// view loads without a new dialog.
		loadingDialog = LoadingDialog.show(this, "加载中...", true, true, null);
		loadWebPage(AppConfig.searchUrl);
		networkErrorView.setVisibility(View.GONE);
		// The error view shows only while AppInitializer reports no network.
		if(!AppInitializer.networkAvailable){
			networkErrorView.setVisibility(View.VISIBLE);
			networkErrorView.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					networkErrorView.setVisibility(View.GONE);
					loadWebPage(AppConfig.searchUrl);
				}
			});
		}
	}
	
	/**
	 * Each call reapplies the settings and installs new clients; the touch listener returns false
	 * so touches still reach the WebView.
	 */
	public void loadWebPage(String url){
		WebSettings webSettings = searchWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		
		if(DialogUtil.get(context) != null)
			DialogUtil.setUrl(context, url);		
		
		searchWebView.loadUrl(url);		
		WebChromeClient webChromeClient = new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if(newProgress == 100 && loadingDialog != null){
					loadingDialog.dismiss();
				}
			}
		};		
		searchWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		searchWebView.setWebChromeClient(webChromeClient);
		// Every navigation is loaded into this WebView, with true marking it handled.
		searchWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_button:
			// Random number from 0 to 99, sent as the r parameter.
			int i = (int) (Math.random() * 100);
			// Only a completely empty box is refused; spaces count as input.
			if (!"".equals(searchInput.getText().toString())) {
				String query;
				try {
					// Form-encodes the text as UTF-8, so "red shoes" becomes "red+shoes".
					query = URLEncoder.encode(searchInput.getText().toString(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					query = searchInput.getText().toString();
				}
				startActivity(new Intent(context, WebActivity.class).putExtra(
						"taourl", "http://m.shop.example/buy/SearchBuy?q="
								+ query + "&r=" + i
								+ "&app=android"));
			} else {
				Toast.makeText(context, "请输入商品名称，不能为空！",
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dismissGlobalLoading();
		setContentView(R.layout.fragment_search);
		AppUtils.loadingView = null;
		DialogUtil.currentUrl = "";
		
		searchWebView = (WebView)findViewById(R.id.search_web);
		networkErrorView = (RelativeLayout)findViewById(R.id.fragment_network);
		searchInput = (EditText)findViewById(R.id.search_eidtext);
		searchButton = (Button)findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		// Must be set before loadSearchPage, since loadWebPage passes it to DialogUtil.
		context = this;
		loadSearchPage();
		
		Intent intent = new Intent();
		intent.setAction("action.task.viewVisi");
		context.sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadingDialog != null)
			loadingDialog.dismiss();
		if(searchWebView != null)
			searchWebView.destroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SeachWebActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SeachWebActivity");		
		dismissGlobalLoading();
		AppUtils.loadingView = null;
		
		Intent intent = new Intent();
		intent.setAction("action.task.viewVisi");
		context.sendBroadcast(intent);
		// Clears the box each time the screen returns.
		searchInput.setText("");
		
		if(DialogUtil.get(context) != null)
			DialogUtil.setUrl(context, AppConfig.searchUrl);
	}
}
