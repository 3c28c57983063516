package com.calnorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.app.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class TaobaoLoginwebActivity extends Activity{
    String pendingUrl = null;
    private int loginAttempts = 0;
    
    boolean isLoggedIn = false;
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
	
	
	final String getUmengChannel() {
        return AppUtils.getMetaData(this, "UMENG_CHANNEL");
    }
	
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

}
