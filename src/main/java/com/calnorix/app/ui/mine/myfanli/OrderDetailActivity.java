/*
 * Shows the detail of one rebate order, picked by the "id" intent extra, using one of two server
 * requests chosen by the boolean "yf" extra. init sets fixed text, reads both extras, picks the
 * heading and calls refreshOrderDetail. That method sends the tracking request when yf is false
 * and the account request when it is true, and each success handler copies fields of the returned
 * bean into the injected views. Each outcome is reported to the LoadingUI, whose retry hook calls
 * refreshOrderDetail again, and the back button closes the screen.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.DFLOrderDetail;
import com.calnorix.app.bean.user.OrderDetail;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LoadingUI;
import com.alibaba.fastjson.TypeReference;
import com.ys.androidutils.TimeUtils;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.Date;

/**
 * Implements OnLoadingRefresh so the LoadingUI can ask for a reload through onRefreshTry.
 */
public class OrderDetailActivity extends BaseActivity implements LoadingUI.OnLoadingRefresh{


    /**
     * The annotated fields are assigned by the injector, which writes them directly, so they stay
     * package-private and are null until injection has run.
     */
    @InjectView(R.id.btn_back)
    ImageButton btnBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_right)
    ImageButton btnRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.loading_ui)
    LoadingUI loadingUi;
    @InjectView(R.id.tv_yjfldbd)
    TextView tvYjfldbd;
    @InjectView(R.id.ll_tip1)
    LinearLayout llTip1;
    @InjectView(R.id.tv_tip1)
    TextView tvTip1;
    @InjectView(R.id.tv_tip2)
    TextView tvTip2;
    @InjectView(R.id.tv_tip3)
    TextView tvTip3;
    @InjectView(R.id.ll_tip3)
    LinearLayout llTip3;
    @InjectView(R.id.tv_time1)
    TextView tvTime1;
    @InjectView(R.id.tv_time2)
    TextView tvTime2;
    @InjectView(R.id.tv_time3)
    TextView tvTime3;
    @InjectView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @InjectView(R.id.tv_order)
    TextView tvOrder;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_name_tip)
    TextView tvNameTip;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.tv_jfb)
    TextView tvJfb;
    @InjectView(R.id.iv_dot1)
    ImageView ivDot1;
    @InjectView(R.id.iv_dot2)
    ImageView ivDot2;
    @InjectView(R.id.iv_dot3)
    ImageView ivDot3;
    @InjectView(R.id.line1)
    View line1;
    @InjectView(R.id.line2)
    View line2;
    @InjectView(R.id.tv_top_tip)
    TextView tvTopTip;


    /**
     * Order id sent with both requests; 0 when the starting intent carries no "id" extra.
     */
    private int orderId ;
    /**
     * Selects the request and the step display; read once in init and not changed afterwards, so
     * retries reuse the same branch.
     */
    boolean yf;


    /**
     * The layout has to be in place before the views are looked up, because every lookup in the
     * injector is required and fails when a view is absent.
     */
    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("订单详情");
        // Underlines the text so it reads as a link.
        tvYjfldbd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loadingUi.setOnLoadingRefresh(this);

        // With no extras, orderId is 0 and yf is false, so the tracking request runs.
        Intent intent = getIntent();
         orderId = intent.getIntExtra("id",0);
        yf = intent.getBooleanExtra("yf",false);

        // The heading above the amount differs between the two modes.
        if (yf){
            tvTopTip.setText("返利金额");
        }else{
            tvTopTip.setText("预计返利");
        }

        tvYjfldbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web page at fanCheckUrl inside the app.
                UIHelper.showH5(OrderDetailActivity.this, UrlConstants.fanCheckUrl);
            }
        });

        refreshOrderDetail();

    }

    /**
     * Runs from init and from onRefreshTry; each call issues a new request, and the views change
     * only when its response arrives.
     */
    private void refreshOrderDetail() {
        if (!yf){
            // The link is shown only in the tracking mode.
            tvYjfldbd.setVisibility(View.VISIBLE);
            //跟踪订单
            UserApi.getTrackDetail(this,orderId, new HttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset, and the TypeReference
                    // carries the generic type Result<DFLOrderDetail> into fastjson.
                    Result<DFLOrderDetail> result = handleRequestSuccess(new String(responseBody),
                            new TypeReference<Result<DFLOrderDetail>>(){});
                    // Only OK_CODE counts as success; any other code passes the server's message
                    // to the LoadingUI instead of "ok".
                    if (Result.OK_CODE == result.getCode()){
                        loadingUi.loadingResult("ok");
                        DFLOrderDetail detail = result.getData();
                        // When data is null the loading state is still reported as "ok" but no
                        // view is filled.
                        if (detail!=null){
                            // Tracking state: only the first step shows a time, the later step
                            // labels are greyed, and time2 and time3 are INVISIBLE so they keep
                            // their space in the layout.
                            tvTip1.setVisibility(View.GONE);
                            llTip1.setVisibility(View.VISIBLE);
                            tvTip2.setTextColor(getResources().getColor(R.color.text_999999));
                            tvTip3.setTextColor(getResources().getColor(R.color.text_999999));
                            tvTip3.setVisibility(View.VISIBLE);
                            llTip3.setVisibility(View.GONE);

                            formateTime(tvTime1,detail.getOrderTime());
                            tvTime2.setVisibility(View.INVISIBLE);
                            tvTime3.setVisibility(View.INVISIBLE);

                            //返利币
                            tvJfb.setText(detail.getFan()+"");
                            if (yf)
                                tvTip.setText("(值"+detail.getFan()*1.0/100+"元)");
                            else
                                tvTip.setText(detail.getTips());
                            tvGoodsTitle.setText(detail.getItemTitle());
                            tvOrder.setText(detail.getTradeId());
                            // The price gets a currency suffix appended after the number.
                            tvPrice.setText(detail.getItemPrice()+"元");

                        }

                    }else{
                        loadingUi.loadingResult(result.getMsg());
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A network or HTTP failure reports "fail", which leaves the LoadingUI able to
                    // call onRefreshTry.
                    loadingUi.loadingResult("fail");
                }
            });
        }else{
            // Paid state: the link is hidden, and both connecting lines and the second and third
            // dots take the highlight colour so every step appears reached.
            tvYjfldbd.setVisibility(View.GONE);
            line1.setBackgroundColor(getResources().getColor(R.color.title_bg));
            ivDot2.setBackgroundResource(R.drawable.circle_base);
            line2.setBackgroundColor(getResources().getColor(R.color.title_bg));
            ivDot3.setBackgroundResource(R.drawable.circle_base);

            //下单记录
            UserApi.getAccountDetail(this, orderId, new HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Result<OrderDetail> result = handleRequestSuccess(new String(responseBody),
                            new TypeReference<Result<OrderDetail>>(){});

                    if (Result.OK_CODE == result.getCode()){
                        loadingUi.loadingResult("ok");
                        OrderDetail detail = result.getData();
                        if (detail!=null){
                            // All three step times are filled in this mode, and each passes
                            // through formateTime.
                            formateTime(tvTime1, detail.getCreateTime());
                            formateTime(tvTime2, detail.getPayTime());
                            formateTime(tvTime3, detail.getConfirmTime());
                            tvTip2.setTextColor(getResources().getColor(R.color.title_bg));

                            // The name label changes with whether the order came from a mall shop.
                            if (detail.isMallShop()){
                                tvNameTip.setText("商城名称：");
                            }else{
                                tvNameTip.setText("商品名称：");
                            }
                            tvJfb.setText(""+detail.getFanFjb());
                            // Multiplying by 1.0 makes the division floating point: a fanFjb of
                            // 250 gives 2.5, whereas integer division would give 2.
                            tvTip.setText("(值"+detail.getFanFjb()*1.0/100+"元)");
                            tvGoodsTitle.setText(detail.getItemTitle());
                            tvOrder.setText(detail.getTradeId());
                            // Uses the pay price, unlike the tracking mode, which shows the item
                            // price.
                            tvPrice.setText(detail.getPayPrice()+"元");
                        }
                    }else{
                        loadingUi.loadingResult(result.getMsg());
                    }


                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    loadingUi.loadingResult("fail");
                }
            });
        }


    }

    /**
     * Parses the time string, then writes the date as yyyy-MM-dd and the clock time as HH:mm:ss on
     * a second line of the same view.
     */
    final void formateTime(TextView tv, String time){
        Date date = TimeUtils.parseDate(time);
        tv.setText(TimeUtils.formatDate(date.getTime(),"yyyy-MM-dd")+"\n"+
                TimeUtils.formatDate(date.getTime(),"HH:mm:ss"));
    }

    @Override
    public void onRefreshTry() {
        refreshOrderDetail();
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        // The back button closes this screen through BaseActivity.
        close();
    }

}
