/*
 * Shows one mall item's detail. init reads the goods id and jump source from the launching Intent
 * and calls getGoodsDetail, whose response fills the views inherited from DetailBaseActivity and
 * keeps the parsed item in mallItem. Later actions read that stored item: the buy path uses
 * mallItem and its status, and sharing uses the appShare taken from it. Pull-down refresh repeats
 * the same request. Buying takes two steps: clickBuy checks login and hands mallItem to a lazily
 * created GoodsHelper, and onDealGoodsBuy sends the buy request and passes the reply back to that
 * helper.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;

import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.GoodsApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.MallItemDetail;
import com.calnorix.app.ui.common.SharePanel;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.StringUtils;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 描述 商城商品详情
 */
public class ShopGoodsDetailActivity extends DetailBaseActivity {

    /**
     * Null until a detail request succeeds with data; clickBuy does nothing while it is null, and
     * onDealGoodsBuy reads its status, so the buy path needs a loaded item.
     */
    MallItemDetail mallItem;


    @Override
    protected void init(Bundle savedInstanceState) {
        // Parent setup runs before any of the inherited views below are used.
        super.init(savedInstanceState);
        Intent intent = getIntent();
        // Both extras default to 0 when missing, and that 0 is sent unchanged in the detail
        // request.
        jumpFrom = intent.getIntExtra("jumpFrom",0);
        goodsId = intent.getIntExtra("goodsId",0);
        // Hidden for mall items; the status branches below restyle it but never make it visible.
        tvManZeng.setVisibility(View.GONE);
        getGoodsDetail();
    }


    //获取商品详情
    @Override
    protected void getGoodsDetail() {
        GoodsApi.getMallDetail(this, goodsId,jumpFrom, new HttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset and parsed into a typed
                // Result; any code other than OK shows the "fail" state instead of partial data.
                Result<MallItemDetail> result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<MallItemDetail>>() {});
                if (Result.OK_CODE == result.getCode()) {
                    mallItem = result.getData();
                    if (mallItem != null) {
                        // Tells the loading overlay the content is ready; an OK code with no data
                        // shows the not-found message in the else branch instead.
                        loadingUI.loadingResult("ok");
                        ImageLoaderUtils.displayImageWithOptions(mallItem.getAppShowPicUrl310(), ivPic, ImageLoaderUtils.buildDisplayOptions(2130903174));
                        ImageLoaderUtils.displayImageWithOptions(mallItem.getMallLogo(), ivShopIcon, ImageLoaderUtils.buildDisplayOptions(2130903176));
                        tvTitle.setText(mallItem.getTitle());
                        String title = mallItem.getTitle();
                        // tvTitle gets the raw title, while the goods title renders it as HTML; an
                        // empty title falls back to the plain subtitle.
                        if(!StringUtils.isEmpty(title)){
                            tvGoodsTitle.setText(Html.fromHtml(title));
                        }else{
                            tvGoodsTitle.setText(mallItem.getSubTitle());
                        }

                        tvPrice.setText("￥" + mallItem.getShowPrice());
                        tvFlMoney.setText("返" + mallItem.getFanliJFB());
                        tvFlPercent.setText("返" + mallItem.getFanliRate());

                        // Status decides which bottom bar and colors appear: 0 shows the start
                        // date and time with the remind button, 1 shows btnBuy alone, 2 shows the
                        // llOut panel and hides btnBuy. Any other value leaves every view as it
                        // was, for example as set by an earlier refresh.
                        int itemStatue = mallItem.getItemStatue();
                        if (itemStatue == 0) {
                            tvRemindMe.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                            llBuy.setVisibility(View.GONE);
                            llBuyShare.setVisibility(View.GONE);
                            llNoStart.setVisibility(View.VISIBLE);
                            llOut.setVisibility(View.GONE);
                            tvStartDate.setText(mallItem.getStartMD());
                            tvStartTime.setText(mallItem.getStartHM() + "开抢");
                            // The rebate texts and tvManZeng get the same color and background, so
                            // their style follows the status.
                            int textColor = getResources().getColor(2131623983);
                            tvFlMoney.setTextColor(textColor);
                            tvFlPercent.setTextColor(textColor);
                            tvFlPercent.setBackgroundResource(2130837619);

                            llNoStartState.setVisibility(View.VISIBLE);
                            llOutState.setVisibility(View.GONE);

                            tvManZeng.setTextColor(getResources().getColor(2131623983));
                            tvManZeng.setBackgroundResource(2130837619);
                        } else if (itemStatue == 1) {
                            llOut.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            tvRemindMe.setVisibility(View.GONE);
                            llNoStart.setVisibility(View.GONE);
                            btnBuy.setVisibility(View.VISIBLE);
                            llBuyShare.setVisibility(View.GONE);
                            llBuy.setVisibility(View.GONE);

                            int textColor = getResources().getColor(2131624015);
                            tvFlMoney.setTextColor(textColor);
                            tvFlPercent.setTextColor(textColor);
                            tvFlPercent.setBackgroundResource(2130837620);

                            llNoStartState.setVisibility(View.GONE);
                            llOutState.setVisibility(View.GONE);

                            tvManZeng.setTextColor(getResources().getColor(2131624015));
                            tvManZeng.setBackgroundResource(2130837620);
                        } else if (itemStatue == 2) {
                            tvRemindMe.setVisibility(View.GONE);
                            llBuyShare.setVisibility(View.GONE);
                            llBuy.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            llNoStart.setVisibility(View.GONE);
                            llOut.setVisibility(View.VISIBLE);
                            llOut.setBackgroundResource(2130837626);
                            btnBuy.setVisibility(View.GONE);

                            int textColor = getResources().getColor(2131623982);
                            tvFlMoney.setTextColor(textColor);
                            tvFlPercent.setTextColor(textColor);
                            tvFlPercent.setBackgroundResource(2130837618);

                            llOutState.setVisibility(View.VISIBLE);
                            llNoStartState.setVisibility(View.GONE);
                        }
                        // Kept in the inherited field for the share click; a null share leaves
                        // btnRight as it was, hidden or shown by an earlier load.
                        appShare = mallItem.getAppShare();
                        if(appShare!=null){
                            btnRight.setVisibility(View.VISIBLE);
                        }
                        String editorNote = mallItem.getEditorNote();
                        // An empty note hides tvDes; otherwise links in the HTML note are set up
                        // by setTvUrlLinkClick once the text is in place.
                        if(!StringUtils.isEmpty(editorNote)){
                            tvDes.setVisibility(View.VISIBLE);
                            tvDes.setText(Html.fromHtml(editorNote));
                            setTvUrlLinkClick();
                        }else{
                            tvDes.setVisibility(View.GONE);
                        }
                    } else {
                        loadingUI.loadingResult("该商品不存在或已下架");
                    }
                } else {
                    loadingUI.loadingResult("fail");
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so a pull-down refresh always ends.
                sc.onRefreshComplete(true,null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure shows the same "fail" state as a result code that is not OK.
                loadingUI.loadingResult("fail");
            }
        });
    }



    @Override
    protected void clickBuy(boolean isShowPanel){
        // A logged-out user gets a toast and onDealGoodsGoLogin instead of a purchase.
        if (!LQApplication.isLoggedIn()) {
            RnToast.showToast(this, "请先登录哦~~~");
            onDealGoodsGoLogin();
        } else {
            if(mallItem!=null) {
                // The helper is created on the first buy and reused afterwards; onDealGoodsBuy
                // relies on it being set.
                if (goodsHelper == null) {
                    goodsHelper = new GoodsHelper(this, this);
                }
                goodsHelper.dealMallGoodsBuy(mallItem,true);
            }
        }
    }

    @Override
    public void onDealGoodsBuy(int buyWhat,int goodsId,boolean needFan) {
        // Sends the buy request with the helper's jump source and the item's current status, so it
        // needs goodsHelper and mallItem set, as clickBuy does before buying.
        HomeApi.getItemDetailBuy(this,goodsId,buyWhat,goodsHelper.getAppJumpFrom(),needFan,mallItem.getItemStatue(),new HttpResponseHandler(){
            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onStart() {
                // A loading dialog covers the request; onFinish closes it whether the request
                // succeeded or failed.
                showLoadingDailog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Both outcomes reach the same onBuyDeal with the status code: success passes the
                // raw body, failure passes BaseApi's error message.
                if(goodsHelper!=null)
                    goodsHelper.onBuyDeal(new String(responseBody),statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if(goodsHelper!=null)
                    goodsHelper.onBuyDeal(BaseApi.getErrorMessage(error),statusCode);
            }
        });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down reloads the whole detail; pull-up does nothing on this screen.
        getGoodsDetail();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    /**
     * Dispatches on view id: one id closes the screen, one shares once appShare is loaded, one
     * sets a reminder or asks for login first, and four start a buy. Ids without a case, such as
     * 2131689661 and 2131689675, do nothing here.
     */
    @OnClick({2131689843, 2131689846, 2131689668, 2131689677, 2131689676, 2131689675, 2131689674, 2131689678, 2131689661})
    protected void onClick(View view) {
        switch (view.getId()) {
            case 2131689843:
                close();
                break;
            case 2131689846:
                if(appShare!=null) {
                    new SharePanel(this).share(appShare.getShareTitle(), appShare.getShareSubTitle(), appShare.getShareImg(), appShare.getShareUrl());
                }
                break;
            case 2131689668:
                if (!LQApplication.isLoggedIn()) {
                    // Opens login for a result under request code 16 instead of setting the
                    // reminder; that result is not handled in this method.
                    startActivityForResult(new Intent(this, LoginActivity.class), 16);
                } else {
                    remindMe();
                }
                break;
            case 2131689674:
            case 2131689676:
            case 2131689677:
            case 2131689678:
                // All four buy ids take one path, with the panel flag set to true.
                clickBuy(true);
                break;
            default:
                break;
        }
    }

}
