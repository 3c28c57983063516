/*
 * Hosts the app's five-tab main screen and its background start-up work. onCreate registers itself
 * in AppContext, restores the login state from the sys_config preferences, refreshes the shop
 * token and builds the ViewPager and tabs. It then starts two background chains that report
 * through MainHandler. The first is ConfigLoadTask, then message 1, then VersionCheckTask, then
 * message 2, then showUpdateDialog; the Update now button then runs UpdateCheckTask, which
 * downloads and installs the APK. The second, started only when an auth token is stored, is
 * UserInfoTask, then message 3, then refreshAccount, then uploadClientId. The volatile downloading
 * flag is shared by the download thread and the cancel button on the downloading dialog.
 */
package com.calnorix.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.app.adapter.MainPagerAdapter;
import com.app.core.config.AppConfig;
import com.app.fragment.AccountFragment;
import com.app.fragment.LotteryFragment;
import com.app.view.AppContext;
import com.app.util.AppUtils;
import com.app.util.HttpUtil;
import com.app.util.ScreenInfo;
import com.app.view.MainViewPager;
import com.igexin.sdk.PushManager;
import com.taobao.top.android.Installation;
import com.taobao.top.android.TopAndroidClient;
import com.taobao.top.android.api.TopApiListener;
import com.taobao.top.android.auth.AuthorizeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements OnClickListener {

	// 页面显示
	private MainViewPager viewPager;
	/**
	 * Support fragment manager that backs the pager adapter; set in onCreate.
	 */
	private android.support.v4.app.FragmentManager fragmentManager;
	private MainPagerAdapter pagerAdapter;
	// 底部标签
	LinearLayout rebateTab;
	LinearLayout seckillTab;
	LinearLayout taskTab;
	LinearLayout lotteryTab;
	LinearLayout accountTab;
	// 声音
	SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
	// 升级信息
	JSONObject versionInfo = null;
	/**
	 * Written by the download thread and by DownloadCancelListener on the main thread, and read
	 * after the transfer to decide whether to install.
	 */
	volatile boolean downloading = false;

	public static com.tencent.connect.auth.QQAuth qqApi;
	String deviceId = "";

	Handler handler = new MainHandler(MainActivity.this);
	// 版本检测线程
	Runnable versionCheckRunnable = new VersionCheckTask(MainActivity.this);
	// 加载用户信息
	Runnable userInfoRunnable = new UserInfoTask(MainActivity.this);
	// 加载配置信息
	Runnable configLoadRunnable = new ConfigLoadTask(MainActivity.this);

	// 检测更新
	Runnable updateCheckRunnable = new UpdateCheckTask(MainActivity.this);
	// 绑定Push接口
	Runnable bindRunnable = new BindTask(MainActivity.this);
	// 上传ClientId的接口
	Runnable uploadClientIdRunnable = new UploadClientIdTask(
			MainActivity.this);

	/**
	 * 安装APK文件
	 * 
	 * @param apkFile
	 */
	private void installApk(File apkFile) {
		Log.e("OpenFile", apkFile.getName());
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 用新显示ID，更新标签选择状态
	 * 
	 * @param btnId
	 *            标签id
	 */
	private void updateTabSelection(int btnId) {
		// Exactly the tab whose id matches is selected; an id that matches no tab clears all five.
		rebateTab.setSelected(btnId == R.id.btnRebate);
		seckillTab.setSelected(btnId == R.id.btnSeckill);
		taskTab.setSelected(btnId == R.id.btnTask);
		lotteryTab.setSelected(btnId == R.id.btnLottery);
		accountTab.setSelected(btnId == R.id.btnAccount);
	}

	/**
	 * 绑定元素
	 */
	private void bindViews() {
		// 绑定翻页页面
		viewPager = (MainViewPager) findViewById(R.id.mainViewPager);

		// 绑定标签
		rebateTab = (LinearLayout) findViewById(R.id.btnRebate);
		seckillTab = (LinearLayout) findViewById(R.id.btnSeckill);
		taskTab = (LinearLayout) findViewById(R.id.btnTask);
		lotteryTab = (LinearLayout) findViewById(R.id.btnLottery);
		accountTab = (LinearLayout) findViewById(R.id.btnAccount);

	}

	/**
	 * 设置标签响应
	 */
	private void setTabListeners() {
		// 设置点击响应
		rebateTab.setOnClickListener(MainActivity.this);
		seckillTab.setOnClickListener(MainActivity.this);
		taskTab.setOnClickListener(MainActivity.this);
		lotteryTab.setOnClickListener(MainActivity.this);
		accountTab.setOnClickListener(MainActivity.this);
	}

	/**
	 * 显示引导界面
	 */
	private void showGuide() {
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
	}

	/**
	 * 展示升级信息
	 */
	final void showUpdateDialog() {
		String upMsg;
		int upType;
		String upUrl;
		// versionInfo stays null until VersionCheckTask succeeds. Update value 1 offers an
		// optional update and 2 a forced one; any other value shows nothing.
		if (versionInfo != null) {
			// 版本更新提示
			upType = versionInfo.optInt("update", 0);
			upMsg = versionInfo.optString("log", "");
			upUrl = versionInfo.optString("update_url", "");

			// 需要升级
			if (upType == 1 || upType == 2) {

				DialogInterface.OnClickListener cancelListener = new UpdateCancelListener(
						MainActivity.this, upType);

				DialogInterface.OnClickListener confirmListener = new UpdateNowListener(
						MainActivity.this);

				AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
						.setIcon(R.drawable.icon).setTitle("版本更新")
						.setMessage(upMsg)
						.setNegativeButton("暂不更新", cancelListener)
						.setPositiveButton("立即更新", confirmListener).show();
			}
		}
	}

	/**
	 * 显示正在更新的对话框
	 */
	final void showDownloadingDialog() {
		DialogInterface.OnClickListener cancelListener = new DownloadCancelListener(
				MainActivity.this);

		AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
				.setIcon(R.drawable.icon).setTitle("正在更新")
				.setMessage("取消会中断更新安装")
				.setNegativeButton("暂不更新", cancelListener).show();
	}

	/**
	 * 页面切换
	 * 
	 * @param pageIndex
	 *            页面序号 (0:返利 1:秒杀 2:任务 3:抽奖 4:帐号)
	 */
	public void showPage(int pageIndex) {
		viewPager.setCurrentItem(pageIndex);
		// Only indexes 0 and 2 update the tab highlight; other indexes change the page but keep
		// the current selection.
		if (pageIndex == 0) {
			updateTabSelection(R.id.btnRebate);
		} else if (pageIndex == 2) {
			updateTabSelection(R.id.btnTask);
		}
	}

	/**
	 * 下载APK文件
	 */
	protected File downloadApk(String urlStr) {
		// Runs on the UpdateCheckTask thread. The flag is set on entry so that a cancel pressed
		// during the transfer clears it before the install check below.
		downloading = true;

		// 判断文件夹是否存在
		File fileDir = new File("/sdcard/appsite");
		// 文件夹不存在则创建
		if (!fileDir.exists()) {
			// Only the last path level is created; mkdir does not create missing parents.
			fileDir.mkdir();
		}

		// 本地文件
		File apkFile = new File("/sdcard/appsite/appsite.apk");

		try {
			URL url = new URL(urlStr);
			try {

				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				InputStream is = null;
				FileOutputStream fs = null;
				try {
				is = con.getInputStream();
				fs = new FileOutputStream(apkFile);

				// 缓存
				byte buffer[] = new byte[256];

				// http连接
				con.connect();

				// 检查http状态
				if (con.getResponseCode() < 400) {
					int readSize = 0;
					int totalSize = 0;
					int downloadRate = 0;

					// downloadRate is never changed, so the loop ends only when read returns -1 at
					// end of stream or 0.
					while (downloadRate <= 100) {
						// 读取文件块
						if (is != null) {
							readSize = is.read(buffer);
							if (readSize <= 0) {
								break;
							}
						} else {
							break;
						}

						// 写入文件
						fs.write(buffer, 0, readSize);
						totalSize += readSize;

						Log.e("MainActivity", "总的文件大小为：" + ",已经写入："
								+ totalSize);
					}
				} else {
					Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
				}

				} finally {
					// Disconnects first, then closes the output and the input stream, each in its
					// own finally block, so a failing close does not keep the other stream open.
					con.disconnect();
					try {
						if (fs != null) {
							fs.close();
						}
					} finally {
						if (is != null) {
							is.close();
						}
					}
				}

				// Reached after any completed or interrupted read loop; IO errors skip this and
				// the install and go to the catch below.
				Log.e("MainActivity", "下载完毕");

				// 未取消且与本应用签名相同时安装
				if (downloading && UpdateService.hasSameSignature(this, apkFile)) {
					// 安装文件
					installApk(apkFile);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		// Cleared on every path; the file is returned even when the download failed or was
		// cancelled.
		downloading = false;
		return apkFile;
	}

	/**
	 * 显示登陆页面
	 * 
	 * @param whichlogin
	 *            登录方式 (1:QQ 2:淘宝 3:微博)
	 */
	public void openLoginPage(int whichlogin) {
		Intent intent = new Intent(this, TaobaoLoginwebActivity.class);
		Bundle bundle = new Bundle();
		// 1 selects QQ, 2 Taobao and 3 Weibo; any other value opens the login page with an empty
		// bundle.
		if (whichlogin == 1) {
			bundle.putString(
					"url",
					"https://graph.qq.com/oauth2.0/authorize?"
							+ "scope=get_user_info&response_type=code&client_id="
							+ "YOUR_QQ_APP_ID"
							+ "&redirect_uri=http%3a%2f%2fs.appsite.example%2fservices%2fqqcallback&state=&display=mobile");
			bundle.putString("title", "QQ登录");
		} else if (whichlogin == 2) {
			bundle.putString(
					"url",
					"https://oauth.taobao.com/authorize?response_type=token&view=wap&client_id="
							+ "YOUR_TAOBAO_APP_KEY"
							+ "&redirect_uri=http://www.appsite.example/app_taobao_welcome.htm&state=1212");
			bundle.putString("title", "淘宝登录");
		} else if (whichlogin == 3) {
			bundle.putString(
					"url",
					"https://api.weibo.com/oauth2/authorize?client_id="
							+ "YOUR_WEIBO_APP_KEY"
							+ "&redirect_uri=http://s.appsite.example/services/WeiboCallBack&state=&scope=display=mobile&forcelogin=False");
			bundle.putString("title", "微博登录");
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 开启或停止摇一摇检测
	 * 
	 * @param show
	 */
	public void setLoadingVisible(boolean show) {
		// Shake detection runs only while the lottery tab is shown: onClick passes true for that
		// tab and false for the others. Nothing happens before a detector has been installed.
		if (AppUtils.shakeDetector != null) {
			if (show) {
				AppUtils.shakeDetector.start();
			} else {
				AppUtils.shakeDetector.stop();
			}
		}
	}

	@Override
	protected TopAndroidClient getTopClient() {
		return AppContext.topClient;
	}

	@Override
	protected AuthorizeListener getAuthorizeListener() {
		return new AuthorizeCallback(this);
	}

	/**
	 * 登录
	 */
	public void gotoLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 刷新帐号页面
	 */
	public void refreshAccount() {
		try {
			MainPagerAdapter adapter = pagerAdapter;
			// Any failure here, such as a page that is not an AccountFragment, is printed, and the
			// client id upload below still runs.
			AccountFragment pageLottery = (AccountFragment) adapter
					.getItem(4);
			if (pageLottery != null) {
				pageLottery.reloadAccount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 上传ClientId
		uploadClientId();
	}

	/**
	 * 上传ClientId的接口
	 */
	public void uploadClientId() {
		String cid = PushManager.getInstance().getClientid(this);
		// The push client id may not be available yet right after push initialization; the upload
		// is skipped until a later call finds one.
		if (cid == null) {
			return;
		}
		// The upload is tied to the logged-in user, so it also waits for an auth token.
		if (AppContext.authToken == null || AppContext.authToken.length() <= 0) {
			return;
		}

		// 保存ClientId
		AppContext.clientId = cid;

		// 上传ClientId
		new Thread(uploadClientIdRunnable).start();
	}

	/**
	 * 启动绑定线程
	 */
	public void startBindTask() {
		new Thread(bindRunnable).start();
	}

	/**
	 * 刷新淘宝TOKEN
	 */
	public void refreshToken() {
		// 刷新TOKEN
		if (AppContext.taobaoUserId != null && AppContext.taobaoUserId > 0) {
			// 刷新TOKEN认证
			AppContext.topClient.refreshToken(AppContext.taobaoUserId,
					new RefreshTokenCallback(this), true);
		}
	}

	@Override
	public void onClick(View view) {
		Log.e("MainActivy", "onclick");
		int id = view.getId();
		switch (id) {
		case R.id.btnRebate:
			// 显示返利页面
			viewPager.setCurrentItem(0);
			setLoadingVisible(false);
			break;
		case R.id.btnSeckill:
			// 显示秒杀页面
			viewPager.setCurrentItem(1);
			setLoadingVisible(false);
			break;
		case R.id.btnTask:
			// 显示任务页面
			viewPager.setCurrentItem(2);
			setLoadingVisible(false);
			break;
		case R.id.btnLottery:

			// Returning here skips updateTabSelection, so the highlighted tab stays on the
			// previous page while the login screen opens.
			if (!AppUtils.isLoggedIn()) {
				// 登录
				((MainActivity) AppContext.mainActivity).gotoLogin();
				return;
			}

			// 显示抽奖页面
			viewPager.setCurrentItem(3);

			LotteryFragment pageLottery = (LotteryFragment) pagerAdapter
					.getItem(3);
			// The lottery page is reloaded every time its tab is tapped, not only the first time.
			pageLottery.reloadLottery();
			setLoadingVisible(true);
			break;
		case R.id.btnAccount:

			if (!AppUtils.isLoggedIn()) {
				// 登录
				((MainActivity) AppContext.mainActivity).gotoLogin();
				return;
			}

			// 显示帐号页面
			viewPager.setCurrentItem(4);
			setLoadingVisible(false);
			break;
		default:
			break;
		}
		updateTabSelection(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Must come first: the preferences below are read through AppContext.mainActivity, and
		// other screens call gotoLogin through it.
		AppContext.mainActivity = this;

		// 关闭统计调试模式
		MobclickAgent.setDebugMode(false);

		// 初始化统计
		MobclickAgent.updateOnlineConfig(this);

		// QQ登录初始化
		qqApi = com.tencent.connect.auth.QQAuth.createInstance("YOUR_QQ_APP_ID", this);

		deviceId = AppUtils.getDeviceId(this);

		// 加载基本信息
		SharedPreferences appInfo = AppContext.mainActivity.getSharedPreferences(
				"sys_config", Context.MODE_PRIVATE);
		// Empty defaults mean not logged in; the token check later in onCreate and uploadClientId
		// both rely on this.
		AppContext.authToken = appInfo.getString("authtoken", "");
		AppContext.siteUserName = appInfo.getString("liqu_name", "");
		AppContext.taobaoNick = appInfo.getString("taobao_nick", "");
		AppContext.taobaoUserId = appInfo.getLong("taobao_userid", 0);

		refreshToken();

		// 获取屏幕大小
		Display display = getWindowManager().getDefaultDisplay();
		ScreenInfo.width = display.getWidth();
		ScreenInfo.height = display.getHeight();

		// 绑定元素
		bindViews();

		// 标签点击响应
		setTabListeners();

		// 初始化ViewPage
		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new MainPagerAdapter(
				fragmentManager);
		viewPager.setAdapter(pagerAdapter);

		// 默认选中返利标签页
		rebateTab.setSelected(true);

		// 是否启动引导页
		SharedPreferences guide = getSharedPreferences("first_pref",
				MODE_PRIVATE);
		// The guide is shown whenever the stored flag is absent or true.
		Boolean isFirstIn = guide.getBoolean("isFirstIn", true);
		if (isFirstIn) {
			showGuide();
		}

		PackageInfo packageInfo = null;
		try {
			// A missing package throws NameNotFoundException, which leaves packageInfo null and
			// taobaoInstalled unchanged.
			packageInfo = getPackageManager().getPackageInfo("com.taobao.taobao",
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(packageInfo==null){
			System.out.println("没有安装");
		}else{
			AppContext.taobaoInstalled = true;
			System.out.println("已经安装");
		}

		if (AppContext.authToken != null && AppContext.authToken.length() > 0) {
			// 加载用户信息
			new Thread(userInfoRunnable).start();
		}

		// 加载配置信息
		new Thread(configLoadRunnable).start();

		// 获取设备id
		AppContext.installationId = Installation.id(this);

		// 初始化push服务
		PushManager.getInstance().initialize(this.getApplicationContext());

		// 上传ClientId
		uploadClientId();
	}

	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = false;
		// The back key is consumed and replaced by a confirm dialog; returning true stops the
		// default close.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			DialogInterface.OnClickListener cancelListener = new QuitCancelListener(
					MainActivity.this);

			DialogInterface.OnClickListener confirmListener = new QuitConfirmListener(
					MainActivity.this);

			AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
					.setIcon(R.drawable.icon).setTitle(R.string.app_name)
					.setMessage(R.string.quit_desc)
					.setNegativeButton(R.string.cancel, cancelListener)
					.setPositiveButton(R.string.confirm, confirmListener)
					.show();

			retVal = true;
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 1: 配置已读取，检查版本；2: 版本信息已读取，提示升级；3: 用户信息已读取，刷新帐号页
	 */
	static class MainHandler extends Handler {
		private final MainActivity host;

		MainHandler(MainActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The version check is started from the handler so that it always begins after the
				// config load has finished.
				new Thread(host.versionCheckRunnable).start();
				break;
			case 2:
				host.showUpdateDialog();
				break;
			case 3:
				host.refreshAccount();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 读取网页地址的配置
	 */
	static class ConfigLoadTask implements Runnable {
		private final MainActivity host;

		ConfigLoadTask(MainActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				JSONObject config = new JSONObject(HttpUtil.get(host.getString(R.string.hosturl) + "/services/appconfig"));
				// Each URL keeps its current value when the key is missing from the reply.
				AppConfig.shopUrl = config.optString("shop_url", AppConfig.shopUrl);
				AppConfig.searchUrl = config.optString("search_url", AppConfig.searchUrl);
				AppConfig.bbsUrl = config.optString("bbs_url", AppConfig.bbsUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent even after a failure, so the version check still runs without a config.
			host.handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 读取最新版本的信息
	 */
	static class VersionCheckTask implements Runnable {
		private final MainActivity host;

		VersionCheckTask(MainActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				String version = host.getPackageManager().getPackageInfo(host.getPackageName(), 0).versionName;
				host.versionInfo = new JSONObject(HttpUtil.get(host.getString(R.string.hosturl) + "/services/appversion?version=" + version));
				// Sent only on success, so a failed check shows no update dialog.
				host.handler.sendEmptyMessage(2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 下载新版本的安装包并安装
	 */
	static class UpdateCheckTask implements Runnable {
		private final MainActivity host;

		UpdateCheckTask(MainActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			// versionInfo is set here because this task is started only from the dialog that
			// showUpdateDialog opens for a non-null versionInfo.
			host.downloadApk(host.versionInfo.optString("update_url"));
		}
	}

	/**
	 * 读取登录用户的信息
	 */
	static class UserInfoTask implements Runnable {
		private final MainActivity host;

		UserInfoTask(MainActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				AppUtils.loadUser(host);
				// Only sent when loadUser returns normally; on failure the account page is not
				// refreshed.
				host.handler.sendEmptyMessage(3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 打开推送并上传 ClientId
	 */
	static class BindTask implements Runnable {
		private final MainActivity host;

		BindTask(MainActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			PushManager.getInstance().turnOnPush(host);
			host.uploadClientId();
		}
	}

	/**
	 * 把推送的 ClientId 记到登录用户名下
	 */
	static class UploadClientIdTask implements Runnable {
		private final MainActivity host;

		UploadClientIdTask(MainActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				// The reply is ignored; only a thrown error is printed.
				HttpUtil.get(host.getString(R.string.hosturl) + "/services/clientid?authtoken=" + AppContext.authToken
						+ "&clientid=" + AppContext.clientId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 淘宝授权（TOP 的授权回调）
	 */
	static class AuthorizeCallback implements AuthorizeListener {
		private final MainActivity host;

		AuthorizeCallback(MainActivity host) {
			this.host = host;
		}
	}

	/**
	 * 淘宝授权刷新后记下新的会话
	 */
	static class RefreshTokenCallback implements TopApiListener {
		private final MainActivity host;

		RefreshTokenCallback(MainActivity host) {
			this.host = host;
		}

		@Override
		public void onComplete(JSONObject json) {
			// Keeps the previous session when the reply has no access_token.
			AppContext.sid = json.optString("access_token", AppContext.sid);
		}

		@Override
		public void onException(Exception e) {
			Log.e("MainActivity", "refresh token failed", e);
		}
	}

	/**
	 * 立即更新：显示下载中并开始下载
	 */
	static class UpdateNowListener implements DialogInterface.OnClickListener {
		private final MainActivity host;

		UpdateNowListener(MainActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			host.showDownloadingDialog();
			// The download runs on a new thread while the downloading dialog stays open.
			new Thread(host.updateCheckRunnable).start();
		}
	}

	/**
	 * 暂不更新：强制升级（2）时退出
	 */
	static class UpdateCancelListener implements DialogInterface.OnClickListener {
		private final MainActivity host;
		private final int upType;

		UpdateCancelListener(MainActivity host, int upType) {
			this.host = host;
			this.upType = upType;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Type 2 is a forced update, so declining it closes the main screen.
			if (upType == 2) {
				host.finish();
			}
		}
	}

	/**
	 * 中断下载，下载完也不安装
	 */
	static class DownloadCancelListener implements DialogInterface.OnClickListener {
		private final MainActivity host;

		DownloadCancelListener(MainActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The transfer keeps running; the cleared flag only stops the install after it
			// finishes.
			host.downloading = false;
		}
	}

	static class QuitCancelListener implements DialogInterface.OnClickListener {
		private final MainActivity host;

		QuitCancelListener(MainActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	static class QuitConfirmListener implements DialogInterface.OnClickListener {
		private final MainActivity host;

		QuitConfirmListener(MainActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			host.finish();
		}
	}
}
