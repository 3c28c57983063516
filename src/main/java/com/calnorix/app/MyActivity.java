/*
 * Loads the page at AppConfig.bbsUrl into a WebView and reloads it on create, on every resume and
 * on each of two task broadcasts. initViews finds the views, shows a loading dialog and calls
 * loadPage, which copies any stored cookie into the WebView, starts the load and attaches fresh
 * clients. When a page finishes, its cookie is saved back to SessionStore, and page titles go to
 * the title bar. onCreate must set context before initViews runs.
 */
package com.calnorix.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.core.config.AppConfig;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.app.util.UserSession;
import com.app.view.SessionStore;
import com.umeng.analytics.MobclickAgent;

/**
 * Hosts a WebView that shows AppConfig.bbsUrl. The user session is reset and the page is rebuilt on
 * create and again on every resume.
 */
@SuppressLint("DefaultLocale")
public class MyActivity  extends Activity{

	private WebView webView; 
	public static void clearSession(){
		if(UserSession.instance != null){
			UserSession.instance.clear();
		}
	}
	BroadcastReceiver taskReceiver;
	/**
	 * Listens for both task actions. MyActivityReceiver handles them and holds this activity; it
	 * replaces the receiver registered before and is unregistered on destroy.
	 */
	public void registerTaskReceiver(){
		IntentFilter filter=new IntentFilter();
		filter.addAction("action.task.my");
		filter.addAction("action.task.myactivity");
		
		if (taskReceiver != null) {
			// onCreate and onResume both register, so the old receiver is dropped first; otherwise
			// each task broadcast would reach two receivers and reload the page twice.
			unregisterReceiver(taskReceiver);
		}
		taskReceiver = new MyActivityReceiver(this);
		this.registerReceiver(taskReceiver,filter);
	}
	/**
	 * Set to this in onCreate before initViews; initViews and loadPage read it, so neither may run
	 * earlier.
	 */
	Context context;
	
	TextView titleView;
	
      
	/**
	 * Creates the CookieSyncManager instance before touching CookieManager, drops every WebView
	 * cookie, then blanks the stored session and cookie. The store writes go through the context
	 * field, not the parameter.
	 */
	public void clearCookies( Context context) {

        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.removeAllCookie();
        SessionStore.saveSession(this.context, "", "","");
        // 用空值覆盖保存的会话和cookie
       
		SessionStore.saveCookie(this.context, "");
        
    }
	LoadingDialog progressDialog;
	public void loadPage(String bbsurl)
	{
		WebSettings webSettings = webView.getSettings(); 

		webSettings.setJavaScriptEnabled(true); 
		webSettings.setDomStorageEnabled(true);
		// Pushing the stored cookie for bbsurl before loadUrl lets the first request carry the
		// cookie that onPageFinished saved last time.
		if(SessionStore.getCookie(context)!=null){
			SessionStore.syncCookie(context, bbsurl);
		}
		webView.loadUrl(bbsurl); 
		// loadUrl only starts the load, so the dialog closes as soon as the request is issued, not
		// when the page is shown.
		progressDialog.dismiss();
		MyWebChromeClient mWebChrome = new MyWebChromeClient(this);
        webView.setWebChromeClient(mWebChrome);
        
		webView.setWebViewClient(new MyWebViewClient(this));
	}
	public void initViews(){
		// Any exception is printed and swallowed; the loading dialog can then stay open if the
		// failure comes before loadPage dismisses it.
		try{
			webView = (WebView) findViewById(R.id.my_web);

			titleView = (TextView)findViewById(R.id.my_tittle);
					
			progressDialog = LoadingDialog.show(context, "加载中...",true, true, null);
	        
			
			String bbsurl = AppConfig.bbsUrl ;
			loadPage(bbsurl);
			
			
			// The task receiver does not listen for this action, so sending it does not trigger
			// another reload.
			Intent intent=new Intent();
			intent.setAction("action.task.viewVisi");
			context.sendBroadcast(intent);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState); 
		setContentView(R.layout.fragment_my); 
		UserSession.instance = null;
		clearSession();
		context = this;
		SessionStore.cookie = "";
		initViews();
		registerTaskReceiver();
		
	}
	
	@Override
	   public void onPause() { 
	    super.onPause();
	    MobclickAgent.onPageEnd("MyActivity"); 

	 
	 }
	@Override
    public void onResume() { 
     super.onResume(); 
		MobclickAgent.onPageStart("MyActivity"); 
	    UserSession.instance = null;
	    clearSession();
	    
		// initViews sends the same broadcast, so each resume sends it twice.
		Intent intent=new Intent();
		intent.setAction("action.task.viewVisi");
		context.sendBroadcast(intent);
		
		registerTaskReceiver();
		initViews();
		
	 } 

	@Override
	protected void onDestroy() {
		unregisterReceiver(taskReceiver);
		super.onDestroy();
	}

	

	/**
	 * 切到"我的利趣"时重新加载页面
	 */
	static class MyActivityReceiver extends BroadcastReceiver {
		private final MyActivity host;

		MyActivityReceiver(MyActivity host) {
			this.host = host;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			host.initViews();
		}
	}

	/**
	 * 网页标题显示在标题栏
	 */
	static class MyWebChromeClient extends WebChromeClient {
		private final MyActivity host;

		MyWebChromeClient(MyActivity host) {
			this.host = host;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			host.titleView.setText(title);
		}
	}

	/**
	 * 链接在本页打开；页面加载完记下它的 cookie，下次进入时带上
	 */
	static class MyWebViewClient extends WebViewClient {
		private final MyActivity host;

		MyWebViewClient(MyActivity host) {
			this.host = host;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// getCookie returns null when the URL has no cookies. Only a non-null value replaces
			// the stored one, which loadPage pushes back in on the next load.
			String cookie = CookieManager.getInstance().getCookie(url);
			if (cookie != null) {
				SessionStore.saveCookie(host, cookie);
			}
		}
	}
}
