/*
 * Shows one task, passed in as JSON through the intent extra "item_json", and lets the user share
 * it or open its links. onCreate fills the title, HTML content and reward texts from that JSON and
 * stores the task id in AppContext.taskId. It then starts background threads; loadShareInfo and
 * loadTaskInfo each call loadInfo, which reads that id, so the id must be stored before they
 * start. Their results land in shareItems, shareUrl and linkItems, which the click handlers read
 * later. The handler copies the second link's title and description into the app board on the UI
 * thread.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.app.view.AppContext;
import com.app.util.AppUtils;
import com.app.util.HttpUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailsActivity extends Activity
{
	TextView titleText;
	WebView contentWebView;
	TextView appTitleText;
	TextView appDesText;
	TextView forwardQubiText;
	TextView browseQubiText;
	Button transmitButton,transmitFreeButton;
	Button backButton;
	JSONObject itemJson;
	/**
	 * Links array from task_info, written by a background thread and null until it arrives. Index
	 * 0 is opened by the free button; index 1 fills the app board and is opened when the board is
	 * tapped.
	 */
	JSONArray linkItems;
	JSONArray shareItems;
	
	String currentUrl = "http://www.app.example";
	String homeUrl = "http://www.app.example";
	/**
	 * Null or empty until loadShareInfo succeeds; while it is, shareTask only shows a toast.
	 */
	String shareUrl;

	/**
	 * Built during construction on the main thread, so handleMessage runs there. Background
	 * threads post message 2 here because views may only be changed from the UI thread.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// 2: 链接已读取，第二个链接显示在应用栏
			if(msg.what == 2 && linkItems != null && linkItems.length()>1){
				appTitleText.setText(linkItems.optJSONObject(1).optString("title"));
				appDesText.setText(linkItems.optJSONObject(1).optString("desc"));
			}
		}
	};
	
		/**
		 * A failed fetch is only logged and leaves shareItems and shareUrl as they were; onResume
		 * retries while shareUrl is still empty.
		 */
		Runnable loadShareInfo = new Runnable()
		{
			public void run()
			{
				try {
					JSONObject info = loadInfo();
					shareItems = info.optJSONArray("share");
					shareUrl = info.optString("share_url");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

	// 任务的分享内容和链接
	final JSONObject loadInfo() throws Exception {
		// Blocking network call, so only call it off the main thread. The query uses
		// AppContext.authToken and AppContext.taskId as they are at call time.
		return new JSONObject(HttpUtil.get(getString(R.string.hosturl) + "/services/task_info?authtoken=" + AppContext.authToken + "&id=" + AppContext.taskId));
	}

	/**
	 * Appends the current epoch milliseconds to the message, so "text" at 1000 ms gives
	 * "text1000"; a null message yields just the digits.
	 */
	private String appendTimestamp(String message) {
		return (message == null ? String.valueOf(System.currentTimeMillis())
				: (new StringBuilder(message)).append(
						System.currentTimeMillis()).toString());
	}
	
	final void shareTask(){
		 // Login is checked before data readiness, so a logged-out user goes to the login screen
		 // even while share data is still loading.
		 if(!AppUtils.isLoggedIn())
	        {
	            ((MainActivity)AppContext.context).gotoLogin();
	            return;
	        }
		if(shareUrl==null || shareUrl.length()==0){
			Toast.makeText(AppContext.context, "数据更新中", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Only the first share entry is used. Its rs_title becomes both the message title and
		// description, and rs_pic goes into the imageUrl parameter. Any exception ends the share
		// with no message.
		if(shareItems != null && shareItems.length()>0){
			try{
				JSONObject item = shareItems.getJSONObject(0);
				if(item != null){
					String title = item.optString("rs_title","");
					String content = item.optString("rs_pic","");
					this.sendWebpageToWeixin(WXSceneTimeline, title, title, content, shareUrl);
				}
				
			}catch(Exception e){
				
			}
		}
		
	}
	
	
	private void updateButtonVisibility(int task_type){
		// Statuses 2 and 3 replace the share button with the free button; any other status leaves
		// both buttons as the layout defines them.
		if(task_type == 2 || task_type==3){
			transmitButton.setVisibility(View.GONE);
			transmitFreeButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void sendWebpageToWeixin(int scene,String title,String content,String imageUrl,String url){
		// Needs WeChat installed with a supported API level at least the SDK's own level;
		// otherwise a toast is shown and nothing is sent.
		if (!(weixinApi.isWXAppInstalled() && weixinApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.SDK_INT)){
			Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		
		WXWebpageObject webpageObject = new WXWebpageObject();
		if (url != null)
			webpageObject.webpageUrl = url;
		
			WXMediaMessage mediaMessage = new WXMediaMessage();
			mediaMessage.mediaObject = webpageObject;
			if (title != null)
				mediaMessage.title = title;
			if (content != null)
				mediaMessage.description = content;
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Each request gets a fresh transaction string built from the current time.
			req.transaction = appendTimestamp("text");
			req.message = mediaMessage;
			req.scene = scene;
			weixinApi.sendReq(req);
	}
	
	
	Runnable loadData = new Runnable()
	{
		public void run()
		{
		}
	};

	final void openTaskUrl(){
		// Opens the first link in whatever app handles ACTION_VIEW for it. An empty url is
		// ignored, and currentUrl then keeps its previous value.
		if(linkItems != null && linkItems.length()>0){
			try {
				JSONObject item = linkItems.getJSONObject(0);
				if(item != null){
					String url = item.optString("url","");
					if(url != null && url.length()>0){
						currentUrl = url;
						
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
				        startActivity(intent);
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	// 微信API
	IWXAPI weixinApi;
	private static final int WXSceneTimeline = 1;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_details);
		
		// The API is created and registered here, before any share click can reach
		// sendWebpageToWeixin, which uses weixinApi.
		weixinApi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false);
		weixinApi.registerApp("YOUR_WX_APP_ID");
		
		titleText = (TextView) this.findViewById(R.id.tvTitle);
		contentWebView = (WebView)this.findViewById(R.id.wvContent);
		appTitleText = (TextView)this.findViewById(R.id.tvAppTitle1);
		appDesText = (TextView)this.findViewById(R.id.tvAppDes1);
		forwardQubiText = (TextView)this.findViewById(R.id.tvForwardqubi);
		browseQubiText = (TextView)this.findViewById(R.id.tvBrowsequbi);
		
		transmitButton = (Button)this.findViewById(R.id.btnTransmit);
		transmitButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				shareTask();
			}
			
		});
		transmitFreeButton = (Button)this.findViewById(R.id.btnTransmit_Free);
		transmitFreeButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				openTaskUrl();		
				
			}
			
		});
			
	
		
		String json_string = this.getIntent().getStringExtra("item_json");
		try {
			// If the extra is missing or is not valid JSON, parsing throws and the catch logs it.
			// The views then stay at their layout defaults, and AppContext.taskId keeps its
			// previous value.
			itemJson = new JSONObject(json_string);
			String title = itemJson.optString("rs_title","");
			String content = itemJson.optString("rs_content","");
			int forwardqubi = itemJson.optInt("rs_forwardqubi",0);
			int browsequbi = itemJson.optInt("rs_browsequbi",0);
			int task_type = itemJson.optInt("rs_status", 0);
			String task_id = itemJson.optString("rs_id","");
			// Must be set before the threads started at the end of onCreate, because loadInfo
			// builds its query from it.
			AppContext.taskId = task_id;

			if(title != null){
				titleText.setText(title);
			}
			
			if(content != null){
				contentWebView.loadData(content,"text/html","utf-8");
			}
			
			// For example, rs_forwardqubi 5 shows the forward label followed by 5; a missing key
			// shows 0.
			forwardQubiText.setText("转发奖励:"+forwardqubi+"趣币");
			browseQubiText.setText("浏览奖励:"+browsequbi+"趣币");
		
			this.updateButtonVisibility(task_type);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		backButton = (Button)this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				((MainActivity)AppContext.context).gotoTaskList();
				
			}
		});
		
		RelativeLayout boardLayout1 = (RelativeLayout)this.findViewById(R.id.llAppBoard1);
		boardLayout1.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Uses the same second link the handler shows on this board, so a tap does nothing
				// until loadTaskInfo has stored at least two links.
				if(linkItems != null && linkItems.length()>1){
					try {
						JSONObject item = linkItems.getJSONObject(1);
						if(item != null){
							String url = item.optString("url","");
							if(url != null && url.length()>0){
								currentUrl = url;
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)));
							}
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
			
		});
		
		// Each of the first two threads calls loadInfo, so the task_info service is requested
		// twice.
		new Thread(this.loadShareInfo).start();
		new Thread(this.loadTaskInfo).start();
		new Thread(this.loadData).start();
	}
	
	Runnable loadTaskInfo = new Runnable()
	{
		public void run()
		{
			try {
				// If "links" is absent, linkItems becomes null and the handler skips the board. If
				// the fetch throws, message 2 is never sent.
				linkItems = loadInfo().optJSONArray("links");
				handler.sendEmptyMessage(2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// onResume also runs right after onCreate, so on first display this usually starts a
		// second share fetch alongside the one from onCreate. Later resumes fetch only if
		// share_url is still empty.
		if(shareUrl==null || shareUrl.length()==0){
			new Thread(this.loadShareInfo).start();
		}
		// Page start and resume are paired with the page end and pause in onPause, so the
		// analytics agent can time this page.
		MobclickAgent.onPageStart("TaskDetailsActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("TaskDetailsActivity");
		MobclickAgent.onPause(this);
	}
}
