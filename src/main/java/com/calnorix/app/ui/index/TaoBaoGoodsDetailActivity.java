/*
 * Shows the detail page of one marketplace item and runs its buy and share flows. init reads the
 * item id, activity flag and jump source from the intent into inherited fields, then calls
 * getGoodsDetail. That request fills goods and goodsItemExt and sets view visibility and colours
 * by the item state. Clicks are routed by onClick to clickBuy, showWxShare, remindMe or a login
 * screen. clickBuy needs a logged-in user and a loaded item; it lazily creates goodsHelper and
 * takes either the one-yuan check in oneYuanBuy or the helper's normal buy path, whose results
 * come back through onDealGoodsBuy.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.GoodsApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.GoodsDetail;
import com.calnorix.app.bean.index.OneYuan;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.bean.index.TaoBaoItemExt;
import com.calnorix.app.ui.common.SharePanel;
import com.calnorix.app.ui.common.WXSharePanel;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.FormatUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.StringUtils;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class TaoBaoGoodsDetailActivity extends DetailBaseActivity {

    /**
     * goods is null until a detail response with a non-null item arrives, and clickBuy returns
     * early while it is null.
     */
    protected TaoBaoGoods    goods;
    /**
     * showWxShare opens the share panel only when this and appShare are both non-null.
     */
    protected TaoBaoItemExt  goodsItemExt;
    /**
     * Holds the oneOtuan value from the latest showWxShare call, because the listener is built
     * only once and reads this field rather than a captured value.
     */
    private boolean          wxShareOneYuan;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ivShopIcon.setVisibility(View.GONE);
        Intent i = getIntent();
        // A missing extra leaves goodsId at 0, isAct false and jumpFrom 0, and these values are
        // sent as they are in the detail request.
        goodsId = i.getIntExtra("goodsId", 0);
        isAct = i.getBooleanExtra("isAct", false);
        jumpFrom = i.getIntExtra("jumpFrom", 0);
        // The request reads goodsId, isAct and jumpFrom, so it must start after they are assigned.
        getGoodsDetail();
    }

    @Override
    protected void getGoodsDetail() {
        GoodsApi.getGoodsDetail(this, goodsId, isAct, jumpFrom, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] json) {
                // The fastjson TypeReference keeps the generic type Result<GoodsDetail>, so the
                // data is parsed as GoodsDetail.
                Result<GoodsDetail> result = handleRequestSuccess(new String(json),
                        new TypeReference<Result<GoodsDetail>>() {
                        });
                // Any code other than OK_CODE shows the generic failure state. The same happens in
                // onFailure when the network request itself fails.
                if (Result.OK_CODE == result.getCode()) {
                    GoodsDetail d = result.getData();
                    // A null data object and a null item inside it both end in the same
                    // item-unavailable message.
                    if (d != null) {
                        goods = d.getTaobaoItem();
                        goodsItemExt = d.getTaobaoItemExt();
                        if (goods != null) {
                            loadingUI.loadingResult("ok");
                            ImageLoaderUtils.displayImageWithOptions(goods.getAppShowPicUrl310(), ivPic,
                                    ImageLoaderUtils.buildDisplayOptions(R.mipmap.share_default_icon));
                            tvTitle.setText(goods.getCustomTitle());
                            String dt = goods.getDetailTitle();
                            // The detail title may hold HTML and is rendered with Html.fromHtml.
                            // When it is empty, the plain custom title is used instead.
                            if (!StringUtils.isEmpty(dt)) {
                                tvGoodsTitle.setText(Html.fromHtml(dt));
                            } else {
                                tvGoodsTitle.setText(goods.getCustomTitle());
                            }
                            if (goods.isHasTicket()) {
                                ivYouHuiQuan.setVisibility(View.VISIBLE);
                            } else {
                                ivYouHuiQuan.setVisibility(View.GONE);
                            }
                            tvOldPrice.setText("￥" + FormatUtils.formatDouble(goods.getPrice()));
                            tvPrice.setText(goods.getLiQuPrice());
                            // INVISIBLE rather than GONE keeps the label's space in the layout, so
                            // a zero rebate such as 0.0 leaves a blank gap instead of shifting its
                            // neighbours.
                            if (goods.getBackFanli() > 0) {
                                tvFlMoney.setVisibility(View.VISIBLE);
                                tvFlMoney.setText("返" + goods.getBackFanli());
                            } else {
                                tvFlMoney.setVisibility(View.INVISIBLE);
                            }
                            if (goods.isTagManzeng()) {
                                tvManZeng.setVisibility(View.VISIBLE);
                            } else {
                                tvManZeng.setVisibility(View.GONE);
                            }
                            String flpercent = goods.getFanliRate();
                            if (!StringUtils.isEmpty(flpercent)) {
                                tvFlPercent.setVisibility(View.VISIBLE);
                                tvFlPercent.setText("返" + flpercent);
                            } else {
                                tvFlPercent.setVisibility(View.INVISIBLE);
                            }
                            // State 0 shows the not-started layout in red, 1 the selling layout in
                            // green and 2 the expired layout in gray. Any other value changes none
                            // of the controls below and keeps whatever visibility they had.
                            int itemstate = goods.getItemStatue();
                            if (itemstate == 0) {// 未开售
                                tvRemindMe.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                                llBuy.setVisibility(View.GONE);
                                llBuyShare.setVisibility(View.GONE);
                                llNoStart.setVisibility(View.VISIBLE);
                                llOut.setVisibility(View.GONE);
                                tvStartDate.setText(goods.getStartMD());
                                tvStartTime.setText(goods.getStartHM() + "开抢");
                                int color = getResources().getColor(R.color.head_red);
                                tvFlMoney.setTextColor(color);
                                tvFlPercent.setTextColor(color);
                                tvFlPercent.setBackgroundResource(R.drawable.detail_fl_percent_no_start);
                                llNoStartState.setVisibility(View.VISIBLE);
                                llOutState.setVisibility(View.GONE);
                                tvManZeng.setTextColor(getResources().getColor(R.color.head_red));
                                tvManZeng.setBackgroundResource(R.drawable.detail_fl_percent_no_start);

                            } else if (itemstate == 1) {// 再售中
                                llOut.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                                tvRemindMe.setVisibility(View.GONE);
                                llNoStart.setVisibility(View.GONE);
                                llBuy.setEnabled(true);
                                int color = getResources().getColor(R.color.head_green);
                                tvFlMoney.setTextColor(color);
                                tvFlPercent.setTextColor(color);
                                tvFlPercent.setBackgroundResource(R.drawable.detail_fl_percent_in);
                                // For a selling item, needShare chooses the share-then-buy row;
                                // otherwise the plain buy button is shown. Both cases hide llBuy,
                                // which the share-success listener shows later.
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
                                tvManZeng.setTextColor(getResources().getColor(R.color.head_green));
                                tvManZeng.setBackgroundResource(R.drawable.detail_fl_percent_in);
                            } else if (itemstate == 2) {// 以失效
                                tvRemindMe.setVisibility(View.GONE);
                                btnBuy.setVisibility(View.GONE);
                                llBuyShare.setVisibility(View.GONE);
                                llBuy.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                                llNoStart.setVisibility(View.GONE);
                                llOut.setVisibility(View.VISIBLE);
                                int color = getResources().getColor(R.color.head_gray);
                                tvFlMoney.setTextColor(color);
                                tvFlPercent.setTextColor(color);
                                tvFlPercent.setBackgroundResource(R.drawable.detail_fl_percent_out);
                                llNoStartState.setVisibility(View.GONE);
                                llOutState.setVisibility(View.VISIBLE);
                            }
                            // 商品分享
                            appShare = goods.getAppShare();
                            // btnRight is only ever made visible here, and onClick also checks
                            // appShare before opening the share panel.
                            if (appShare != null) {
                                btnRight.setVisibility(View.VISIBLE);
                            }
                            // 商品描述 显示编辑点评
                            String des = goods.getEditorNote();
                            // The editor note is HTML. setTvUrlLinkClick runs only when a note was
                            // actually set on tvDes.
                            if (!StringUtils.isEmpty(des)) {
                                tvDes.setVisibility(View.VISIBLE);
                                tvDes.setText(Html.fromHtml(des));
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
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                loadingUI.loadingResult("fail");
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and failure, so the pull-to-refresh on sc
                // always completes.
                sc.onRefreshComplete(true, null);
            }
        });
    }

    @Override
    public void onDealGoodsBuy(int buyWhat, int goodsId, boolean needFan) {
        // Sends buyWhat, the helper's jump source, needFan and the current item state. onStart and
        // onFinish show and close the loading dialog around the call.
        GoodsApi.getItemDetailBuy(this, goodsId, buyWhat, goodsHelper.getAppJumpFrom(), needFan,
                goods.getItemStatue(), new HttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        // goodsHelper is created lazily in clickBuy, so both callbacks check it
                        // before passing the result back.
                        if (goodsHelper != null) {
                            goodsHelper.onBuyDeal(new String(response), statusCode);
                        }
                    }

                    @Override
                    public void onFinish() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onStart() {
                        showLoadingDailog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
                        if (goodsHelper != null) {
                            // A failure passes the error message text in place of a response body,
                            // with the same status code, so onBuyDeal handles both outcomes
                            // through one method.
                            goodsHelper.onBuyDeal(BaseApi.getErrorMessage(e), statusCode);
                        }
                    }
                });
    }

    @Override
    protected void clickBuy(boolean oneOtuan) {
        // A user who is not logged in gets a toast and the login flow, and no buy request is sent.
        if (!LQApplication.isLoggedIn()) {
            RnToast.showToast(this, "请先登录哦~~~");
            onDealGoodsGoLogin();
        } else {
            // Clicks that arrive before the detail has loaded do nothing.
            if (goods == null) {
                return;
            }
            if (goodsHelper == null) {
                goodsHelper = new GoodsHelper(this, this);
            }
            // The one-yuan path runs only when the item is flagged one-yuan and the caller passed
            // true. oneYuanBuy later calls clickBuy(false) so that it lands in the else branch and
            // does not repeat the one-yuan check.
            if (goods.isIsOneYuan() && oneOtuan) {
                oneYuanBuy();
            } else {
                // Clears the need-share flag on the loaded item before handing it to
                // dealTaoBaoGoodsBuy.
                goods.setNeedShare(false);
                goodsHelper.dealTaoBaoGoodsBuy(goods, true);
            }

        }
    }

    final void showWxShare(final boolean oneOtuan) {
        // The panel and its listener are built only once. Later calls reuse them, and the listener
        // reads the oneOtuan value from the latest call.
        wxShareOneYuan = oneOtuan;
        if (wxSharePanel == null) {
            wxSharePanel = new WXSharePanel(TaoBaoGoodsDetailActivity.this, new WXSharePanel.WXShareListener() {
                @Override
                public void onShareSuccess() {
                    showTip("分享成功，请点击购买");
                    // After a one-yuan share, only the share is reported. After a normal share,
                    // the share row is swapped for llBuy and the goods share is recorded.
                    if (wxShareOneYuan) {
                        GoodsApi.setOneYuanShare(TaoBaoGoodsDetailActivity.this, goodsId, wxSharePanel.getShareType(),
                                getHttpResponseHandler());
                    } else {
                        llBuyShare.setVisibility(View.GONE);
                        llBuy.setVisibility(View.VISIBLE);
                        GoodsApi.setGoodsShare(TaoBaoGoodsDetailActivity.this, goodsId, isAct, true,
                                wxSharePanel.getShareType(), getHttpResponseHandler());
                    }
                }
            });
        }
        // If either piece of share data is still missing, the call only stores the flag and builds
        // the panel, and nothing is shown.
        if (goodsItemExt != null && appShare != null) {
            wxSharePanel.show(goodsItemExt.getShareTitle(), appShare.getShareTitle(), appShare.getShareSubTitle(),
                    appShare.getShareImg(), appShare.getShareUrl());
        }
    }

    private void oneYuanBuy() {
        // The request uses the loaded item's own id, not the goodsId extra.
        GoodsApi.getOneYuanBuy(this, goods.getId(), new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingDailog();
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<OneYuan> result = handleRequestSuccess(new String(responseBody),
                        new TypeReference<Result<OneYuan>>() {
                        });
                // The result needs both OK_CODE and non-null data; otherwise the server's message
                // is shown as a tip.
                if (Result.OK_CODE == result.getCode() && result.getData() != null) {
                    OneYuan oyBack = result.getData();
                    // 需要分享
                    if (oyBack.isShare()) {
                        showWxShare(true);
                    } else {// 不需要分享
                        // Builds the purchase notice line by line. For example, limitCount 2 with
                        // qubi 0 adds only the limit line and calls showBuyTip. If both are 0, s
                        // stays empty and the buy goes ahead directly.
                        String s = "";
                        int i = oyBack.getLimitCount();
                        int q = oyBack.getQubi();
                        if (i > 0) {
                            s += "该商品每个利趣ID限购" + i + "件，多买无返利~\n";
                        }
                        if (q > 0) {
                            s += "购买该商品需要" + oyBack.getQubi() + "趣币";
                        }
                        if (!StringUtils.isEmpty(s)) {
                            goodsHelper.showBuyTip(s, goods.getId(), true);
                        } else {

                            // Passing false sends clickBuy to the normal buy path, so the one-yuan
                            // request is not started again.
                            clickBuy(false);
                        }

                    }
                } else {
                    showTip(result.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                handleRequestFail(e);
            }

        });
    }

    /**
     * This id list matches the views bound by the injector; onClick must cover each of them.
     */
    @OnClick({R.id.iv_back, R.id.btn_right, R.id.tv_remind_me, R.id.btn_buy, R.id.btn_share, R.id.ll_no_start,
            R.id.ll_buy_share, R.id.ll_one_yuan_buy, R.id.ll_buy })
    protected void onClick(View btn) {
        switch (btn.getId()) {
        case R.id.iv_back:
            close();
            break;
        case R.id.btn_right:
            if (appShare != null) {
                new SharePanel(this).share(appShare.getShareTitle(), appShare.getShareSubTitle(),
                        appShare.getShareImg(), appShare.getShareUrl());
            }
            break;
        // The share-to-buy row, the buy button, the not-started row, the one-yuan row and llBuy
        // all start the same clickBuy(true) flow.
        case R.id.ll_buy_share:
        case R.id.btn_buy:
            clickBuy(true);
            break;
        case R.id.tv_remind_me:
            // Remind and share each open the login screen with their own request code, 16 and 9,
            // when no user is logged in.
            if (LQApplication.isLoggedIn()) {
                remindMe();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 16);
            }
            break;
        case R.id.btn_share:
            if (LQApplication.isLoggedIn()) {
                showWxShare(false);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 9);
            }
            break;
        case R.id.ll_no_start:
        case R.id.ll_one_yuan_buy:
        case R.id.ll_buy:
            clickBuy(true);
            break;
        }
    }

}
