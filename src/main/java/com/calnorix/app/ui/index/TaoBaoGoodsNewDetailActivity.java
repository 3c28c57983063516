/*
 * Shows one Taobao goods item: init sets up the WebView, reads the goods id, activity flag, rebate
 * URL and source from the intent, then requests the rebate URL and the goods detail, whose success
 * fills the header views. The fields goods, goodsItemExt and appShare stay null until that detail
 * arrives, and the buy, share and collect paths read them. Bound clicks reach onClick, which
 * routes by view id. A buy needs login and loaded goods; clickBuy creates GoodsHelper on first use
 * and either runs the one-yuan request or hands the goods to the helper, whose onDealGoodsBuy
 * callback fetches the buy state.
 */
package com.calnorix.app.ui.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.Constants;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.api.GoodsApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.index.GoodsDetail;
import com.calnorix.app.bean.index.OneYuan;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.bean.index.TaoBaoItemExt;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.SharePanel;
import com.calnorix.app.ui.common.WXSharePanel;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.MallDialog;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.ImageLoaderUtils;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 淘宝商品详情
 */
public class TaoBaoGoodsNewDetailActivity extends BaseActivity implements LoadingUI.OnLoadingRefresh, GoodsHelper.GoodsHelperInterface {

    @InjectView(R.id.webview) WebView webview;

    @InjectView(R.id.loadingUI) LoadingUI loadingUI; // 网络繁忙提示框
    /**
     * Created only in onDealGoodsBuy when the buy state has no data; the delayed thread, the buy
     * failure handler and safeClose all check it for null first.
     */
    MallDialog mallDialog;
    /**
     * Timer thread started when the rebate URL request succeeds; it sleeps three seconds, then on
     * the UI thread dismisses mallDialog if one exists and the activity is still alive.
     */
    Thread thread;
    /**
     * Built on the first showWxShare call and reused afterwards, so its listener is registered
     * only once.
     */
    WXSharePanel wxSharePanel;
    /**
     * Created on the first clickBuy that passes the login and goods checks; onDealGoodsBuy
     * dereferences it, so the buy callback relies on that order.
     */
    GoodsHelper goodsHelper;

    @InjectView(R.id.btnRight) ImageButton btnRight;
    @InjectView(R.id.tvCollect) TextView tvCollect;
    @InjectView(R.id.tvTitle) TextView tvTitle;
    @InjectView(R.id.tvGoodsTitle) TextView tvGoodsTitle;

    @InjectView(R.id.tvPrice) TextView tvPrice;
    @InjectView(R.id.tvOldPrice) TextView tvOldPrice;
    @InjectView(R.id.tvManZeng) TextView tvManZeng;
    @InjectView(R.id.llPrice) LinearLayout llPrice;
    @InjectView(R.id.tvStartTime) TextView tvStartTime;
    @InjectView(R.id.tvRemindMe) TextView tvRemindMe;
    @InjectView(R.id.tvShare) TextView tvShare;
    @InjectView(R.id.tvBaoyou) TextView tvBaoyou;

    @InjectView(R.id.tvCoupon) TextView tvCoupon;
    @InjectView(R.id.tvFan) TextView tvFan;
    @InjectView(R.id.tvFanPercent) TextView tvFanPercent;
    @InjectView(R.id.tvQiangNum) TextView tvQiangNum;
    @InjectView(R.id.tvFanHouJia) TextView tvFanHouJia;


    @InjectView(R.id.ivPic) ImageView ivPic;
    @InjectView(R.id.tvDes) TextView tvDes;

    @InjectView(R.id.tvShareBuy) TextView tvShareBuy;
    @InjectView(R.id.tvGoView) TextView tvGoView;
    @InjectView(R.id.tvGoBuy) TextView tvGoBuy;
    @InjectView(R.id.tvOut) TextView tvOut;

    boolean isAct = false; // 是否是活动
    /**
     * Intent extra, default 0; a collect click overwrites it with the loaded goods' id whenever
     * goods is set.
     */
    int goodsId;

    /**
     * Intent extra, default 0, sent with the goods detail request.
     */
    private int jumpFrom;

    /**
     * Address requested by dialogShow; null when the intent carries no such extra.
     */
    private String fanURL;


    /**
     * Null until a detail response carries a Taobao item, and reset to null when a later response
     * lacks one.
     */
    TaoBaoGoods goods;
    TaoBaoItemExt goodsItemExt;
    /**
     * Supplies texts, image and link for both share panels; the top-right panel opens only when it
     * is set, the WeChat panel only when goodsItemExt is set too.
     */
    AppShare appShare;

    /**
     * Sets the layout that holds the views the fields above are bound to.
     */
    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_taobao_goods_detail_new);
    }

    /**
     * Prepares the views, reads the launch extras and starts both requests; the extras are read
     * before dialogShow and getGoodsDetail because both send them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        btnRight.setBackgroundResource(R.drawable.selector_icon_setting_user);

        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);//中间加一横线
        //加载js等未知URL
        webview.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading any navigation itself, and nothing
            // here loads it instead, so links in the page do nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                RnToast.showToast(TaoBaoGoodsNewDetailActivity.this, description);
            }
        });
        // 可以支持js
        webview.getSettings().setJavaScriptEnabled(true);
        // 可以使用局部缓存
        webview.getSettings().setDomStorageEnabled(true);
        // 扩大比例的缩放
        webview.getSettings().setUseWideViewPort(true);
        // 自适应屏幕
        webview.getSettings().setLoadWithOverviewMode(true);
        // 缓存设置
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, hence the version check; the mode lets
        // secure pages also load resources over plain HTTP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        Intent intent = getIntent();
        // Missing extras fall back to 0, false, null and 0 in turn.
        goodsId = intent.getIntExtra("goodsId", 0);
        isAct = intent.getBooleanExtra("isAct", false);
        fanURL=intent.getStringExtra("fanURL");
        jumpFrom = intent.getIntExtra("jumpFrom", 0);

        dialogShow();
        getGoodsDetail();
    }

    /**
     * Returns false once the activity is finishing or destroyed; isDestroyed needs API 17, so on
     * older devices the check is skipped and the result is always true, even while finishing.
     */
    protected boolean isValidContext(TaoBaoGoodsNewDetailActivity activity) {
        if (Build.VERSION.SDK_INT >= 17 && (activity.isFinishing() || activity.isDestroyed())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests fanURL behind a loading dialog that onFinish closes; the response body is not read,
     * and success only starts the timer that later dismisses mallDialog.
     */
    private void dialogShow() {
        GoodsApi.getByPath(this, fanURL, new HttpResponseHandler(){
            @Override
            public void onStart() {
                showLoadingDialog("正在获取购买地址...");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // 3秒后关闭提示框
                thread = new Thread() {
                    public void run() {
                        try {
                            sleep(3000);
                            // The dismissal is posted to the UI thread because dialogs are touched
                            // only there; the checks cover a dialog never created and an activity
                            // already gone.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mallDialog != null && isValidContext(TaoBaoGoodsNewDetailActivity.this)) {
                                        mallDialog.dismiss();
                                    }
                                }
                            });
                        } catch (Exception ex) {
                        }
                    }
                };
                thread.start();
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Fetches the detail for goodsId, isAct and jumpFrom, moving loadingUI from doing to ok or to
     * a retry state; onRefreshTry calls it again when the user retries.
     */
    protected void getGoodsDetail() {

        GoodsApi.getGoodsDetail(this, goodsId, isAct, jumpFrom, new HttpResponseHandler() {

            @Override
            public void onStart() {
                loadingUI.showDoing();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Result<GoodsDetail> result = handleRequestSuccess(new String(response), new TypeReference<Result<GoodsDetail>>() {
                });
                // A response with no data, or data with no Taobao item, leaves goods null and
                // shows the data retry view.
                goods = result.getData() == null ? null : result.getData().getTaobaoItem();
                if (goods != null) {
                    // The server's int flag maps to a boolean: 1 gives true, any other value such
                    // as 0 gives false.
                    if (goods.getAppGoodsInfo().getLat() == 1) {
                        goods.setLat(true);
                    } else {
                        goods.setLat(false);
                    }
                    // Shown as the twin TaoBaoGoodsDetailActivity shows it.
                    goodsItemExt = result.getData().getTaobaoItemExt();
                    appShare = goods.getAppShare();
                    loadingUI.loadingResult("ok");
                    ImageLoaderUtils.displayImageWithOptions(goods.getAppShowPicUrl310(), ivPic,
                            ImageLoaderUtils.buildDisplayOptions(R.mipmap.share_default_icon));
                    tvTitle.setText(goods.getCustomTitle());
                    tvGoodsTitle.setText(goods.getCustomTitle());
                    tvPrice.setText(goods.getLiQuPrice());
                    tvOldPrice.setText(goods.getOldPrice());
                    // The rebate is joined to the prefix by plain string concatenation, unlike the
                    // PRICE_FROMAT formatting used in the buy dialog text.
                    tvFan.setText("返" + goods.getBackFanli());
                    tvFanPercent.setText(goods.getFanliRate());
                } else {
                    loadingUI.showTry(loadingUI.TYPE_DATA);
                }
            }

            @Override
            protected void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                loadingUI.showTry(loadingUI.TYPE_NETWORK);
            }
        });
    }

    // 购买
    @Override
    public void onDealGoodsBuy(int buyWhat, int goodsId, boolean needFan) {
        // Asks the server for the buy state with the helper's jump source, the share flag and the
        // goods' item status, so goodsHelper and goods must already be set when this callback
        // runs.
        GoodsApi.getItemDetailBuy(this, goodsId, buyWhat, goodsHelper.getAppJumpFrom(), needFan, goods.getItemStatue(), new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Result<State> apiResult = handleRequestSuccess(new String(response), new TypeReference<Result<State>>() {
                });
                // With a buy state, the helper opens the buy page or tells the state. Otherwise the
                // server's message is shown, and the cross-screen dialog with the goods' rebate
                // always follows.
                if (apiResult.getData() != null) {
                    goodsHelper.onBuyDeal(new String(response), statusCode);
                } else {
                    RnToast.showToast(TaoBaoGoodsNewDetailActivity.this, apiResult.getMsg());
                    mallDialog = new MallDialog(TaoBaoGoodsNewDetailActivity.this);
                    mallDialog.show("此商品跨屏买更优惠，可返" + Constants.PRICE_FROMAT.format(goods.getBackFanli()) + "元", "分享跨屏买+5%");
                    mallDialog.setTitle("");
                    // Dismissing the dialog finishes the activity, so the user leaves the screen
                    // after seeing the offer.
                    mallDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }

            @Override
            protected void onFailure(Throwable throwable) {
                // The dialog is shown again only if an earlier dataless response created it and
                // the activity is alive; otherwise the failure shows nothing.
                if (mallDialog != null && isValidContext(TaoBaoGoodsNewDetailActivity.this)) {
                    mallDialog.show("此商品跨屏买更优惠，可返" + Constants.PRICE_FROMAT.format(goods.getBackFanli()) + "元", "分享跨屏买+5%");
                }

            }
        });
    }

    /**
     * Opens login for result with request code 2; clickBuy calls it when the user is not logged
     * in.
     */
    @Override
    public void onDealGoodsGoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 2);
    }

    // 重新获取商品详情
    @Override
    public void onRefreshTry() {
        getGoodsDetail();
    }

    boolean isStop = false;

    @Override
    protected void onDestroy() {
        isStop = true;
        super.onDestroy();
    }

    // 马上抢购或一元购
    protected void clickBuy(boolean isOneYuan) {
        // 如果还没登陆
        if (!LQApplication.isLoggedIn()) {
            // Login is checked before goods, so a logged-out user is sent to login even before the
            // detail loads.
            RnToast.showToast(this, "请先登录哦~~~");
            onDealGoodsGoLogin();
            return;
        }
        // 没有商品时不处理
        if(goods == null){
            return;
        }
        // 初始化购买工具
        if (goodsHelper == null) {
                goodsHelper = new GoodsHelper(this, this);
        }

        // The one-yuan path needs both the goods flag and the caller's request; oneYuanBuy
        // re-enters with false, so the second pass always takes the normal branch, e.g. a one-yuan
        // item needing no share ends in dealTaoBaoGoodsBuy.
        if(goods.isIsOneYuan()&&isOneYuan){
            oneYuanBuy();
        }else{
            // 一般商品
            goods.setNeedShare(false);
            goodsHelper.dealTaoBaoGoodsBuy(goods,true);
        }
    }

    //一元购
    private void oneYuanBuy(){//返回跳转淘宝url
        // Any non-OK code or empty data shows the server message; a failed request shows a fixed
        // toast, and neither opens a share or a buy.
        GoodsApi.getOneYuanBuy(this,goods.getId(),new HttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Result<OneYuan> result = handleRequestSuccess(new String(response), new TypeReference<Result<OneYuan>>() {
                });
                // 需要分享时先分享, 否则按一般商品购买
                if (Result.OK_CODE == result.getCode() && result.getData() != null) {
                    if (result.getData().isShare()) {
                        showWxShare(true);
                    } else {
                        clickBuy(false);
                    }
                } else {
                    RnToast.showToast(TaoBaoGoodsNewDetailActivity.this, result.getMsg());
                }
            }

            @Override
            protected void onFailure(Throwable throwable) {
                RnToast.showToast(TaoBaoGoodsNewDetailActivity.this,"获取购买地址失败");
            }


        });
    }

    // 收藏商品
    private void collectGoods() {

        // goodsId fills both id arguments; onClick refreshes it from goods first, so before the
        // detail loads the id from the intent is sent.
        GoodsApi.collectGoods(TaoBaoGoodsNewDetailActivity.this, goodsId, false, goodsId, new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingDialog("正在收藏商品...");
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Result<State> result = handleRequestSuccess(new String(response), new TypeReference<Result<State>>() {
                });
                // Any code other than OK_CODE shows the server message and leaves the button
                // unchanged, so it can be tapped again.
                if (Result.OK_CODE != result.getCode()) {
                    RnToast.showToast(TaoBaoGoodsNewDetailActivity.this, result.getMsg());
                    return;
                }
                RnToast.showToast(TaoBaoGoodsNewDetailActivity.this, "收藏成功");
                // On success the icon and text change and the button is disabled, blocking a
                // repeat from this screen.
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_follow_on, 0, 0);
                tvCollect.setText("已收藏");
                tvCollect.setEnabled(false);
            }
        });
    }

    // 把HTML链接替换为自定义的点击链接
    protected void setTvUrlLinkClick() {
        // LinkMovementMethod lets ClickableSpans in a TextView receive taps.
        tvDes.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tvDes.getText();
        // Plain text has no spans, so only Spannable text is rebuilt.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tvDes.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();//should clear old spans
            // clearSpans dropped every span, styles included, so only links come back; each keeps
            // the range read from the old text, e.g. a link over characters 5 to 12 becomes a
            // MyURLSpan over 5 to 12.
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvDes.setText(style);
        }
    }

    /**
     * Opens its stored URL with an ACTION_VIEW intent and lets the system pick the app.
     */
    private class MyURLSpan extends ClickableSpan {

        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mUrl));
            startActivity(intent);
        }

    }

    /**
     * Routes every bound view by id: four views all call clickBuy(true), and tvShareBuy and
     * tvShare act alike, sharing when logged in or opening login with code 9.
     */
    @OnClick({R.id.btnLeft, R.id.tvShareBuy, R.id.tvGoView, R.id.tvGoBuy, R.id.tvOut, R.id.btnRight, R.id.tvCollect, R.id.tvRemindMe, R.id.tvShare,R.id.tvCoupon})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnLeft:
                safeClose();
                break;
            case R.id.tvShareBuy:
                if (LQApplication.isLoggedIn()) {
                    showWxShare(false);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 9);
                }
                break;

            case R.id.tvCollect:
                // Without loaded goods the intent's goodsId is collected unchanged.
                if (goods != null)
                    goodsId = goods.getId();
                collectGoods();
                break;
            case R.id.tvGoView:
            case R.id.tvOut:
            case R.id.tvGoBuy:
            case R.id.tvCoupon:
                clickBuy(true);
                break;
            case R.id.btnRight:
                // The panel is skipped while appShare is null, e.g. before the detail loads.
                if (appShare != null) {
                    SharePanel dialog = new SharePanel(this);
                    dialog.share(appShare.getShareTitle(), appShare.getShareSubTitle(), appShare.getShareImg(), appShare.getShareUrl());
                }

                break;
            case R.id.tvRemindMe:
                if (LQApplication.isLoggedIn()) {
                    remindMe();
                } else {
                    // Logged-out users go to login with code 16.
                    startActivityForResult(new Intent(this, LoginActivity.class), 16);
                }
                break;

            case R.id.tvShare:
                if (LQApplication.isLoggedIn()) {
                    showWxShare(false);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 9);
                }

                break;
            default:
                break;
        }

    }


    /**
     * Closes the loading dialog, drops the mallDialog and thread references, then closes the
     * screen; the timer thread keeps running, and if mallDialog was dropped here its later
     * callback finds it null and does nothing.
     */
    private void safeClose() {
        closeLoadingDialog();
        if (mallDialog != null && isValidContext(TaoBaoGoodsNewDetailActivity.this)) {
            mallDialog = null;
        }
        if (thread != null) {
            thread = null;
        }
        close();
    }

    // 提醒我
    protected void remindMe() {

        // Asks for a reminder on goodsId; success clears the drawable, shows 已预约 and disables the
        // view, while a non-OK code only shows the server message.
        GoodsApi.pushGoods(this, goodsId, isAct, new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingDialog("请稍候...");
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Result<State> result = handleRequestSuccess(new String(response), new TypeReference<Result<State>>() {
                });
                if (Result.OK_CODE != result.getCode()) {
                    RnToast.showToast(TaoBaoGoodsNewDetailActivity.this, result.getMsg());
                    return;
                }
                tvRemindMe.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvRemindMe.setText("已预约");
                tvRemindMe.setEnabled(false);
                RnToast.showToast(TaoBaoGoodsNewDetailActivity.this, "预约成功~");
            }
        });
    }

    /**
     * The panel and listener are created once; the listener reads goods and isAct when a share
     * succeeds, so it reports whatever goods this screen holds at that moment.
     */
    final void showWxShare(boolean isBuy) {

        if (wxSharePanel == null) {
            wxSharePanel = new WXSharePanel(this, new WXSharePanel.WXShareListener() {

                @Override
                public void onShareSuccess() {
                    // The share is reported so that the goods can be bought with the extra rebate.
                    GoodsApi.setGoodsShare(TaoBaoGoodsNewDetailActivity.this, goods.getId(), isAct, true,
                            wxSharePanel.getShareType(), getHttpResponseHandler());
                }
            });
        }
        // Nothing is shown until goodsItemExt and appShare have been set.
        if (goodsItemExt != null && appShare != null) {

            wxSharePanel.show(goodsItemExt.getShareTitle(), appShare.getShareTitle(), appShare.getShareSubTitle(), appShare.getShareImg(), appShare.getShareUrl());
        }

    }


}
