/*
 * Launch screen that requests the home menu on every resume and then moves on to the guide or the
 * main screen, on success or failure. When the intent brought no push target, splash2Handle loads
 * cached SplashData. That data enables a second splash, an image or a GIF, with a countdown that
 * ends in MainActivity. Every route through jumpActivity and goMainActivity passes through
 * judgeFrom. judgeFrom attaches a Traget taken from the push intent, from a VIEW link's param
 * value or from a matching browser bookmark. The countdown timer is dropped in onStop and built
 * again on the next start.
 */
package com.calnorix.app.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.orhanobut.logger.Logger;
import com.igexin.sdk.PushManager;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.HomeMenu;
import com.calnorix.app.bean.index.SplashData;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.ui.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.AnalyticsConfig;
import com.ys.androidutils.CacheUtils;
import com.ys.androidutils.FadeInImageListener;
import com.ys.androidutils.ImageUtils2;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.UrlUtils;

import java.net.URLDecoder;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends BaseActivity {
	@InjectView(R.id.iv_pic)
	ImageView ivPic;
	@InjectView(R.id.iv_gif)
	GifImageView ivGif;
	@InjectView(R.id.rl_splash1)
	RelativeLayout rlSplash1;
	@InjectView(R.id.fl_splash2)
	FrameLayout flSplash2;
	@InjectView(R.id.btn_jump_time)
	ImageButton btnJumpTime;

	/**
	 * Holds the guide2 preference read in jumpActivity: false sends the user to GuideActivity, and
	 * readBrowsedRecord only reads bookmarks when it is true.
	 */
	private boolean firstInstall;
	private SplashData splashData;
	/**
	 * Set when cached splash data exists and cleared if its GIF cannot be loaded; jumpActivity
	 * uses it to choose between the second splash and MainActivity.
	 */
	private boolean hasSplash2 = false;
	CountDownTimer countDownTimer;
	private Traget pushTraget;

	@Override
	protected void onPreInject() {
		changeStatusBarColor = false;
		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		ImageUtils2.applyStatusBarTint(this, R.color.transparent);
		PushManager.getInstance().initialize(this.getApplicationContext());
		Logger.e(PushManager.getInstance().getClientid(this));
		AnalyticsConfig.sEncrypt = true;
		// When a push start carries a target, onResume skips the second splash, so jumpActivity
		// goes straight to MainActivity with that target.
		pushTraget = (Traget) getIntent().getSerializableExtra("traget");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request is sent on every resume, so coming back to this screen runs jumpActivity
		// again.
		getHomeMenu();
		if (pushTraget == null) {
			splash2Handle();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopCountDown();
	}

	private void getHomeMenu() {
		HomeApi.getHomeInit(this, getHttpResponseHandler());
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Result<HomeMenu> result = handleRequestSuccess(new String(responseBody),
						new TypeReference<Result<HomeMenu>>() {
						});

				int code = result.getCode();
				if (Result.OK_CODE == code) {
					HomeMenu menu = result.getData();
					// Both the raw JSON and the parsed menu are saved; a 304 or any other code
					// saves nothing.
					LQApplication.saveHomeMenu(new String(responseBody), menu);
				} else if (304 == code) {
				}
				// Navigation happens whether or not a menu was saved.
				jumpActivity();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable t) {
				jumpActivity();
			}

		};
	}

	final void jumpActivity() {
		// guide2 defaults to false, so a fresh install goes to GuideActivity; this activity is not
		// closed on that path.
		firstInstall = (Boolean) SharedPrefsUtils.getValue(this, "guide2", false);
		if (!firstInstall) {
			Intent intent = new Intent(this, GuideActivity.class);
			judgeFrom(intent);
			startActivity(intent);
		} else {
			// 如果无闪屏2
			if (!hasSplash2) {
				goMainActivity();
			} else {
				rlSplash1.setVisibility(View.GONE);
				flSplash2.setVisibility(View.VISIBLE);
				startCountDown();
			}
		}
	}

	final void goMainActivity() {
		final Intent intent = new Intent(this, MainActivity.class);
		judgeFrom(intent);
		startActivity(intent);
		close();
	}

	private void judgeFrom(Intent intent) {
		// A push target takes priority over any link or bookmark target.
		if (pushTraget != null) {
			intent.putExtra("traget", pushTraget);
		} else {
			Intent i = getIntent();
			// For a VIEW intent the target is URL-encoded JSON in the data URI's param query
			// value; any other launch falls back to the bookmark check, whose exceptions are
			// swallowed.
			if (Intent.ACTION_VIEW.equals(i.getAction())) {
				Uri uri = i.getData();
				if (uri != null) {
					String target = uri.getQueryParameter("param");
					putParamsIntoIntent(intent, target);
				}
			} else {
				try {
					readBrowsedRecord(intent);
				} catch (Exception e) {
				}
			}
		}
	}

	private void putParamsIntoIntent(Intent intent, String target) {
		try {
			// The value is URL-decoded and then parsed into a Traget; a null or malformed param
			// only logs and leaves the extra unset.
			intent.putExtra("traget",
					BaseApi.parseJson(URLDecoder.decode(target, "UTF-8"), new TypeReference<Traget>() {
					}));
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	private void readBrowsedRecord(Intent intent) {
		String key = "m.url";
		String value = "";
		String url = (String) SharedPrefsUtils.getValue(this, key, value);
		// Runs only while nothing is stored under m.url and guide2 is true, so on the
		// GuideActivity path, where guide2 is false, no bookmark is read.
		if (StringUtils.isEmpty(url) && firstInstall) {
			// 只有第一次安装的时候 去读书签
			List<String> urls = UrlUtils.getBookmarkUrls(this);
			if (urls == null || urls.isEmpty()) {
				return;
			}
			String m_url = urls.get(0);
			// Only the first bookmark is checked, and the accepted URL prefix depends on the
			// liqu_version_market flag.
			boolean hasValidHost = StringUtils.isFlagSet(this, "liqu_version_market") ? m_url
					.startsWith("http://touch.shop.example/") : m_url.startsWith("http://tm.shop.example/");
			if (hasValidHost && !m_url.equals(url)) {
				// 将url存入sp
				SharedPrefsUtils.putValue(this, key, m_url);
				// 根据url获取param
				String param = UrlUtils.parseQueryParams("[?]", m_url).get("param");
				// The URL is stored before parsing, so later launches skip the bookmark lookup
				// even if this param fails to parse.
				putParamsIntoIntent(intent, param);
			}
		}
	}

	private void startCountDown() {
		final int[] resIds = new int[] { R.drawable.num4, R.drawable.num3, R.drawable.num2, R.drawable.num1,
				R.drawable.num0 };
		// The timer is created when none is running; stopCountDown discards it.
		if (countDownTimer == null) {
			// Five-second timer with one-second ticks and index starting at 4. The ticks show
			// resIds[3], [2], [1], [0] in turn, that is num1, num2, num3, num4. After the fourth
			// of those ticks index is 0.
			countDownTimer = new CountDownTimer(5000, 1000) {
				int index = 4;

				@Override
				public void onTick(long millisUntilFinished) {
					if (index >= 1) {
						btnJumpTime.setBackgroundResource(resIds[index - 1]);
						--index;
					}
					if (index == 0) {
						// Calling onFinish here opens MainActivity as soon as index reaches 0,
						// without waiting for the timer to run out.
						countDownTimer.onFinish();
					}
				}

				@Override
				public void onFinish() {
					goMainActivity();
				}
			};
		}
		countDownTimer.start();

	}

	private void stopCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			// Clearing the field makes the next startCountDown build a fresh timer with index back
			// at 4.
			countDownTimer = null;
		}
	}

	private void splash2Handle() {
		// With nothing cached under "splash", hasSplash2 stays false and jumpActivity goes
		// straight to MainActivity.
		splashData = (SplashData) CacheUtils.loadObject(this, "splash");
		if (splashData != null) {
			hasSplash2 = true;
			if (splashData.isGif()) {
				ivGif.setVisibility(View.VISIBLE);
				ivPic.setVisibility(View.GONE);
				try {
					// The GIF is read from a local file; if that fails, the second splash is
					// skipped and the home menu response leads to the next screen.
					GifDrawable gifDrawable = new GifDrawable(splashData.getGifFile());
					ivGif.setImageDrawable(gifDrawable);
				} catch (Exception e) {
					hasSplash2 = false;
				}
			} else {
				// Static images load asynchronously with memory and disk caching, and RGB_565 uses
				// two bytes per pixel instead of ARGB_8888's four.
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				ImageLoader.getInstance().displayImage(splashData.getPicUrl(), ivPic, options,
						new FadeInImageListener());
			}
		}
	}

	@OnClick({ R.id.btn_jump_splash, R.id.iv_gif, R.id.iv_pic })
	protected void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pic:
		case R.id.iv_gif:
			// Tapping the splash picture records a click and opens MainActivity with the splash's
			// own target, not the one judgeFrom would attach.
			ClickCounter.getInstance().recordClick(3, splashData.getId());
			final Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("traget", splashData.packageTraget());
			startActivity(intent);
			close();
			break;
		case R.id.btn_jump_splash:
			goMainActivity();
			break;
		default:
			break;
		}
	}

	// The back key is swallowed on the splash screen
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
	}
}
