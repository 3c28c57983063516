/*
 * Runs the shake-to-draw lottery screen. initViews reads the stored uid; if it is empty, it
 * broadcasts action.task.my and returns before a shake detector is registered. ShopCallback
 * accepts a shake only when no draw is in progress (shakeStep 0) and at least 2 s have passed
 * since the last accepted shake. An accepted shake vibrates, starts the two-part animation and
 * runs LoadInfoTask on a new thread. LoadInfoTask stores the server reply in lotteryInfo,
 * goodsInfo, rewardInfo and hasEnoughCoins and signals ShakeHandler. ShakeHandler plays a sound
 * and, 2 s later, ViewVisibilityTask shows the result and resets shakeStep. Tapping the shown
 * goods opens showCoinDialog, whose buttons call redeem with pay type 2 or 0; the reply comes back
 * to the handler as message 3.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.app.util.AppUtils;
import com.app.util.HttpUtil;
import com.app.util.NotLoggedInException;
import com.app.view.AppContext;
import com.calnorix.app.ui.sign.ShakeListener;
import com.app.view.CustomDialog;
import com.app.view.DialogUtil;

import org.json.JSONObject;

/**
 * 抽奖
 */
public class LotteyActivity extends Activity implements OnClickListener {

	Activity activity;
	Vibrator vibrator;
	boolean ready;
	float shakeLevel;
	String userTag = null;
	/**
	 * Time of the last accepted shake, in milliseconds; used for the 2 s gap in ShopCallback.
	 */
	long lastShakeTime = 0;
	int shakeCount = 0;
	/**
	 * Draw state: 0 is idle and 1 means a draw is running. ViewVisibilityTask sets it back to 0,
	 * and so do handler message 0 and any failure in LoadInfoTask.
	 */
	int shakeStep = 0;
	JSONObject goodsInfo = null;
	JSONObject lotteryInfo = null;
	JSONObject rewardInfo;
	String userId = null;

	private RelativeLayout shakeUpLayout;
	private RelativeLayout shakeDownLayout;
	RelativeLayout handerLayout;
	LinearLayout showLayout;
	TextView messageText;
	RelativeLayout adLayout;

	TextView titleText;
	TextView introText;
	TextView originalPriceText;
	TextView memberPriceText;
	TextView buyerCountText;
	TextView stockText;
	TextView rateText;

	ImageView headImage;
	RelativeLayout networkLayout;

	/**
	 * Set by LoadInfoTask from the user's coin balance and the goods cost, and read by
	 * showCoinDialog and ConfirmPurchaseListener.
	 */
	boolean hasEnoughCoins;

	Handler handler = new ShakeHandler(LotteyActivity.this);

	Runnable loadInfoRunnable = new LoadInfoTask(LotteyActivity.this);

	Runnable viewVisibilityRunnable = new ViewVisibilityTask(
			LotteyActivity.this);

	Runnable shakeAnimationRunnable = new ShakeAnimationTask(
			LotteyActivity.this);

	/**
	 * Called from both onCreate and onResume, so views are looked up again and the shake detector
	 * is replaced each time. The early return below leaves the result views unbound, which is why
	 * onResume checks them for null.
	 */
	public void initViews() {
		shakeUpLayout = (RelativeLayout) findViewById(R.id.shakeImgUp);
		shakeDownLayout = (RelativeLayout) findViewById(R.id.shakeImgDown);
		networkLayout = (RelativeLayout) findViewById(R.id.fragment_network);
		rateText = (TextView) findViewById(R.id.lottey_rate);
		// The vibrator used by vibrate() is fetched here, so initViews must have run before any
		// shake is handled.
		vibrator = (Vibrator) activity.getApplication().getSystemService(
				VIBRATOR_SERVICE);

		networkLayout.setVisibility(View.GONE);
		if (!AppInitializer.networkAvailable) {// 无网络
			networkLayout.setVisibility(View.VISIBLE);
		}

		SharedPreferences sp = activity.getSharedPreferences("UserInfo",
				Activity.MODE_PRIVATE);
		// An empty uid means no signed-in user; the broadcast below asks the receiver to handle
		// that, and no shake detector is installed.
		userId = sp.getString("uid", "");
		if ("".equals(userId)) {
			Intent intent = new Intent();
			intent.setAction("action.task.my");
			activity.sendBroadcast(intent);
			return;
		}
		// AppUtils.shakeDetector is a shared static slot. MainActivity.setLoadingVisible starts or
		// stops whichever detector is stored there at that moment.
		AppUtils.shakeDetector = new ShakeListener(this);
		AppUtils.shakeDetector.setOnShakeListener(new ShopCallback(this));

		handerLayout = (RelativeLayout) findViewById(R.id.rlHander);
		showLayout = (LinearLayout) findViewById(R.id.llShow);
		messageText = (TextView) findViewById(R.id.tvMsg);
		adLayout = (RelativeLayout) findViewById(R.id.rlAditem);

		titleText = (TextView) findViewById(R.id.tvTitle);
		introText = (TextView) findViewById(R.id.tvIntroduction);
		originalPriceText = (TextView) findViewById(R.id.tvOPrice);
		memberPriceText = (TextView) findViewById(R.id.tvLQPrice);
		buyerCountText = (TextView) findViewById(R.id.tvBuyerCount);
		stockText = (TextView) findViewById(R.id.tvStock);
		headImage = (ImageView) findViewById(R.id.ivHead);

		Intent intent = new Intent();
		intent.setAction("action.task.viewVisi");
		activity.sendBroadcast(intent);
	}

	/**
	 * 播放声音
	 * 
	 * @param mark
	 */
	public void playSound(int mark) {
		MediaPlayer mp;
		try {
			// Mark 2 selects the prize sound and any other value selects the plain shake sound;
			// ShakeHandler passes 2 only when the reply's events value is 2.
			if (mark == 2) {
				// 还有奖品
				mp = MediaPlayer.create(activity, R.raw.award_sound);
			} else {
				// 没有奖品
				mp = MediaPlayer.create(activity, R.raw.shake_sound);
			}
			// Each call creates its own MediaPlayer and frees it when playback ends, so repeated
			// draws do not pile up players.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 展示抖动动画
	 */
	public void startShakeAnimation() {

		// 抖出图
		AnimationSet upAnimationSet;
		// Each half first moves by half its own height over 1 s. A second animation, offset by
		// 1000 ms, then moves it by the opposite amount, so the whole effect lasts 2 s. The upper
		// half moves up first and the lower half moves down first.
		upAnimationSet = new AnimationSet(true);
		// 抖入图
		AnimationSet downAnimationSet;
		downAnimationSet = new AnimationSet(true);

		// 创建上半段图片抖动动画TranslateAnimation对象
		TranslateAnimation upInAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				-0.5f);
		// 设置持续时间
		upInAnimation.setDuration((long) 1000);

		// 创建上半段图片抖动动画TranslateAnimation对象
		TranslateAnimation upOutAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
		// 设置持续时间
		upOutAnimation.setDuration((long) 1000);
		// 设置延时
		upOutAnimation.setStartOffset((long) 1000);

		upAnimationSet.addAnimation(upInAnimation);
		upAnimationSet.addAnimation(upOutAnimation);

		shakeUpLayout.startAnimation(upAnimationSet);

		// 创建下半段图片抖动动画TranslateAnimation对象
		TranslateAnimation downInAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
		// 设置持续时间
		downInAnimation.setDuration((long) 1000);

		// 创建下半段图片抖动动画TranslateAnimation对象
		TranslateAnimation downOutAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				-0.5f);
		// 设置持续时间
		downOutAnimation.setDuration((long) 1000);
		// 设置延时
		downOutAnimation.setStartOffset((long) 1000);

		downAnimationSet.addAnimation(downInAnimation);
		downAnimationSet.addAnimation(downOutAnimation);

		shakeDownLayout.startAnimation(downAnimationSet);
	}

	/**
	 * 振动
	 */
	public void vibrate() {
		// With the Android pattern format, this waits 500 ms, vibrates 200 ms, waits 500 ms and
		// vibrates 200 ms. A repeat index of -1 plays it once.
		long[] pattern = { 500, 200, 500, 200 };
		vibrator.vibrate(pattern, -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_lottery);

		activity = this;

		// Clears the shared detector before initViews installs a new one, so a detector from an
		// earlier instance is not left in the shared slot.
		AppUtils.shakeDetector = null;

		initViews();
	}

	/**
	 * 显示确认购买的对话框
	 */
	final void showCoinDialog() {
		String msg;
		String buttonStr;

		// No dialog appears when the draw returned no goods or when qubi_cost is 0 or missing.
		if (goodsInfo != null) {
			// 所需趣币
			int qubiCost = goodsInfo.optInt("qubi_cost", 0);

			if (qubiCost > 0) {
				CustomDialog dialog = new CustomDialog(activity);

				msg = "需要" + "<font color=\"#de2b50\" size=\"1\">"
						+ qubiCost + "</font>" + "趣币";
				buttonStr = "扣趣币有返利，确认购买";

				// 趣币不足时的提示
				if (!hasEnoughCoins) {
					msg = "需要" + "<font color=\"#de2b50\">" + qubiCost
							+ "</font>" + "趣币"
							+ "<br><font color=\"#de2b50\"><small>"
							+ "您的趣币不足</small></font><br><br>"
							+ "<font color=\"#717070\" size=1><small>"
							+ "马上登录www.appsite.example</small></font><br>"
							+ "<font color=\"#717070\" size=1><small>"
							+ "签到和任务中心赚趣币</small></font>";
					buttonStr = "我知道了";
				}

				dialog.setMessage(msg);
				dialog.setTitle("提示");

				dialog.setPositiveButton(buttonStr, new ConfirmPurchaseListener(this));
				// The negative button redeems with pay type 0 whether or not the user has enough
				// coins.
				dialog.setNegativeButton("不要返利不扣趣币，去看看>", new GoLotteryListener(this));
				dialog.setCancelListener(new CoinDialogCancelListener(this));

				dialog.create().show();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LotteyActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LotteyActivity");

		try {
			// Cleared here and set again by initViews below, so each resume gets a fresh detector.
			AppUtils.shakeDetector = null;
			if (DialogUtil.getDialog(activity) != null) {
				String updateUrl = "http://m.appsite.example/?app=android";

				DialogUtil.showDialog(activity, updateUrl);
			}

			Intent intent = new Intent();
			intent.setAction("action.task.viewVisi");
			activity.sendBroadcast(intent);

			initViews();
			// These are null when initViews returned early for a missing uid.
			if (showLayout != null && handerLayout != null) {
				showLayout.setVisibility(View.GONE);
				handerLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View arg0) {
	}

	/**
	 * 摇一摇：上一次抽奖结束两秒后才能再摇；振动、播放动画并去抽奖
	 */
	static class ShopCallback implements ShakeListener.OnShakeListener {
		private final LotteyActivity host;

		ShopCallback(LotteyActivity host) {
			this.host = host;
		}

		@Override
		public void onShake() {
			long now = System.currentTimeMillis();
			// Example: a shake accepted at t = 0 s blocks any shake before t = 2 s, and also
			// blocks later shakes until the current draw sets shakeStep back to 0.
			if (host.shakeStep != 0 || now - host.lastShakeTime < 2000) {
				return;
			}
			host.shakeStep = 1;
			host.lastShakeTime = now;
			host.shakeCount++;
			host.vibrate();
			// The animation is posted to the handler so that the view changes run on the main
			// thread; the network call runs on its own thread.
			host.handler.post(host.shakeAnimationRunnable);
			new Thread(host.loadInfoRunnable).start();
		}
	}

	static class ShakeAnimationTask implements Runnable {
		private final LotteyActivity host;

		ShakeAnimationTask(LotteyActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			host.showLayout.setVisibility(View.GONE);
			host.handerLayout.setVisibility(View.VISIBLE);
			host.startShakeAnimation();
		}
	}

	/**
	 * 抽奖：服务器回答本次结果（events 2 中奖）、提示、用户的趣币和可兑换的宝贝
	 */
	static class LoadInfoTask implements Runnable {
		private final LotteyActivity host;

		LoadInfoTask(LotteyActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			try {
				host.lotteryInfo = new JSONObject(HttpUtil.get(host.getString(R.string.hosturl) + "/services/lottery?authtoken="
						+ AppContext.authToken + "&uid=" + host.userId));
				host.goodsInfo = host.lotteryInfo.optJSONObject("goods");
				host.rewardInfo = host.lotteryInfo.optJSONObject("reward");
				// Example: a balance of 50 coins against a qubi_cost of 80 gives false. Missing
				// goods also give false, and a missing balance or cost reads as 0.
				host.hasEnoughCoins = host.goodsInfo != null && host.lotteryInfo.optInt("qubi") >= host.goodsInfo.optInt("qubi_cost");
				host.handler.sendEmptyMessage(1);
			} catch (NotLoggedInException e) {
				// A user who is not logged in is sent to message 0, which resets shakeStep and
				// broadcasts action.task.my.
				host.handler.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
				// Any other failure sends no message, so nothing is shown; resetting shakeStep
				// here lets the next shake start a new draw.
				host.shakeStep = 0;
			}
		}
	}

	/**
	 * 0: 未登录，去"我的利趣"；1: 抽奖结果已到，动画结束后显示；3: 兑换结果，打开购买页或提示
	 */
	static class ShakeHandler extends Handler {
		private final LotteyActivity host;

		ShakeHandler(LotteyActivity host) {
			this.host = host;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				host.shakeStep = 0;
				host.sendBroadcast(new Intent("action.task.my"));
				break;
			case 1:
				host.playSound(host.lotteryInfo.optInt("events") == 2 ? 2 : 1);
				// The 2000 ms delay matches the 2 s animation, so the result appears only after
				// the two halves have finished moving.
				host.handler.postDelayed(host.viewVisibilityRunnable, 2000);
				break;
			case 3:
				JSONObject result = (JSONObject) msg.obj;
				// Status 1 opens the purchase page with the returned click_url and ocd (null when
				// ocd is absent); any other status shows the server's msg as a toast.
				if (result.optInt("status") == 1) {
					Intent intent = new Intent(host, BuywebActivity.class);
					intent.putExtra("click_url", result.optString("click_url"));
					intent.putExtra("ocd", result.optString("ocd", null));
					host.startActivity(intent);
				} else {
					Toast.makeText(host, result.optString("msg"), Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 显示抽奖结果和可兑换的宝贝，点宝贝提示扣趣币购买
	 */
	static class ViewVisibilityTask implements Runnable {
		private final LotteyActivity host;

		ViewVisibilityTask(LotteyActivity host) {
			this.host = host;
		}

		@Override
		public void run() {
			// Resetting first allows shaking again as soon as the result is on screen.
			host.shakeStep = 0;
			host.handerLayout.setVisibility(View.GONE);
			host.showLayout.setVisibility(View.VISIBLE);
			host.messageText.setText(Html.fromHtml(host.lotteryInfo.optString("msg")));
			host.rateText.setText(host.lotteryInfo.optString("rate"));
			JSONObject goods = host.goodsInfo;
			// The goods card is hidden when the draw returned no goods, and the method stops
			// before filling it.
			host.adLayout.setVisibility(goods == null ? View.GONE : View.VISIBLE);
			if (goods == null) {
				return;
			}
			host.titleText.setText(goods.optString("item_title"));
			host.introText.setText(goods.optString("item_introduction"));
			host.originalPriceText.setText("原价：¥" + goods.optDouble("original_price", 0));
			host.memberPriceText.setText("利趣价：¥" + goods.optDouble("lq_pirce", 0));
			host.buyerCountText.setText(goods.optInt("buyer_count") + "人已购买");
			host.stockText.setText("库存" + goods.optInt("stock") + "件");
			AppUtils.imageLoader.displayImage(goods.optString("item_pic"), host.headImage);
			host.adLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					host.showCoinDialog();
				}
			});
		}
	}

	/**
	 * 扣趣币购买（有返利）；趣币不足时只关闭提示
	 */
	static class ConfirmPurchaseListener implements DialogInterface.OnClickListener {
		private final LotteyActivity host;

		ConfirmPurchaseListener(LotteyActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// When coins are short this button only closes the dialog.
			if (host.hasEnoughCoins) {
				redeem(host, 2);
			}
		}

		/** 兑换抽到的宝贝，payType 2 扣趣币有返利，0 不要返利 */
		static void redeem(final LotteyActivity host, final int payType) {
			// The request runs on a new thread, and the parsed reply is passed to the handler as
			// message 3. A failure is only printed, so the user gets no feedback.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject result = new JSONObject(HttpUtil.get(host.getString(R.string.hosturl) + "/services/redeem?authtoken="
								+ AppContext.authToken + "&id=" + host.goodsInfo.optLong("id") + "&item_type="
								+ host.goodsInfo.optInt("item_type") + "&pay_type=" + payType));
						host.handler.obtainMessage(3, result).sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * 不要返利不扣趣币，直接去看看
	 */
	static class GoLotteryListener implements DialogInterface.OnClickListener {
		private final LotteyActivity host;

		GoLotteryListener(LotteyActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			ConfirmPurchaseListener.redeem(host, 0);
		}
	}

	/**
	 * 取消提示，回到摇一摇
	 */
	static class CoinDialogCancelListener implements DialogInterface.OnCancelListener {
		private final LotteyActivity host;

		CoinDialogCancelListener(LotteyActivity host) {
			this.host = host;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// Cancelling hides the result and shows the shake area again.
			host.showLayout.setVisibility(View.GONE);
			host.handerLayout.setVisibility(View.VISIBLE);
		}
	}
}
