/*
 * Drives a shake-to-sign-in screen. A sensor shake or a tap on the equip icon starts a guarded
 * sequence: it animates the two shake panels, plays a sound and, one second later, sends a sign-in
 * request. The response, handled in onSign, swaps the shake panel for a goods card whose layout
 * depends on the item table value, and sets up share buttons and a goods click that leads into a
 * buy flow. The signing flag together with stopping and starting the shake listener allows only
 * one sign-in at a time, while onPause and onResume tie listening to the activity being in front.
 */
package com.calnorix.app.ui.sign;

import java.net.HttpURLConnection;
import android.app.Service;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.TaskApi;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.sign.SignGoods;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.SharePanel;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.common.WXSharePanel;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.umeng.analytics.MobclickAgent;
import com.ys.androidutils.DensityUtils;
import com.ys.androidutils.FormatUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.io.IOException;
import java.util.HashMap;

public class ShakeSignActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_shake)
    LinearLayout llShake;
    @InjectView(R.id.shake_img_up)
    RelativeLayout shakeImgUp;
    @InjectView(R.id.shake_img_down)
    RelativeLayout shakeImgDown;
    @InjectView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @InjectView(R.id.iv_pic)
    ImageView ivPic;
    @InjectView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @InjectView(R.id.ll_price)
    LinearLayout llPrice;
    @InjectView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @InjectView(R.id.tv_goods_tip)
    TextView tvGoodsTip;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_old_price)
    TextView tvOldPrice;
    @InjectView(R.id.tv_back_num)
    TextView tvBackNum;
    @InjectView(R.id.tv_qiang)
    TextView tvQiang;
    @InjectView(R.id.tv_sign_result)
    TextView tvSignResult;
    @InjectView(R.id.tv_sign_time)
    TextView tvSignTime;
    @InjectView(R.id.btn_sound_switch)
    ImageButton btnSoundSwitch;
    @InjectView(R.id.btn_share1)
    Button btnShare1;
    @InjectView(R.id.btn_share2)
    Button btnShare2;
    /**
     * Result of the last successful sign-in. It stays null until onSign succeeds, which is why the
     * goods click checks it before buying.
     */
    private SignGoods signGoods;
    private AppShare appShare;
    /**
     * Original text colors and background of the old-price view, captured in init. A later result
     * without a coupon uses them to restore the struck-through price style after a coupon result
     * has replaced it.
     */
    private ColorStateList oldPriceColors;
    private Drawable oldPriceBg;
    /**
     * Whether shake sounds play. It is loaded from and written back to the "shake_sound"
     * preference through switchShakeSound.
     */
    boolean soundSwith = true;
    private ShakeListener mShakeListener;
    /**
     * True from the start of a shake until onSign runs. It makes repeated shakes or equip taps
     * during that time do nothing.
     */
    private boolean signing;
    Vibrator mVibrator;
    SoundPool sndPool;
    /**
     * Maps 0 to the shake sound and 1 to the match sound once the background loader has run.
     * Readers check for a null entry because loading may not have finished or may have failed.
     */
    HashMap<Integer,Integer> soundPoolMap = new HashMap<Integer,Integer>();

    @Override
    protected void onPreInject() {
        // The layout is set before injection, since the view lookups need it in place.
        super.setContentView(R.layout.activity_shake_sign);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_shake_sign);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.sign_rule);
        // The defaults are read before any result can change the old-price view's paint, color or
        // background.
        oldPriceColors = tvOldPrice.getTextColors();
        oldPriceBg = tvOldPrice.getBackground();
        // The stored value defaults to true. Passing it through switchShakeSound also sets the
        // sound icon and writes the value back.
        boolean soundSwitch = (Boolean) SharedPrefsUtils.getValue(this, "shake_sound", true);
        switchShakeSound(soundSwitch);
        //初始化摇一摇
        mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        loadSound();
        mShakeListener = new ShakeListener(this);
        // With no sensor the listener can never fire. The dialog points the user to the equip
        // icon, which calls startShake directly.
        if (mShakeListener.getSensor() == null) {
            DialogBuilder.showOneButtonDialog(this, "您的手机不支持摇一摇功能，请点击右下角签到", DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {

                }
            });
        }
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                startShake();
            }
        });
    }

    /**
     * 开始播放声音和动画，然后签到
     */
    final void startShake() {
        // A shake that arrives while a sign-in is pending returns at once. onSign clears the flag.
        if (signing)
            return;
        signing = true;
        MobclickAgent.onEvent(this, "_registration");
        startAnim();
        // Listening stops here so that further shakes cannot queue up. It resumes only after an
        // HTTP failure in onSign, after a successful share-again response, or in onResume.
        stopShakeListener();
        // play arguments: left and right volume 1, priority 0, loop 0 (play once), rate 1.2 (20%
        // faster).
        if (soundSwith&&sndPool!=null&&soundPoolMap!=null&&soundPoolMap.get(0)!=null)
            sndPool.play(soundPoolMap.get(0),1, 1, 0, 0, 1.2f);
        // The 1000 ms delay matches the total length of the panel animation in startAnim, so the
        // match sound and the request follow the animation's end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This check tests soundPoolMap twice and never tests sndPool, unlike the check
                // before the first sound.
                if (soundSwith&&soundPoolMap!=null&&soundPoolMap!=null&&soundPoolMap.get(1)!=null)
                    sndPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1f);
                mVibrator.cancel();
                sign();//签到
            }
        },1000);

    }

    private void loadSound() {
        // Only two streams are needed, one for each effect.
        sndPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);//第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        // Loading reads asset files, so it runs off the main thread. An IOException leaves the map
        // short an entry, and playback then skips that sound.
        new Thread() {
            public void run() {
                //加载啊声音 到SoundPool
                try {
                    soundPoolMap.put(0,sndPool.load(getAssets().openFd("sound/shake_sound_male.mp3"), 1));
                    soundPoolMap.put(1,sndPool.load(getAssets().openFd("sound/shake_match.mp3"), 1));
                } catch (IOException e) {
                }
            }
        }.start();
    }

    /**
     * 播放摇一摇动画
     */
    public void startAnim() {
        // Each AnimationSet lasts 1000 ms. The top panel moves up by half its own height over 500
        // ms, then a second translation starting at 500 ms moves it down by the same amount. The
        // bottom panel does the mirror image, so the two halves part and close in one second.
        AnimationSet animup = new AnimationSet(true);
        TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.5f);

        mytranslateanimup0.setDuration(500);
        TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimup1.setDuration(500);
        mytranslateanimup1.setStartOffset(500);
        animup.addAnimation(mytranslateanimup0);
        animup.addAnimation(mytranslateanimup1);
        shakeImgUp.startAnimation(animup);
        // Same timing as the top panel, with the directions reversed: the bottom panel moves down
        // 0.5 of its height first, then back up.
        AnimationSet animdown = new AnimationSet(true);
        TranslateAnimation mytranslateanimdown0 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimdown0.setDuration(500);
        TranslateAnimation mytranslateanimdown1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimdown1.setDuration(500);
        mytranslateanimdown1.setStartOffset(500);
        animdown.addAnimation(mytranslateanimdown0);
        animdown.addAnimation(mytranslateanimdown1);
        shakeImgDown.startAnimation(animdown);
    }

    /**
     * 开始震动
     */
    public void startVibrato() {
        // 后面的参数是重复的起始下标，-1代表不重复;0会一直震动
        mVibrator.vibrate(new long[]{500, 200, 500, 200}, -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor callbacks while the screen is not in front.
        stopShakeListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This restarts listening even while a sign-in is pending; the signing flag keeps such a
        // shake from starting a second one.
        startShakeListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sndPool is created in init, but the null check covers an activity destroyed before init
        // ran. Exceptions from release are swallowed.
        if (sndPool != null) {
            try {
                sndPool.release();
            } catch (Exception e) {
            }
        }
    }

    private void stopShakeListener() {
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
    }

    private void startShakeListener() {
        if (mShakeListener != null) {
            mShakeListener.start();
        }
    }

    /**
     * 设置开关摇一摇音效
     *
     * @param on 是否开启
     */
    private void switchShakeSound(Boolean on) {
        // The value is persisted on every toggle, so the choice survives restarts.
        soundSwith = on;
        SharedPrefsUtils.putValue(this, "shake_sound", soundSwith);
        if (on)
            btnSoundSwitch.setBackgroundResource(R.mipmap.open);
        else
            btnSoundSwitch.setBackgroundResource(R.mipmap.close);
    }


    @OnClick({R.id.ibtn_back, R.id.tv_right, R.id.goods_content, R.id.btn_sound_switch, R.id.btn_equip, R.id.btn_share1, R.id.btn_share2})
    protected void onClick(View view) {
        // Every click-bound view arrives here, so each needs its own case; an id without a case is
        // ignored.
        switch (view.getId()) {
            case R.id.ibtn_back:
                close();
                break;
            //签到规则
            case R.id.tv_right:
                UIHelper.showH5(this, UrlConstants.signRuleUrl);
                break;
            case R.id.goods_content://点击商品信息
                // Before any successful sign-in there is no goods data, and the click does
                // nothing.
                if (signGoods != null)
                    buy(true);
                break;
            case R.id.btn_equip://点击摇一摇图标
                // The equip icon goes through the same signing guard as a sensor shake.
                startShake();
                break;
            case R.id.btn_sound_switch://切换摇一摇音效
                switchShakeSound(!soundSwith);
                break;
            case R.id.btn_share1://显示分享面板
                if (appShare!= null)
                    new SharePanel(this).share(appShare.getShareTitle(),appShare.getShareSubTitle(),appShare.getShareImg(),appShare.getShareUrl());
                break;
            case R.id.btn_share2://微信分享成功之后，调用后台再摇一次
                // A successful WeChat share asks the server for another shake. Its reply goes to
                // onSignShareAgain.
                if (appShare!= null)
                    new WXSharePanel(this, new WXSharePanel.WXShareListener() {
                        @Override
                        public void onShareSuccess() {
                            showLoadingDailog();
                            TaskApi.shareLotteryAgain(ShakeSignActivity.this, getHttpResponseHandler(
                                    ShakeSignActivity.this, "onSignShareAgain"));
                        }
                    }).show(R.string.share_to_wx,appShare.getShareTitle(), appShare.getShareSubTitle(), appShare.getShareImg(), appShare.getShareUrl());
                break;
        }
    }

    /**
     * 再摇一次
     */
    public void onSignShareAgain(String jsonData, Integer statusCode) {
        closeLoadingDialog();
        // Only HTTP 200 is parsed. Any other status shows jsonData as the message.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Result<State> result = handleRequestSuccess(jsonData, new TypeReference<Result<State>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                State state = result.getData();
                // Status 1 grants another shake: the shake panel comes back and listening resumes.
                // Any other status shows the server's description and leaves listening stopped.
                if (state.getStatus() == 1) {
                    reset();
                    startShakeListener();
                }
                else
                    showTip(state.getStatusDesc());
            } else {
                showTip(result.getMsg());
            }
        } else {
            showTip(jsonData);
        }
    }

    /**
     * 重置
     */
    private void reset() {
        // Undoes the panel swap that onSign makes, then plays the panel animations so the shake
        // halves are shown again.
        rlGoods.setVisibility(View.GONE);
        llShake.setVisibility(View.VISIBLE);
        UIHelper.playAnimToVisibleAndHide(this, shakeImgUp, true, R.anim.shake_img_up_hide, R.anim.shake_img_up_show);
        UIHelper.playAnimToVisibleAndHide(this, shakeImgDown, true, R.anim.shake_img_down_show, R.anim.shake_img_down_hide);
    }


    /**
     * 签到
     */
    final void sign() {
        // A request from the delayed runnable is skipped if the activity is already finishing. In
        // that case onSign never runs, so signing stays true.
        if (!this.isFinishing()) {
            showLoadingDailog();
            // The response handler is named by the string "onSign", so renaming onSign means
            // changing this string too.
            TaskApi.signIn(this, LQApplication.getAuthToken(), this.getHttpResponseHandler(this, "onSign"));
        }
    }

    public void onSign(String jsonData, Integer statusCode) {
        // Cleared before the status checks, so a later shake is accepted whether or not this
        // sign-in succeeded.
        signing = false;
        closeLoadingDialog();
        // Only an HTTP failure restarts the shake listener. A 200 response whose result code is
        // not OK just shows the message and leaves listening stopped.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Result<SignGoods> result = handleRequestSuccess(jsonData, new TypeReference<Result<SignGoods>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                signGoods = result.getData();
                appShare = signGoods.getAppShare();
                llShake.setVisibility(View.GONE);
                rlGoods.setVisibility(View.VISIBLE);
                int itemTable = signGoods.getItemTable();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPic.getLayoutParams();
                // Item table 0 shows only a 400 dp picture, and 1 shows a 300 dp picture with name
                // and price rows. Any other value changes neither the rows nor the picture size.
                if (itemTable == 0) {
                    llGoodsInfo.setVisibility(View.GONE);
                    llPrice.setVisibility(View.GONE);
                    // A fresh FrameLayout.LayoutParams keeps the old width and replaces the
                    // height, converted from dp to pixels for the screen density.
                    ivPic.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, DensityUtils.dpToPx(this, 400)));
                } else if (itemTable == 1) {
                    llGoodsInfo.setVisibility(View.VISIBLE);
                    llPrice.setVisibility(View.VISIBLE);
                    ivPic.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, DensityUtils.dpToPx(this, 300)));
                    tvGoodsName.setText(signGoods.getTitle());
                    tvGoodsTip.setText(signGoods.getCustomTitle());
                    // A coupon value of 0 means no coupon: the regular price is shown struck
                    // through, in the colors and background saved in init. Otherwise the same view
                    // becomes a coupon label, for example "  领￥5优惠券  " for a coupon of 5.
                    if (signGoods.getYhqPrice() == 0) {
                        tvOldPrice.setText("￥" + signGoods.getPrice());
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvOldPrice.setTextColor(oldPriceColors);
                        tvOldPrice.setBackgroundDrawable(oldPriceBg);
                    } else {
                        tvOldPrice.setText("  领￥" + signGoods.getYhqPrice() + "优惠券  ");
                        tvOldPrice.getPaint().setFlags(0);
                        // The paint flags drop strike-through, which a previous no-coupon result
                        // may have set, and keep anti-aliasing.
                        tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        tvOldPrice.setTextColor(Color.parseColor("#ff4e49"));
                        tvOldPrice.setBackgroundResource(R.mipmap.bg_yhq_tip);
                    }
                    tvPrice.setText("￥" + signGoods.getDiscountPrice());
                    // The rebate value is divided by 100 before formatting; for example, a value
                    // of 250 becomes 2.5.
                    tvBackNum.setText("返" + FormatUtils.formatFloat(signGoods.getFan() * 1f / 100));
                }
                // If this sign-in has already been shared, only the second button, which earns
                // another shake, is shown. Otherwise only the plain share panel button is shown.
                if (signGoods.isSuccessShare()) {//此次签到已经分享
                    btnShare1.setVisibility(View.GONE);
                    btnShare2.setVisibility(View.VISIBLE);
                } else {
                    btnShare1.setVisibility(View.VISIBLE);
                    btnShare2.setVisibility(View.GONE);
                }
                ImageLoaderUtils.displayImageWithOptions(signGoods.getItemPic(), ivPic, ImageLoaderUtils.buildDisplayOptions(R.mipmap.press));
                String signTip = signGoods.getSignTip();
                // An empty tip hides the result line rather than showing a blank one. Non-empty
                // tips are rendered as HTML.
                if (StringUtils.isEmpty(signTip))
                    tvSignResult.setVisibility(View.GONE);
                else {
                    tvSignResult.setVisibility(View.VISIBLE);
                    tvSignResult.setText(Html.fromHtml(signTip));
                }
                tvSignTime.setText(Html.fromHtml(signGoods.getSiteTip()));
            } else {
                showTip(result.getMsg());
            }
        } else {
            startShakeListener();
            showTip(jsonData);

        }
    }

    /**
     * 签到返现
     *
     * @param shared 签到商品是否分享
     */
    private void buy(final boolean shared) {
        // Item table 0 opens the item's buy URL through UIHelper.showH5. Item table 1 first asks
        // the server for the buy links; any other value does nothing.
        if (signGoods != null) {
            int itemTable = signGoods.getItemTable();
            if (itemTable == 0) {
                jumpActivity(signGoods.getBuyUrl(), false);
            } else if (itemTable == 1) {
                showLoadingDailog();
                // The response is handled inline here instead of through a named callback. The
                // shared flag is passed as given; the other numeric arguments go to the server
                // unchanged.
                HomeApi.buyItem(this, 1, signGoods.getId(), shared, 16, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // onSuccess parses the body without checking statusCode, and the decision
                        // rests on the result code alone.
                        String jsonData = new String(responseBody);
                        Result<State> result = handleRequestSuccess(jsonData, new TypeReference<Result<State>>() {
                        });
                        closeLoadingDialog();
                        if (Result.OK_CODE == result.getCode()) {
                            Intent intent = new Intent(ShakeSignActivity.this, GoodsBuyH5Activity.class);
                            // ext1 carries the rebate link and statusDesc the page address, and
                            // both are passed on as extras to GoodsBuyH5Activity.
                            intent.putExtra("fanURL", result.getData().getExt1());//返现链接
                            intent.putExtra("url", result.getData().getStatusDesc());//H5地址
                            startActivity(intent);
                        } else {
                            showTip(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // The base handler runs first; then the loading dialog is closed and the
                        // error is reported.
                        super.onFailure(statusCode, headers, responseBody, error);
                        closeLoadingDialog();
                        handleRequestFail(error);
                    }
                });
            }
        }
    }


    /**
     * 点击商品跳转
     */
    public void onBuy(String jsonData, Integer statusCode) {
        closeLoadingDialog();
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Result<State> result = handleRequestSuccess(jsonData, new TypeReference<Result<State>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                State state = result.getData();
                int status = state.getStatus();
                String statusDesc = state.getStatusDesc();
                // Status 1 means statusDesc holds a URL to open inside the app; any other status
                // shows statusDesc as a message.
                if (status == 1) {
                    jumpActivity(statusDesc, true);
                } else {
                    showTip(result.getData().getStatusDesc());
                }
            } else {
                showTip(result.getMsg());
            }
        } else {
            showTip(jsonData);
        }
    }

    /**
     * 页面跳转
     *
     * @param inApp 是否 H5内部跳转
     */
    private void jumpActivity(String url, boolean inApp) {
        // An empty URL does nothing. The in-app branch reads signGoods, so it needs a successful
        // sign-in first.
        if (!StringUtils.isEmpty(url))
            if (inApp) {
                Intent intent = new Intent(ShakeSignActivity.this, GoodsBuyH5Activity.class);
                intent.putExtra("url", url);
                // The item id and share data go along so that GoodsBuyH5Activity can use them for
                // this item.
                intent.putExtra("itemId", signGoods.getId());//商品Id
                intent.putExtra("appShare", signGoods.getAppShare());//分享实体
                startActivity(intent);
            } else
                UIHelper.showH5(this, url);
    }
}
