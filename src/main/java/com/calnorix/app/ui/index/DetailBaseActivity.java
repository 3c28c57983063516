/*
 * Shared detail screen for isAct goods and regular goods. It sets the detail layout and prepares
 * the title button, the struck-through old price, the loading/error view and the pull-to-refresh
 * scroll view. Loading the goods and buying are left to subclasses. Retrying from the error view
 * and pulling down both call getGoodsDetail. remindMe sends the reminder request for goodsId and
 * isAct and then either points the user to settings or shows the status text. Login results resume
 * buying, reload the details or resend the reminder. setTvUrlLinkClick makes links in the
 * description open through UIHelper.showH5.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.R;
import com.calnorix.app.api.GoodsApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.common.WXSharePanel;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.LQScrollView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.setting.SettingActivity;
import com.calnorix.app.ui.user.LoginActivity;
import com.alibaba.fastjson.TypeReference;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 激活、商品详情，公用的Activity
 */
public abstract class DetailBaseActivity extends BaseActivity implements OnRefreshListener2<ScrollView>,
        LoadingUI.OnLoadingRefresh, GoodsHelper.GoodsHelperInterface {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.btnRight)
    ImageButton btnRight;

    @InjectView(R.id.ivPic)
    ImageView ivPic;

    @InjectView(R.id.ivYouHuiQuan)
    ImageView ivYouHuiQuan;

    @InjectView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;

    @InjectView(R.id.tvRemindMe)
    TextView tvRemindMe;

    @InjectView(R.id.tvPrice)
    TextView tvPrice;

    @InjectView(R.id.tvOldPrice)
    TextView tvOldPrice;

    @InjectView(R.id.tvFlMoney)
    TextView tvFlMoney;

    @InjectView(R.id.tvFlPercent)
    TextView tvFlPercent;

    @InjectView(R.id.llNoStart)
    LinearLayout llNoStart;

    @InjectView(R.id.llBuyShare)
    LinearLayout llBuyShare;

    @InjectView(R.id.llBuy)
    LinearLayout llBuy;

    @InjectView(R.id.llOut)
    LinearLayout llOut;

    @InjectView(R.id.btnBuy)
    TextView btnBuy;

    @InjectView(R.id.line)
    View line;

    @InjectView(R.id.tvDes)
    TextView tvDes;

    /** 错误、加载页面 */
    @InjectView(R.id.loadingUI)
    LoadingUI loadingUI;

    /** 滚动控件 */
    @InjectView(R.id.sc)
    LQScrollView sc;

    /** 满xx减xx */
    @InjectView(R.id.tvManZeng)
    TextView tvManZeng;

    /** 抢光了 */
    @InjectView(R.id.llOutState)
    LinearLayout llOutState;

    /** 没开始 */
    @InjectView(R.id.llNoStartState)
    LinearLayout llNoStartState;
    /** 未激活头部-开始日期 */
    @InjectView(R.id.tvStartDate)
    TextView tvStartDate;

    /** 未激活头部-开始时间 */
    @InjectView(R.id.tvStartTime)
    TextView tvStartTime;

    @InjectView(R.id.ivShopIcon)
    ImageView ivShopIcon;

    /** 分享 */
    protected WXSharePanel wxSharePanel;
    /** 商品信息的帮助类 */
    protected GoodsHelper goodsHelper;

    /** 第一个Activity到的状态 */
    protected int jumpFrom;

    /** 分享信息 */
    protected AppShare appShare;
    /** 区分激活商品（true）和商品（false） */
    protected boolean isAct = false;
    /** 商品Id */
    protected int goodsId;

    /**
     * The layout is set here because the injected fields need its ids to exist.
     */
    @Override
    protected void onPreInject() {
        // Calling super.setContentView directly bypasses any setContentView override in this class
        // or its subclasses.
        super.setContentView(2130968622);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        btnRight.setBackgroundResource(2130903091);
        // setFlags replaces the paint's flags instead of adding to them, so anti-aliasing is set
        // again next to the strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Retry taps on the error view reach onRefreshTry and reload the details.
        loadingUI.setOnLoadingRefresh(this);
        // 下拉刷新
        sc.init(this, Mode.PULL_FROM_START, this);
    }

    /**
     * Every reload path calls this: retry taps, pull-down and request code 9.
     */
    protected abstract void getGoodsDetail();

    /** 点击购买 */
    protected abstract void clickBuy(boolean isGoLogin);

    /**
     * 提醒我
     */
    protected void remindMe() {
        // The loading dialog opens on start and closes on finish, whether the request succeeded or
        // failed.
        GoodsApi.pushGoods(this, goodsId, isAct, new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The response bytes are decoded with the platform default charset before they are
                // parsed into Result<State>.
                Result<State> result = handleRequestSuccess(new String(response), new TypeReference<Result<State>>() {
                });
                if (Result.OK_CODE == result.getCode()) {
                    State status = result.getData();
                    // push_switch counts as on when unset, so the settings prompt appears only
                    // once a false value has been stored.
                    boolean pushSwitch = (Boolean) SharedPrefsUtils.getValue(DetailBaseActivity.this, "push_switch",
                            true);
                    // 如果提醒状态是开启，而且提醒总开关是关闭。
                    if (!pushSwitch && status.getStatus() == 1) {
                        // Only the right button acts, and it opens SettingActivity; the left
                        // button just closes the dialog.
                        DialogBuilder.showDialog(DetailBaseActivity.this, status.getStatusDesc() + "请打开推送通知开关", "知道了",
                                "去设置", DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {

                                    @Override
                                    public void onRightClick() {
                                        startActivity(new Intent(DetailBaseActivity.this, SettingActivity.class));
                                    }

                                    @Override
                                    public void onLeftClick() {
                                    }
                                });
                    } else {
                        // Reached when the switch is on, or when the status is anything other than
                        // 1.
                        showTip(status.getStatusDesc());
                    }
                } else {
                    // A non-OK code shows the server's message instead of a status.
                    showTip(result.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleRequestFail(error);
            }

            @Override
            public void onStart() {
                showLoadingDailog();
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        });
    }

    // ------------------------------------------- 接口回调 --------------------------------------------
    @Override
    public void onDealGoodsGoLogin() {
        // Request code 2 is matched in onActivityResult, which resumes buying once login returns
        // RESULT_OK.
        startActivityForResult(new Intent(DetailBaseActivity.this, LoginActivity.class), 2);
    }

    @Override
    public void onRefreshTry() {
        getGoodsDetail();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        getGoodsDetail();
    }

    /**
     * Left empty because the scroll view was set up with PULL_FROM_START only.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK skips all the resume actions below.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case 2:
                // 登录返回后继续购买
                clickBuy(true);
                break;
            case 9:
                // The loading dialog is shown before the details are fetched again.
                showLoadingDailog();
                getGoodsDetail();
                break;
            case 16:
                remindMe();
                break;
        }
        // super still runs for every OK result, handled code or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置tvDes中URL的点击事件
     */
    protected void setTvUrlLinkClick() {
        // Set even when no links are found, so the description stays clickable for spans added
        // later.
        tvDes.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tvDes.getText();
        // Only Spannable text can carry URLSpans; plain text is left unchanged.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tvDes.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes every span from the copy, including non-link styling, before the
            // replacements are added.
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(this, url.getURL());
                // Each new span uses the start and end read from the original text, so a link over
                // characters 10 to 25 stays at 10 to 25.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The rebuilt text replaces the old one, so taps no longer start URLSpan's default
            // intent.
            tvDes.setText(style);
        }
    }

    /**
     * 商品描述的URL
     */
    static class MyURLSpan extends ClickableSpan {
        private String mUrl;
        /**
         * The span holds the activity for as long as it remains in tvDes's text.
         */
        private final DetailBaseActivity activity;

        MyURLSpan(DetailBaseActivity activity, String url) {
            this.activity = activity;
            this.mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // The tap opens the span's original URL through UIHelper.showH5.
            UIHelper.showH5(activity, mUrl);
        }
    }

}
