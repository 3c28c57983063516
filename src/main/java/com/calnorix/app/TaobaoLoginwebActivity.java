/*
 * A WebView login page that accepts two routes and opens SubmitInviteCodeActivity after either one
 * succeeds. TaobaoLoginWebViewClient checks every navigation: a URL whose fragment holds
 * access_token goes to pendingUrl and TaobaoLoginTask runs on a new thread, calling the
 * taobao_login service and saving the user. Pages may instead call local_obj.loginSuccess, which
 * TaobaoLoginJsBridge accepts only when pageUrl, the last page started, is on CALLBACK_HOST; it
 * then loads the user on a worker thread. Both routes message loginHandler on the main thread, and
 * failures show a toast.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.app.util.AppUtils;
import com.app.util.HttpUtil;
import com.app.view.AppContext;
import com.umeng.analytics.MobclickAgent;

public class TaobaoLoginwebActivity extends Activity{
    /** QQ、微博登录的回调页所在的站点，只有它能调用 local_obj */
    static final String CALLBACK_HOST = "s.appsite.example";
    /**
     * Written by the WebView client on the main thread and read by TaobaoLoginTask on its worker
     * thread.
     */
    String pendingUrl = null;
    /**
     * Volatile because onPageStarted writes it on the main thread while JavaScript interface calls
     * read it on a WebView background thread.
     */
    volatile String pageUrl = "";
    /**
     * Counts pauses so the first pause never finishes the screen.
     */
    private int loginAttempts = 0;
    
    boolean isLoggedIn = false;
    /**
     * Both messages, 1 from the bridge route and 2 from the token route, open the invite-code
     * screen.
     */
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                	openSubmitInviteCode();
                    break;
                case 2:
                    TaobaoLoginwebActivity.this.openSubmitInviteCode();
                    break;
                default:
                    break;
            }
        }
    };
    
    final void openSubmitInviteCode() {
    	Intent intent = new Intent(this, SubmitInviteCodeActivity.class);
    	startActivity(intent);
    }
    
    Runnable loginTask = new TaobaoLoginTask(this);
	
	
	/**
	 * The channel meta-data is sent with the taobao_login request.
	 */
	final String getUmengChannel() {
        return AppUtils.getMetaData(this, "UMENG_CHANNEL");
    }
	
	/**
	 * Reads key=value pairs from the part after the first "#". For
	 * "x#access_token=a&taobao_user_id=7&bad", the result holds access_token=a and
	 * taobao_user_id=7. "bad" and pieces like "k=a=b" are dropped because they don't split into
	 * exactly two parts. A null URL or one without "#" gives an empty map. Values are not decoded,
	 * and a repeated key keeps its last value.
	 */
	public Map parseUrlParams(String url) {
		Map params = new HashMap();
		if (url == null)
			return params;
		String[] urlParams = url.split("#");
		if(urlParams.length < 2) {
			return params;
		}
		String[] fields = urlParams[1].split("&");
		for (int i = 0; i < fields.length; ++i) {
			String[] keyValue = fields[i].split("=");
			if(keyValue.length == 2) {
				params.put(keyValue[0], keyValue[1]);
			}
		}
		return params;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyweb);
        
        Intent intent = getIntent();
        
        // 默认标题
        TextView titleView = (TextView)findViewById(R.id.tv_title);
        titleView.setText("淘宝登录");
        
        WebView taobaoLoginWebView = (WebView)findViewById(R.id.wvMyCart);
        taobaoLoginWebView.getSettings().setJavaScriptEnabled(true);
        taobaoLoginWebView.addJavascriptInterface(new TaobaoLoginJsBridge(this), "local_obj");
        taobaoLoginWebView.setWebViewClient(new TaobaoLoginWebViewClient(this));
        
        // 设置返回按钮
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			finish();
    		}
    	});
        
        // The url extra, when present, is loaded, and a non-null title extra replaces the default
        // title.
        if(!intent.equals(null)){
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
            	if(bundle.containsKey("url")) {
            		taobaoLoginWebView.loadUrl(bundle.getString("url"));
            	}
            	if(bundle.containsKey("title")) {
            		String pageTitle = bundle.getString("title");
            		if(pageTitle != null) {
                        titleView.setText(pageTitle);
            		}
            	}
            }
        }
    }
    
	/**
     * 页面由于其他页面的图层到这先暂停，可以用于统计 
     */
    @Override
    protected void onPause() {
    	// On the first pause loginAttempts is 0, so nothing is checked. From the second pause on,
    	// the screen finishes once AppUtils.isLoginFinished reports true.
    	if(loginAttempts > 0 && AppUtils.isLoginFinished()) {
    		finish();
    	}
    	loginAttempts++;
        super.onPause();
        MobclickAgent.onPageEnd("TaobaoLoginwebActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 表明页面与用户交互，可以用于统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TaobaoLoginwebActivity");
        MobclickAgent.onResume(this);
	}

    /**
     * 淘宝授权后跳回的地址带着 access_token：交给 loginTask 登录；其他链接在本页打开
     */
    static class TaobaoLoginWebViewClient extends WebViewClient {
        private final TaobaoLoginwebActivity host;

        TaobaoLoginWebViewClient(TaobaoLoginwebActivity host) {
            this.host = host;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates by itself. Ordinary links are
            // loaded through loadUrl, and a token URL is not loaded at all but handed to
            // loginTask.
            if (host.parseUrlParams(url).containsKey("access_token")) {
                host.pendingUrl = url;
                new Thread(host.loginTask).start();
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records the page that starts loading; the bridge checks this URL's host before it
            // accepts a login.
            host.pageUrl = url;
        }
    }

    /**
     * 用淘宝授权登录利趣，记下登录用户
     */
    static class TaobaoLoginTask implements Runnable {
        private final TaobaoLoginwebActivity host;

        TaobaoLoginTask(TaobaoLoginwebActivity host) {
            this.host = host;
        }

        @Override
        public void run() {
            // A parameter missing from the fragment is null in the map and is appended as the text
            // "null". Present values are sent exactly as they appeared in the URL.
            Map params = host.parseUrlParams(host.pendingUrl);
            try {
                JSONObject user = new JSONObject(HttpUtil.get(host.getString(R.string.hosturl) + "/services/taobao_login?access_token="
                        + params.get("access_token") + "&taobao_user_id=" + params.get("taobao_user_id") + "&taobao_user_nick="
                        + params.get("taobao_user_nick") + "&channel=" + host.getUmengChannel()));
                // A failure in the request, the JSON parse or saveUser skips the flag and the
                // message and shows a toast. The toast goes through runOnUiThread because this
                // runs on a worker thread.
                AppUtils.saveUser(host, user);
                host.isLoggedIn = true;
                host.loginHandler.sendEmptyMessage(2);
            } catch (Exception e) {
                e.printStackTrace();
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(host, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * QQ、微博登录完成的网页调用 local_obj.loginSuccess(登录凭证)；其他站点的网页调用无效
     */
    static class TaobaoLoginJsBridge {
        private final TaobaoLoginwebActivity host;

        TaobaoLoginJsBridge(TaobaoLoginwebActivity host) {
            this.host = host;
        }

        @JavascriptInterface
        public void loginSuccess(final String authToken) {
            // The host must equal CALLBACK_HOST exactly, so calls from any other host are ignored.
            if (!CALLBACK_HOST.equals(Uri.parse(host.pageUrl).getHost())) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The token is stored globally before AppUtils.loadUser runs. It is reset to
                    // null if that call throws, so a rejected token is not kept.
                    AppContext.authToken = authToken;
                    try {
                        AppUtils.loadUser(host);
                        host.isLoggedIn = true;
                        host.loginHandler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppContext.authToken = null;
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(host, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
