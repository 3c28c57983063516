/*
 * Shows the details of one order, whose id arrives as the intent extra id (0 when absent). The
 * request is made in onResume, so the data reloads every time the screen comes back to the front,
 * and again on the loading view's retry. The response handler parses a Result of OrderDetail and
 * reports the outcome to loadingUI. On the OK code it copies the times, name, order number and
 * amounts into the text views.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.OrderDetail;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class DetailShowActivity extends BaseActivity implements OnLoadingRefresh {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.loading_ui)
    LoadingUI loadingUI;

    @InjectView(R.id.tv_time1)
    TextView tvTime1;
    @InjectView(R.id.tv_time2)
    TextView tvTime2;
    @InjectView(R.id.tv_time3)
    TextView tvTime3;
    @InjectView(R.id.tv_name_tip)
    TextView tvNameTip;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.tv_cj_money)
    TextView tvCjMoney;
    @InjectView(R.id.tv_fl_money)
    TextView tvFlMoney;

    private int id;

    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_detail_show);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("订单详情");
        loadingUI.setOnLoadingRefresh(this);
        // id must be set before getOrderInfo runs; 0 is sent if the extra is missing.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getOrderInfo();
    }

    private void getOrderInfo() {
        UserApi.getAccountDetail(this, id, getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<OrderDetail> result = handleRequestSuccess(new String(responseBody),
                        new TypeReference<Result<OrderDetail>>() {
                        });

                if (Result.OK_CODE == result.getCode()) {
                    loadingUI.loadingResult("ok");
                    OrderDetail order = result.getData();
                    // A successful reply with no data still reports ok but leaves the text views
                    // unchanged.
                    if (order != null) {
                        tvTime1.setText(order.getCreateTime());
                        tvTime2.setText(order.getPayTime());
                        tvTime3.setText(order.getConfirmTime());

                        // The label in front of the name depends on whether the order is from a
                        // mall shop or is a single item.
                        if (order.isMallShop()) {
                            tvNameTip.setText("商城名称：");
                        } else {
                            tvNameTip.setText("商品名称：");
                        }
                        tvName.setText(order.getItemTitle());
                        tvOrderNum.setText(order.getTradeId());
                        tvCjMoney.setText(order.getPayPrice() + "元");

                        int fanFjb = order.getFanFjb();
                        // Multiplying by 1.0 forces floating-point division, so 250 shows a value
                        // of 2.5, whereas integer division would give 2.
                        tvFlMoney.setText(fanFjb + "集分宝(值" + fanFjb * 1.0 / 100 + "元)");
                    }
                } else {
                    loadingUI.loadingResult(result.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every network failure shows the same fail state, whatever the status code.
                loadingUI.loadingResult("fail");
            }
        };
    }

    @Override
    public void onRefreshTry() {
        getOrderInfo();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        close();
    }
}
