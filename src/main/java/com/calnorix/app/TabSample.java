/*
 * The main tab screen: it builds five tabs that each host an activity and starts app-wide setup.
 * onCreate sets AppContext.context, adds the tabs, runs AppInitializer and opens NewOpenActivity
 * unless the "NewOpen" preference "new" is true. It then calls initSdks and registers a receiver
 * that switches tabs on broadcast. Login runs as a chain: StartupTask reports login state to
 * tokenHandler on the main thread, which refreshes the token and, on the first logged-in report,
 * starts AuthTokenTask to load the user. initSdks also starts that task directly when a saved
 * authtoken exists.
 */
package com.calnorix.app;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.taobao.top.android.Installation;
import com.taobao.top.android.api.TopApiListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import com.app.view.AppContext;
import com.app.util.AppUtils;
import com.app.util.ScreenInfo;
import com.umeng.analytics.MobclickAgent;

public class TabSample extends TabActivity {
	TabHost tabHost;
	
	BroadcastReceiver actionReceiver;
	
	/**
	 * Public and static; it is set in initSdks and stays null before that.
	 */
	public static com.tencent.connect.auth.QQAuth qqAuth;
	
	private Context appContext;
	
	
	private long lastBackPressTime = 0L;
	
	/**
	 * Filled from AppUtils.getPendingValue in initSdks.
	 */
	String pendingValue = "";
	
	/**
	 * 判断是否正在下载
	 */
	boolean isDownloading = false;
	
	JSONObject configJson = null;
	
	Fragment currentFragment = null;
	
	/**
	 * Set to true by StartupTask on its worker thread.
	 */
	boolean isReady = false;
	
	/**
	 * Opens the file with the package-archive MIME type. FLAG_ACTIVITY_NEW_TASK starts the
	 * installer in its own task.
	 */
	private void openApkFile(File file) {
		Log.e("OpenFile", file.getName());
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * The indicator is inflated against getTabWidget without being attached, so tabHost can add
	 * it. Each tab gets the tag "tab" plus its name, and its index follows call order.
	 */
	private void addTab(String name, int resid, Class<?> activity) {

		tabHost = getTabHost();
		Intent in1 = new Intent(this, activity);
		TabHost.TabSpec tab1 = tabHost.newTabSpec("tab" + name);

		View indicatorview = LayoutInflater.from(TabSample.this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) indicatorview.findViewById(R.id.title);
		title.setText(name);

		ImageView icon = (ImageView) indicatorview.findViewById(R.id.icon);
		icon.setImageResource(resid);

		tab1.setIndicator(indicatorview);
		tab1.setContent(in1);
		tabHost.addTab(tab1);
	}

	/**
	 * Call order fixes the tab indexes that registerActionReceiver uses: 0 RebaActivity, 1
	 * SeachWebActivity, 2 ShopActivity, 3 LotteyActivity, 4 MyActivity.
	 */
	private void addAllTabs() {
		addTab("首页", R.drawable.btn_rebate, RebaActivity.class);
		addTab("淘宝返利", R.drawable.btn_seckill, SeachWebActivity.class);
		addTab("商城返利", R.drawable.btn_task, ShopActivity.class);
		addTab("签到摇奖", R.drawable.btn_lottery, LotteyActivity.class);
		addTab("我的利趣", R.drawable.btn_account, MyActivity.class);

	}

	/**
	 * Does blocking network and file I/O on the calling thread, which Android does not allow on
	 * the main thread. It streams the response in 256-byte chunks into a fixed file and returns
	 * that File on every path, whether or not the download completed.
	 */
	protected File downloadApk(String apkUrl) {
		isDownloading = true;
		File folder = new File("/sdcard/liqu");
		if (!folder.exists()) {
			folder.mkdir();
		}
		File file = new File("/sdcard/liqu/jufanli.apk");

		try {
			URL url = new URL(apkUrl);
			try {
				HttpURLConnection urlConn = (HttpURLConnection) url
						.openConnection();
				// 写入本地数据
				InputStream input = null;
				FileOutputStream output = null;
				try {
				input = urlConn.getInputStream();
				output = new FileOutputStream(file);// 输入到sd卡上

				byte[] buffer = new byte[256];
				int i = 0;
				double countSize = 0.0;
				// 链接网络
				urlConn.connect();
				// Any response code below 400 counts as success. Otherwise a toast is shown and
				// nothing is written.
				if (urlConn.getResponseCode() < 400) {
					while (countSize <= 100.0 && input != null) {
						int read = input.read(buffer);
						if (read <= 0) {
							break;
						} else {
							output.write(buffer, 0, read);
							i += read;
							Log.e("TabSample", "总的文件大小为：," + "已经写入："
									+ i + "");
						}
					}
				} else {
					Toast.makeText(TabSample.this, "连接超时", Toast.LENGTH_SHORT)
							.show();
				}
				} finally {
					urlConn.disconnect();
					try {
						if (output != null) {
							output.close();
						}
					} finally {
						if (input != null) {
							input.close();
						}
					}
				}
				Log.e("TabSample", "下载完毕");
				// 与本应用签名相同才安装
				if (isDownloading && UpdateService.hasSameSignature(this, file)) {
					openApkFile(file);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		isDownloading = false;
		return file;
	}

	Runnable loginTask = new StartupTask(this);
	
	/**
	 * Every message refreshes the token. Only what == 1 starts initTask, and isInitialized limits
	 * that to the first such message.
	 */
	Handler tokenHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	refreshUserToken();
        	if(msg.what == 1) {
        		if(!isInitialized) {
        			isInitialized = true;
        			new Thread(initTask).start();
        		}
        	}
        };
    };
    
	private boolean isInitialized = false;
	
	Runnable initTask = new AuthTokenTask(this);
	
	/**
	 * When run, it turns the shared shop indicator off through setShopRefreshing.
	 */
	Runnable stopRefreshTask = new Runnable() {
		@Override
		public void run() {
			setShopRefreshing(false);
		}
	};
	
	/**
	 * Maps "action.task.search" to tab 1, "shop" to 2, "lottey" to 3 and "my" to 4. The viewGone
	 * and viewVisi actions are received but change no tab. onDestroy unregisters this receiver.
	 */
	public void registerActionReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("action.task.lottey");
		mFilter.addAction("action.task.shop");
		mFilter.addAction("action.task.search");
		mFilter.addAction("action.task.my");
		mFilter.addAction("action.task.viewGone");
		mFilter.addAction("action.task.viewVisi");
		actionReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent.getAction().equals("action.task.lottey")) {
					tabHost.setCurrentTab(3);
				}else if(intent.getAction().equals("action.task.shop")) {
					tabHost.setCurrentTab(2);
				}else if(intent.getAction().equals("action.task.search")) {
					tabHost.setCurrentTab(1);
				}else if(intent.getAction().equals("action.task.my")) {
					tabHost.setCurrentTab(4);
				}
			}
		};
		registerReceiver(actionReceiver, mFilter);
	}
	
	/**
	 * Does nothing while AppUtils.refreshIndicator is null.
	 */
	public void setShopRefreshing(boolean isRefreshing) {
		if(AppUtils.refreshIndicator != null) {
			if(isRefreshing) {
				AppUtils.refreshIndicator.startRefresh();
			}else {
				AppUtils.refreshIndicator.stopRefresh();
			}
		}
	}
	
	public void openNewOpenPage() {
		Intent intent = new Intent(this, NewOpenActivity.class);
		startActivity(intent);
	}
	
	public void initSdks() {

		// 启动SDK
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		
		// 获取QQ认证实例，传入参数APP_ID和context
		qqAuth = com.tencent.connect.auth.QQAuth.createInstance("YOUR_QQ_APP_ID", this);
		
		pendingValue = AppUtils.getPendingValue(this);
		
		SharedPreferences sharedPref = AppContext.context.getSharedPreferences(
				"sys_config", Context.MODE_PRIVATE);
		// These are loaded before refreshUserToken and the authToken check below, both of which
		// read them. Missing keys give "" or 0, and 0 skips the token refresh.
		AppContext.authToken = sharedPref.getString("authtoken", "");
		AppContext.liquName = sharedPref.getString("liqu_name", "");
		AppContext.taobaoNick = sharedPref.getString("taobao_nick", "");
		AppContext.taobaoUserId = sharedPref.getLong("taobao_userid", 0L);
		
		refreshUserToken();
		
		// Width and height are stored in pixels for use through ScreenInfo.
		Display display = getWindowManager().getDefaultDisplay();
		ScreenInfo.width = display.getWidth();
		ScreenInfo.height = display.getHeight();
		
		PackageInfo pinfo = null;
        
        try {
        	// Checks whether that package is installed. NameNotFoundException leaves pinfo null,
        	// so taobaoInstalled is only ever set to true here, never reset.
        	pinfo = getPackageManager().getPackageInfo("com.taobao.taobao", 0);
        } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
        }	
        if (pinfo == null){   
                System.out.println("没有安装");
        }else{
                AppContext.taobaoInstalled = true;
                System.out.println("已经安装");
        }
		
		// With a saved token, the user is loaded right away without waiting for tokenHandler.
		if (!TextUtils.isEmpty(AppContext.authToken)) {
			new Thread(initTask).start();
		}
		
		new Thread(loginTask).start();
		
		// ShoppingcartActivity uses this id as the sid fallback.
		AppContext.installationId = Installation.id(this);
		
		// 推送消息
		PushManager.getInstance().initialize(this.getApplicationContext());
	}
	
	/**
     * 刷新淘宝用户的授权
     */
	public void refreshUserToken() {
		// taobaoUserId is compared with null, so it is a boxed Long; null or a value of 0 or less
		// skips the refresh. A successful refresh updates AppContext.sid through
		// TokenRefreshListener.
		if((AppContext.taobaoUserId != null) && AppContext.taobaoUserId > 0L) {
			AppContext.topClient.refreshToken(AppContext.taobaoUserId, new TokenRefreshListener(this), true);
		}
	}
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_tab);

		AppContext.context = this;
		this.appContext = this;
		addAllTabs();

		AppInitializer.getInstance().init(this.appContext);

		
		SharedPreferences sharedPref = this.getSharedPreferences("NewOpen",
				Context.MODE_PRIVATE);
		// A missing key reads as false, so a fresh install opens NewOpenActivity.
		boolean isNewOpen = sharedPref.getBoolean("new", false);
		
		// 检测是否是第一次显示
		if (!isNewOpen) {
			this.openNewOpenPage();
		}

		// 初始化SDK信息
		this.initSdks();
		
		// 注册广播接收器
		registerActionReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 反注册广播接收器
		unregisterReceiver(actionReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here by returning true, so the default finish never runs.
		// Confirm finishes and then kills the whole process; cancel leaves everything as it was.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 询问是否退出
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon)
				.setTitle(R.string.app_name)
				.setMessage(R.string.quit_desc)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TabSample");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TabSample");
		// Turns off the shared shop indicator each time the tab screen comes back.
		setShopRefreshing(false);
		MobclickAgent.onResume(this);
	}

	/**
	 * 启动时检查登录：已登录时通知 tokenHandler 读取用户信息
	 */
	static class StartupTask implements Runnable {
		private final TabSample host;

		StartupTask(TabSample host) {
			this.host = host;
		}

		@Override
		public void run() {
			// Runs on a worker thread. sendEmptyMessage hands the result to tokenHandler on the
			// main thread: 1 when AppUtils.isLoggedIn is true, 0 otherwise.
			host.isReady = true;
			host.tokenHandler.sendEmptyMessage(AppUtils.isLoggedIn() ? 1 : 0);
		}
	}

	/**
	 * 用保存的登录凭证读取用户信息，凭证失效时清除登录
	 */
	static class AuthTokenTask implements Runnable {
		private final TabSample host;

		AuthTokenTask(TabSample host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				// Exceptions are printed and dropped, so a failed load leaves no retry behind.
				AppUtils.loadUser(host);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 淘宝授权刷新后记下新的会话
	 */
	static class TokenRefreshListener implements TopApiListener {
		private final TabSample host;

		TokenRefreshListener(TabSample host) {
			this.host = host;
		}

		@Override
		public void onComplete(JSONObject json) {
			// The current sid is the fallback, so a reply without access_token keeps the old
			// session.
			AppContext.sid = json.optString("access_token", AppContext.sid);
		}

		@Override
		public void onException(Exception e) {
			Log.e("TabSample", "refresh token failed", e);
		}
	}
}
