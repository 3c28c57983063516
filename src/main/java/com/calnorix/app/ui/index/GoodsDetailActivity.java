/*
 * Shows one goods item loaded from the server and runs its buy, reminder and share actions. init
 * reads the goods id and flags from the launching intent and requests the detail. onGoodsDetail
 * fills the views, picks the bottom bar from the item status, and stores the item in goods, which
 * the buy, coupon and share paths read later. Buying goes through GoodsHelper, which works with
 * this activity through the GoodsHelperInterface methods, and onBuy hands the server's reply back
 * to the helper by status. Actions that need a logged-in user start LoginActivity with a request
 * code, and onActivityResult resumes the matching action when the login returns RESULT_OK.
 */
package com.calnorix.app.ui.index;

import java.net.HttpURLConnection;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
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
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.GoodsApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.index.GoodsDetail;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.SharePanel;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.DialogBuilder.DialogBuilderListener;
import com.calnorix.app.ui.custom.LQScrollView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.setting.SettingActivity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import java.util.HashMap;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView>,
        LoadingUI.OnLoadingRefresh, GoodsHelper.GoodsHelperInterface {

    /**
     * The injected fields are package-visible because the view injector in this package assigns
     * them directly, so making one private would break that assignment.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_right)
    ImageButton btnRight;
    @InjectView(R.id.iv_pic)
    ImageView ivPic;
    @InjectView(R.id.iv_you_hui_quan)
    ImageView ivYouHuiQuan;
    @InjectView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @InjectView(R.id.tv_remind_me)
    TextView tvRemindMe;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_old_price)
    TextView tvOldPrice;
    @InjectView(R.id.tv_fl_money)
    TextView tvFlMoney;
    @InjectView(R.id.tv_fl_percent)
    TextView tvFlPercent;
    @InjectView(R.id.ll_no_start)
    LinearLayout llNoStart;
    @InjectView(R.id.ll_buy_share)
    LinearLayout llBuyShare;
    @InjectView(R.id.ll_buy)
    LinearLayout llBuy;
    @InjectView(R.id.ll_out)
    LinearLayout llOut;
    /**
     * btnBuy holds the tv_buy view, which is a TextView despite the field's name.
     */
    @InjectView(R.id.tv_buy)
    TextView btnBuy;
    @InjectView(R.id.v_line)
    View line;
    @InjectView(R.id.tv_des)
    TextView tvDes;
    @InjectView(R.id.loadingUI)
    LoadingUI loadingUI;
    @InjectView(R.id.sc)
    LQScrollView sc;
    @InjectView(R.id.tv_man_zeng)
    TextView tvManZeng;
    @InjectView(R.id.ll_out_state)
    LinearLayout llOutState;
    @InjectView(R.id.ll_no_start_state)
    LinearLayout llNoStartState;
    @InjectView(R.id.tv_start_date)
    TextView tvStartDate;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;

    /**
     * goodsId comes from the "goodsId" extra and is 0 when that extra is absent. It is sent with
     * every detail, buy, reminder and share request.
     */
    int goodsId;
    /**
     * appShare stays null until a loaded item supplies it. The btn_right share runs only when
     * appShare is non-null, and goodsShare reads it too.
     */
    private AppShare appShare;
    /**
     * goodsHelper is created on the first buy click that finds goods loaded and is reused after
     * that. onBuy hands server replies to it.
     */
    private GoodsHelper goodsHelper;
    /**
     * goods is null until a detail reply carries an item, and clickBuy does nothing while it is
     * null.
     */
    private TaoBaoGoods goods;
    /**
     * isAct is read from the "isAct" extra with default false, and is passed to the detail,
     * reminder and share requests.
     */
    boolean isAct = false;
    /**
     * jumpFrom is read from the "jumpFrom" extra with default 0, and is passed to the detail and
     * buy requests.
     */
    private int jumpFrom;

    /**
     * Supplies the layout whose ids the injector looks up. Every one of those lookups is required,
     * so this layout must contain all of them.
     */
    @Override
    protected void onPreInject() {
        this.setContentView(R.layout.activity_goods_detail);
    }

    /**
     * The extras must be read before getGoodsDetail runs, because that request sends goodsId,
     * isAct and jumpFrom.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        btnRight.setBackgroundResource(R.drawable.icon_share_top);
        // setFlags replaces all existing paint flags, so anti-aliasing is set again along with the
        // strike-through used for the original price.
        tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG/* 中横线标记 */);
        loadingUI.setOnLoadingRefresh(this);
        sc.init(this, Mode.PULL_FROM_START, this);

        Intent intent = getIntent();
        goodsId = intent.getIntExtra("goodsId", 0);
        isAct = intent.getBooleanExtra("isAct", false);
        jumpFrom = intent.getIntExtra("jumpFrom", 0);
        getGoodsDetail();
    }

    /**
     * The first load, the retry and the pull refresh all send this same request, and its reply
     * arrives in onGoodsDetail.
     */
    private void getGoodsDetail() {
        GoodsApi.getGoodsDetail(this, goodsId, isAct, jumpFrom, getHttpResponseHandler(this, "onGoodsDetail"));
    }

    /**
     * Called from loadingUI's retry, which init registers. It reloads with the same extras as
     * before.
     */
    @Override
    public void onRefreshTry() {
        getGoodsDetail();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        getGoodsDetail();

    }

    /**
     * Left empty because init enables only PULL_FROM_START, so only the pull-down callback is
     * used.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
    }

    /**
     * Handles every detail reply, so it first closes both the loading dialog and the pull header.
     * A non-200 status or a result code other than OK shows "fail" in loadingUI. A missing detail
     * or a missing item shows the not-found message instead.
     */
    public void onGoodsDetail(String response, Integer statusCode) {
        closeLoadingDialog();
        sc.onRefreshComplete(true, null); // 隐藏下拉刷新头部

        if (statusCode == HttpURLConnection.HTTP_OK) {
            Result<GoodsDetail> result = handleRequestSuccess(response, new TypeReference<Result<GoodsDetail>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                GoodsDetail goodsDetail = result.getData();
                if (goodsDetail != null) {
                    // goods is replaced on every successful reply, even when the new item is null.
                    // A later reply without an item therefore leaves goods null and turns off the
                    // buy clicks.
                    goods = goodsDetail.getTaobaoItem();
                    if (goods != null) {
                        // loadingResult gets "ok" here, while the other branches give it "fail" or
                        // a message to show.
                        loadingUI.loadingResult("ok");
                        // 图片
                        ImageLoaderUtils.displayImageWithOptions(goods.getAppShowPicUrl310(), ivPic, ImageLoaderUtils.buildDisplayOptions(R.drawable.icon_loading_310));
                        // title
                        tvTitle.setText(goods.getCustomTitle());
                        // 商品标题
                        String detailTitle = goods.getDetailTitle();
                        // A non-empty detail title is rendered as HTML. An empty one falls back to
                        // the plain custom title that the header also shows.
                        if (!StringUtils.isEmpty(detailTitle)) {
                            tvGoodsTitle.setText(Html.fromHtml(detailTitle));
                        } else {
                            tvGoodsTitle.setText(goods.getCustomTitle());
                        }
                        // 是否有优惠券
                        if (goods.isHasTicket()) {
                            ivYouHuiQuan.setVisibility(View.VISIBLE);
                        } else {
                            ivYouHuiQuan.setVisibility(View.GONE);
                        }
                        // 价格
                        tvOldPrice.setText("￥" + com.ys.androidutils.FormatUtils.formatFloat(goods.getPrice()));
                        // The original price is a formatted float with a currency sign in front,
                        // while the current price is shown as the server's string unchanged.
                        tvPrice.setText(goods.getLiQuPrice());
                        // 返利金额
                        if (goods.getBackFanli() > 0) {
                            // A rebate above 0 is shown after 返. Zero or a negative value takes
                            // the else branch and hides it.
                            tvFlMoney.setVisibility(View.VISIBLE);
                            tvFlMoney.setText("返" + goods.getBackFanli());
                        } else {
                            // INVISIBLE, unlike GONE, keeps the view's space, so the price row
                            // keeps its layout when there is no rebate.
                            tvFlMoney.setVisibility(View.INVISIBLE);
                        }
                        // 是否满赠
                        if (goods.isTagManzeng()) {
                            tvManZeng.setVisibility(View.VISIBLE);
                        } else {
                            tvManZeng.setVisibility(View.GONE);
                        }
                        // 返利比例
                        String fanliRate = goods.getFanliRate();
                        if (!StringUtils.isEmpty(fanliRate)) {
                            tvFlPercent.setVisibility(View.VISIBLE);
                            tvFlPercent.setText("返" + fanliRate);
                        } else {
                            tvFlPercent.setVisibility(View.INVISIBLE);
                        }
                        // itemStatue picks the bottom bar: 0 for not started, 1 for buyable and 2
                        // for sold out, as the inline comments mark. Any other value leaves the
                        // bars, colours and state panels as the layout or the previous load left
                        // them.
                        int itemStatue = goods.getItemStatue();
                        if (itemStatue == 0) {
                            // 未开始
                            tvRemindMe.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            llBuy.setVisibility(View.GONE);
                            llBuyShare.setVisibility(View.GONE);
                            llNoStart.setVisibility(View.VISIBLE);
                            llOut.setVisibility(View.GONE);
                            tvStartDate.setText(goods.getStartMD());
                            tvStartTime.setText(goods.getStartHM() + "开抢");
                            // 颜色
                            int color = getResources().getColor(R.color.gray_content);
                            tvFlMoney.setTextColor(color);
                            tvFlPercent.setTextColor(color);
                            tvFlPercent.setBackgroundResource(R.drawable.icon_bg_white_cycle);
                            llNoStartState.setVisibility(View.VISIBLE);
                            llOutState.setVisibility(View.GONE);
                            tvManZeng.setTextColor(getResources().getColor(R.color.gray_content));
                            tvManZeng.setBackgroundResource(R.drawable.icon_bg_white_cycle);
                        } else if (itemStatue == 1) {
                            // 可购买
                            llOut.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            tvRemindMe.setVisibility(View.GONE);
                            llNoStart.setVisibility(View.GONE);
                            llBuy.setEnabled(true);
                            // 颜色
                            int color = getResources().getColor(R.color.red_classical_c);
                            tvFlMoney.setTextColor(color);
                            tvFlPercent.setTextColor(color);
                            tvFlPercent.setBackgroundResource(R.drawable.icon_bg_red_cycle);

                            // share
                            if (goods.isNeedShare()) {
                                btnBuy.setVisibility(View.GONE);
                                llBuyShare.setVisibility(View.VISIBLE);
                                llBuy.setVisibility(View.GONE);
                            } else {
                                btnBuy.setVisibility(View.VISIBLE);
                                llBuyShare.setVisibility(View.GONE);
                                llBuy.setVisibility(View.GONE);
                            }
                            llNoStartState.setVisibility(View.GONE);
                            llOutState.setVisibility(View.GONE);
                            tvManZeng.setTextColor(getResources().getColor(R.color.red_classical_c));
                            tvManZeng.setBackgroundResource(R.drawable.icon_bg_red_cycle);
                        } else if (itemStatue == 2) {
                            // 已抢光
                            tvRemindMe.setVisibility(View.GONE);
                            llBuyShare.setVisibility(View.GONE);
                            llBuy.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            llNoStart.setVisibility(View.GONE);
                            llOut.setVisibility(View.VISIBLE);
                            // 颜色
                            int color = getResources().getColor(R.color.gray_light_ddd);
                            tvFlMoney.setTextColor(color);
                            tvFlPercent.setTextColor(color);
                            tvFlPercent.setBackgroundResource(R.drawable.icon_bg_gray_cycle);
                            llNoStartState.setVisibility(View.GONE);
                            llOutState.setVisibility(View.VISIBLE);

                        }
                        // btnRight is only ever made visible here and is never hidden, so a reply
                        // without share data leaves its visibility as it was.
                        appShare = goods.getAppShare();
                        if (appShare != null) {
                            btnRight.setVisibility(View.VISIBLE);
                        }

                        String editorNote = goods.getEditorNote();
                        if (!StringUtils.isEmpty(editorNote)) {
                            tvDes.setVisibility(View.VISIBLE);
                            tvDes.setText(Html.fromHtml(editorNote));
                            // This must follow setText, because setTvUrlLinkClick rewrites the
                            // spans of the text already in tvDes.
                            setTvUrlLinkClick();

                        } else {
                            tvDes.setVisibility(View.GONE);
                        }
                    } else {
                        loadingUI.loadingResult("该商品不存在或已下架");
                    }
                } else {
                    loadingUI.loadingResult("该商品不存在或已下架");
                }

            } else {
                loadingUI.loadingResult("fail");
            }
        } else {
            loadingUI.loadingResult("fail");
        }

    }

    /**
     * Replaces each URLSpan that Html.fromHtml produced with a MyURLSpan over the same range, so a
     * tapped link opens in H5WebShowActivity instead of the default view intent. When the text is
     * not Spannable, only the movement method is set and the links keep their default handling.
     */
    private void setTvUrlLinkClick() {
        // LinkMovementMethod lets the TextView pass taps on to clickable spans. Without it, no
        // span receives onClick.
        tvDes.setMovementMethod(LinkMovementMethod.getInstance());// 下面这段代码，配置使app应用内嵌url功能
        CharSequence text = tvDes.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tvDes.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The copy carries every source span, so all spans are cleared first, not only the
            // links. Otherwise the original URLSpan would stay under each new span.
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                // The start and end come from sp, the original text. They are valid in style
                // because style is a copy of the same characters.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvDes.setText(style);
        }
    }

    @Override
    public void onDealGoodsBuy(int buyWhat, int goodsId, boolean needFan) {
        // buyWhat and goodsId are not used; needFan is passed on as the isUserShare flag of the
        // buy request.
        buy(needFan);
    }

    /**
     * Request code 2 marks a login started for buying, and onActivityResult then calls buy(true).
     */
    @Override
    public void onDealGoodsGoLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), 2);
    }

    /**
     * Handles the reminder reply. Status 1 while push is off in local settings (default on) shows
     * a dialog whose right button opens SettingActivity. Any other OK reply shows the server's
     * description as a tip, and a failure shows the message or the raw response.
     */
    public void onRemineMe(String response, Integer statusCode) {
        closeLoadingDialog();
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Result<State> result = handleRequestSuccess(response, new TypeReference<Result<State>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                State data = result.getData();
                // The stored value is read as an Object and cast to Boolean, so the "push_switch"
                // entry must hold a boolean.
                boolean isPushOpen = (Boolean) SharedPrefsUtils.getValue(this, "push_switch", true);
                if (!isPushOpen && data.getStatus() == 1) {
                    DialogBuilder.showDialog(this, data.getStatusDesc() + "请打开推送通知开关", "知道了", "去设置", DialogAnimation.Fall,
                            new DialogBuilderListener() {

                                @Override
                                public void onRightClick() {
                                    startActivity(new Intent(GoodsDetailActivity.this, SettingActivity.class));
                                }

                                @Override
                                public void onLeftClick() {
                                }
                            });
                } else {
                    showTip(data.getStatusDesc());
                }
            } else {
                showTip(result.getMsg());
            }
        } else {
            showTip(response);
        }
    }

    /**
     * Always sends the Taobao buy type along with the item's current status. goods must be loaded,
     * because goods.getItemStatue() is read here.
     */
    private void buy(boolean isUserShare) {
        showLoadingDailog();
        GoodsApi.getItemDetailBuy(this, goodsId, GoodsHelper.BUY_TYPE_TAOBAO, jumpFrom, isUserShare, goods.getItemStatue(),
                getHttpResponseHandler(this, "onBuy"));
    }

    /**
     * Statuses 1, 2 and 3 each go to the matching GoodsHelper handler with the description and
     * ext1, so status 3, for example, reaches dealGoodsSoldOut. Any other status only shows the
     * description.
     */
    public void onBuy(String response, Integer statusCode) {
        closeLoadingDialog();
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Result<State> result = handleRequestSuccess(response, new TypeReference<Result<State>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                State data = result.getData();
                int status = data.getStatus();
                String statusDesc = data.getStatusDesc();
                if (status == 1) {
                    goodsHelper.jumpGoodsDetail(statusDesc, data.getExt1());
                } else if (status == 2) {
                    goodsHelper.dealGoodsNoStart(statusDesc, data.getExt1());
                } else if (status == 3) {
                    goodsHelper.dealGoodsSoldOut(statusDesc, data.getExt1());
                } else {
                    showTip(data.getStatusDesc());
                }
            } else {
                showTip(result.getMsg());
            }
        } else {
            showTip(response);
        }

    }

    /**
     * The reply arrives in onRemineMe.
     */
    private void remindMe() {
        showLoadingDailog();
        GoodsApi.pushGoods(this, goodsId, isAct, getHttpResponseHandler(this, "onRemineMe"));
    }

    /**
     * Shares appShare as a webpage to WeChat Moments through ShareSDK, or shows a tip when the
     * WeChat client is missing or too old. The link has "&uid=" plus the current user's uid and
     * "&from=android" added, which reads LQApplication.getUser(), and that is why the click
     * handler checks the login first.
     */
    private void goodsShare() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        if (!platform.isClientValid()) {
            showTip("请先安装微信或者升级到最新版");
        } else {
            sp.setTitle(appShare.getShareTitle());
            sp.setText(appShare.getShareSubTitle());
            String imgUrl = appShare.getShareImg();
            if (StringUtils.isEmpty(imgUrl)) {
                // With no share image URL, the bundled share_bitmap is sent as bytes instead.
                sp.setImageData(StringUtils.drawableToBytes(getResources().getDrawable(R.drawable.share_bitmap)));
            } else {
                sp.setImageUrl(imgUrl);
            }
            sp.setUrl(appShare.getShareUrl() + "&uid=" + LQApplication.getUser().getUid() + "&from=android");

            sp.setShareType(Platform.SHARE_WEBPAGE);
            // 设置platform事件监听器
            platform.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                }

                // On success the share bar gives way to the buy bar and the server is told of the
                // share. Errors and cancels do nothing, so the share bar stays in place.
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                    showTip("分享成功");
                    llBuyShare.setVisibility(View.GONE);
                    llBuy.setVisibility(View.VISIBLE);
                    // 服务器通知
                    GoodsApi.setGoodsShare(GoodsDetailActivity.this, goodsId, isAct, true, 2, getHttpResponseHandler());
                }

                @Override
                public void onCancel(Platform platform, int action) {
                }
            });
            platform.share(sp);
        }

    }

    /**
     * Does nothing until goods is loaded. needShare is cleared on the stored item before it goes
     * to GoodsHelper, and a later detail reload replaces that item with a fresh one.
     */
    private void clickBuy() {
        if (goods != null) {
            if (goodsHelper == null) {
                goodsHelper = new GoodsHelper(this, this);
            }
            goods.setNeedShare(false);// 去商品详情页都设置为false
            goodsHelper.dealTaoBaoGoodsBuy(goods, true);
        }

    }

    /**
     * Each request code resumes the action that needed a login: 2 retries the buy with isUserShare
     * true, 9 reloads the detail, and 16 sends the reminder. Any other result, including a
     * cancelled login, does nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                buy(true);
            } else if (requestCode == 9) {
                showLoadingDailog();
                getGoodsDetail();
            } else if (requestCode == 16) {
                remindMe();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These ids match the listeners set up by the injector. tv_buy, ll_no_start, ll_buy and ll_out
     * all lead to clickBuy, so for not-started and sold-out items the server's buy reply decides
     * what happens.
     */
    @OnClick({ R.id.tv_back, R.id.btn_right, R.id.tv_remind_me, R.id.ll_out, R.id.ll_buy, R.id.ll_buy_share,
            R.id.tv_buy, R.id.ll_no_start, R.id.iv_you_hui_quan })
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                close();
                break;
            case R.id.ll_buy_share:
                if (LQApplication.isLoggedIn()) {// 该手机已经登录
                    goodsShare();
                } else {
                    // Request code 9 reloads the detail after login, without sharing at once.
                    startActivityForResult(new Intent(this, LoginActivity.class), 9);
                }

                break;
            case R.id.btn_right:// 分享到其它平台
                if (appShare != null) {
                    new SharePanel(this).share(appShare.getShareTitle(), appShare.getShareSubTitle(),
                            appShare.getShareImg(), appShare.getShareUrl());
                }
                break;
            case R.id.tv_buy:
            case R.id.ll_no_start:
            case R.id.ll_buy:
            case R.id.ll_out:
                clickBuy();
                break;
            case R.id.iv_you_hui_quan:
                Intent intent = new Intent(this, H5WebShowActivity.class);
                // The coupon page URL is taken from the loaded item.
                intent.putExtra("url", goods.getCoupon());
                startActivity(intent);
                break;
            case R.id.tv_remind_me:
                if (LQApplication.isLoggedIn()) {// 该手机已经登录
                    remindMe();
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 16);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Declared as an inner class so that onClick can start H5WebShowActivity from this activity.
     * It keeps only the link's URL.
     */
    class MyURLSpan extends ClickableSpan {

        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(GoodsDetailActivity.this, H5WebShowActivity.class);
            intent.putExtra("url", mUrl);
            startActivity(intent);
        }
    }

}
