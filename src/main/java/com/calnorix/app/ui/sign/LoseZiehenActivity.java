/*
 * Runs a shake-to-sign-in screen: a detected shake plays an animation and sounds, then sends a
 * sign-in request, and a successful reply replaces the shake panel with a goods panel. init sets
 * up the vibrator, loads two sounds on a background thread and registers a ShakeListener, which
 * onResume starts and onPause stops. The shake callback stops the listener, and after 1000 ms
 * calls sign, whose reply arrives in onSign and fills signGoods. Clicking the goods panel calls
 * buy only once signGoods is set; onBuy then passes a returned URL to jumpActivity, which opens it
 * in WebShowActivity.
 */
package com.calnorix.app.ui.sign;

import java.net.HttpURLConnection;
import android.app.Service;
import android.content.Intent;
import android.graphics.Paint;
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
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.TaskApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.sign.SignGoods;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.WebShowActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.FormatUtils;
import com.ys.androidutils.ImageLoaderUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * 抽签
 */
public class LoseZiehenActivity extends BaseActivity {
    /**
     * These fields are assigned by LoseZiehenActivity$$ViewInjector.inject and cleared again by
     * its reset.
     */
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
    @InjectView(R.id.tv_goodsname)
    TextView tvGoodsName;
    @InjectView(R.id.tv_goodstip)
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


    //检测摇晃用
    private ShakeListener mShakeListener = null;
    //音乐
    SoundPool sndPool;
    //震动用
    Vibrator mVibrator;
    /**
     * Keys 0 and 1 hold the sample ids of the shake sound and the match sound; they are filled on
     * a background thread, so a lookup returns null until loading has finished or if it failed.
     */
    HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();

    /**
     * Stays null until onSign gets a successful reply; buy and jumpActivity read it.
     */
    private SignGoods signGoods;

    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_lose_ziehen);
    }

    @Override
    protected void init(Bundle bundle) {
        tvTitle.setText(R.string.sign_ziehen);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.str_task_lv);
        // setFlags replaces all paint flags, so both strike-through and anti-aliasing are set
        // together to draw the old price crossed out.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //初始化震动
        mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        loadSound();
        //检测到摇动
        mShakeListener = new ShakeListener(this);
        // Order in the callback: animation, stop listening so repeated shakes do not queue more
        // sign-ins, first sound, then after the delay the second sound and the request.
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            public void onShake() {
                startAnim();
                stopShakeListener();
                // Left and right volume 1, priority 0, no loop and playback rate 1.2, so the shake
                // sound plays slightly faster than recorded.
                if (sndPool != null && soundPoolMap.get(0) != null)
                    sndPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1.2f);
                // The 1000 ms delay equals the animation length: two 500 ms translations, the
                // second starting at a 500 ms offset, so sign runs once the halves have finished
                // moving.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (soundPoolMap.get(1) != null)
                            sndPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
                        // Stops any vibration that is still running before the request starts.
                        mVibrator.cancel();
                        sign();
                    }
                }, 1000);
            }
        });
    }

    //创建音乐池
    private void loadSound() {
        // At most two streams play at once, one for each of the two sounds loaded below.
        sndPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
        // Loading runs off the calling thread; an IOException leaves the key absent, and the null
        // checks before play then skip that sound.
        new Thread() {
            @Override
            public void run() {
                try {
                    soundPoolMap.put(0, sndPool.load(getAssets().openFd("sound/shake_sound_male.mp3"), 1));
                    soundPoolMap.put(1, sndPool.load(getAssets().openFd("sound/shake_match.mp3"), 1));
                } catch (IOException e) {
                }
            }
        }.start();

    }

    /**
     * The top half moves by -0.5 of its own height over 500 ms, then from 500 ms by +0.5 over
     * another 500 ms; the bottom half gets the same two steps with the signs swapped.
     */
    public void startAnim() { // 定义摇一摇动画动画

        AnimationSet animup = new AnimationSet(true);
        TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimup0.setDuration(500);
        TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimup1.setDuration(500);
        mytranslateanimup1.setStartOffset(500);
        animup.addAnimation(mytranslateanimup0);
        animup.addAnimation(mytranslateanimup1);
        shakeImgUp.startAnimation(animup);

        AnimationSet animdn = new AnimationSet(true);
        TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
        mytranslateanimdn0.setDuration(500);

        TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
        mytranslateanimdn1.setDuration(500);
        mytranslateanimdn1.setStartOffset(500);
        animdn.addAnimation(mytranslateanimdn0);
        animdn.addAnimation(mytranslateanimdn1);
        shakeImgDown.startAnimation(animdn);
    }

    public void startVibrato() {
        // Vibrator pattern values alternate off and on: wait 500 ms, vibrate 200 ms, wait 500 ms,
        // vibrate 200 ms; -1 means the pattern is not repeated.
        mVibrator.vibrate(new long[]{500, 200, 500, 200}, -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here and starting in onResume keeps shake detection active only while the
        // screen is in the foreground.
        stopShakeListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This restarts listening even after a successful sign-in, so a shake after returning to
        // this screen runs the whole shake sequence again.
        startShakeListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loaded samples; any exception from release is ignored.
        if (sndPool != null)
            try {
                sndPool.release();
            } catch (Exception e) {

            }
    }

    /**
     * Both helpers guard against null because mShakeListener is only created in init.
     */
    final void stopShakeListener() {

        if (mShakeListener != null) {
            mShakeListener.stop();
        }
    }

    private void startShakeListener() {

        if (mShakeListener != null) {
            mShakeListener.start();
        }
    }

    @OnClick({R.id.btn_left, R.id.tv_right, 2131624133})
    protected void onClick(View view) {
        // Depending on the clicked view's id, opens the sign rule page, buys the loaded goods, or
        // closes the screen.
        switch (view.getId()) {
            case R.color.vbid_011f:
                Intent intent = new Intent(this, WebShowActivity.class);
                intent.putExtra("url", UrlConstants.signRuleUrl);
                startActivity(intent);
                break;
            case 2131624133:
                // Before a successful sign-in signGoods is null, so clicks on the goods panel are
                // ignored.
                if (signGoods != null)
                    buy(true);
                break;
            case R.color.vbid_011c:
                close();
                break;
        }
    }

    final void sign() {
        // sign runs 1000 ms after the shake, so the activity may already be finishing; no request
        // is sent then.
        if (!isFinishing()) {
            User user = LQApplication.getUser();
            // Without a logged-in user nothing is sent and listening stays stopped until the next
            // onResume.
            if (user != null) {
                showLoadingDailog();
                // The handler is given the name "onSign"; that method receives the reply body and
                // HTTP status code.
                TaskApi.signIn(this, user.getAuthToken(), getHttpResponseHandler(this, "onSign"));
            }
        }
    }

    public void onSign(String content, Integer code) {
        closeLoadingDialog();
        // Any status other than 200 restarts listening so the user can shake again, and shows the
        // body as a tip.
        if (code == HttpURLConnection.HTTP_OK) {
            Result<SignGoods> result = handleRequestSuccess(content, new TypeReference<Result<SignGoods>>() {
            });
            // A reply with a non-OK result code only shows its message, and listening stays
            // stopped.
            if (Result.OK_CODE == result.getCode()) {
                signGoods = result.getData();
                signGoods.setShareInfo();
                llShake.setVisibility(View.GONE);
                rlGoods.setVisibility(View.VISIBLE);
                tvGoodsName.setText(signGoods.getTitle());
                tvGoodsTip.setText(signGoods.getCustomTitle());
                // Both prices are prefixed with the fullwidth yen sign; the old price is the one
                // drawn struck through.
                tvOldPrice.setText("￥" + signGoods.getPrice());
                tvPrice.setText("￥" + signGoods.getDiscountPrice());
                // Multiplying by 1.0f forces float division: getFan() of 150 gives 1.5 before FormatUtils.formatFloat
                // formats it, not 1.
                tvBackNum.setText("返" + FormatUtils.formatFloat(signGoods.getFan() * 1.0f / 100));
                ImageLoaderUtils.displayImageWithOptions(signGoods.getItemPic(), ivPic, ImageLoaderUtils.buildDisplayOptions(2130903117));
                // The sign tip and site tip are rendered as HTML markup, not as plain text.
                tvSignResult.setText(Html.fromHtml(signGoods.getSignTip()));
                tvSignTime.setText(Html.fromHtml(signGoods.getSiteTip()));
            } else
                showTip(result.getMsg());
        } else {
            startShakeListener();
            showTip(content);
        }
    }

    /**
     * 购买商品链接
     */
    private void buy(boolean isCoup) {
        showLoadingDailog();
        // isCoup is always true here, since onClick is the only caller and passes true.
        HomeApi.buyItem(this, 1, signGoods.getId(), isCoup, 16, getHttpResponseHandler(this, "onBuy"));
    }

    public void onBuy(String content, Integer code) {
        closeLoadingDialog();
        if (code == HttpURLConnection.HTTP_OK) {
            Result<State> result = handleRequestSuccess(content, new TypeReference<Result<State>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                State state = result.getData();
                // Status 1 means statusDesc carries the URL to open; any other status means it is
                // a message to show.
                int stateId = state.getStatus();
                String str = state.getStatusDesc();
                if (stateId == 1)
                    jumpActivity(str);
                else
                    showTip(state.getStatusDesc());
            } else
                showTip(result.getMsg());
        } else
            showTip(content);
    }

    private void jumpActivity(String url) {
        // An empty or missing URL opens nothing and shows no message.
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(this, WebShowActivity.class);
            intent.putExtra("from", "insite");
            intent.putExtra("url", url);
            intent.putExtra("appShare", signGoods.getAppShare());
            startActivity(intent);
        }
    }
}
