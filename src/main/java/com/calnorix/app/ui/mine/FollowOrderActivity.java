/*
 * Shows the user's tracked order records and lets them submit an order number to track. init binds
 * the title, list adapter and loading view, then fetches the record list. onOrderFollowList fills
 * the shared data list that the adapter displays. Submitting calls the track API behind a loading
 * dialog, and onFolloOrder answers with a dialog built from the returned State, which may lead to
 * the Alipay binding screen or to a reload of the list. The loading view's retry also reloads the
 * list.
 */
package com.calnorix.app.ui.mine;

import java.net.HttpURLConnection;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.OrderRecord;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.MyTextChangeListener;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.mine.myaccount.BoundAliPayActivity;
import com.ys.androidutils.view.ClearEditText;
import com.ys.androidutils.view.dialog.DialogAnimation;

import java.util.ArrayList;
import java.util.List;

public class FollowOrderActivity extends BaseActivity implements LoadingUI.OnLoadingRefresh {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.edt_order)
    ClearEditText edtOrder;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.lv_record)
    ListView lvRecord;
    @InjectView(R.id.loadingUI)
    LoadingUI loadingUI;

    private FollowOrderLvAdapter followOrderLvAdapter;
    /**
     * Holds the records currently shown; the same list object is handed to the adapter, so
     * clearing and refilling it changes what the list shows.
     */
    private List<OrderRecord> data = new ArrayList<>();


    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_followorder);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(R.string.mine_followorder);
        // The listener receives the submit button, which ties the button to changes in the order
        // field.
        edtOrder.addTextChangedListener(new MyTextChangeListener(btnSubmit));
        loadingUI.setOnLoadingRefresh(this);
        followOrderLvAdapter = new FollowOrderLvAdapter(this);
        lvRecord.setAdapter(followOrderLvAdapter);
        orderFollowList();
    }

    @OnClick({R.id.iv_close, R.id.btn_submit, R.id.tv_question})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                close();
                break;
            case R.id.btnSubmit:
                followOrder();
                break;
            case R.id.tv_question:
                UIHelper.showH5(this, UrlConstants.orderTrackUrl);
                break;
        }
    }

    final void orderFollowList() {
        // The response handler is named by the string onOrderFollowList, which matches the public
        // method below, so a rename must change both.
        UserApi.getOrderTrackList(this, LQApplication.getAuthToken(), getHttpResponseHandler(this, "onOrderFollowList"));
    }

    /**
     * Replaces the records only when the server returns a non-empty list and otherwise keeps what
     * is shown. With nothing loaded yet, an empty result sets the loading view to the no-data tip
     * and hides the list, and a failure sets it to fail. With records already shown, every
     * non-success just shows a tip. For example, a first load of three records fills data with
     * three and shows the list, and a later empty reply leaves those three in place.
     */
    public void onOrderFollowList(String resp, Integer httpCode) {
        if (httpCode == HttpURLConnection.HTTP_OK) {
            Result<Page<OrderRecord>> result = handleRequestSuccess(resp, new TypeReference<Result<Page<OrderRecord>>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                List<OrderRecord> originData = result.getData().getList();
                if (originData != null && !originData.isEmpty()) {
                    loadingUI.loadingResult("ok");
                    data.clear();
                    data.addAll(originData);
                    followOrderLvAdapter.refresh(data);
                    lvRecord.setVisibility(View.VISIBLE);
                } else {
                    if (data.isEmpty()) {
                        loadingUI.loadingResult(getString(R.string.no_more_data_tip));
                        lvRecord.setVisibility(View.GONE);
                    } else {
                        showTip(getString(R.string.no_more_data_tip));
                    }
                }
            } else {
                if (data.isEmpty()) {
                    loadingUI.loadingResult("fail");
                } else {
                    showTip(getString(R.string.no_more_data_tip));
                }
            }
        } else {
            if (data.isEmpty()) {
                loadingUI.loadingResult("fail");
            } else {
                showTip(getString(R.string.no_more_data_tip));
            }
        }
    }

    private void followOrder() {
        showLoadingDailog();
        // The entered order number is trimmed before it is sent; the loading dialog opened here is
        // closed first thing in onFolloOrder.
        String orderNumStr = edtOrder.getText().toString().trim();
        UserApi.getOrderTrack(this, LQApplication.getAuthToken(), orderNumStr, getHttpResponseHandler(this, "onFolloOrder"));
    }

    public void onFolloOrder(String resp, Integer httpCode) {
        closeLoadingDialog();
        if (httpCode == HttpURLConnection.HTTP_OK) {
            Result<State> result = handleRequestSuccess(resp, new TypeReference<Result<State>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                State data = result.getData();
                // Status 0: offer to open the Alipay binding screen
                if (data.getStatus() == 0) {
                    // Two-button dialog showing the status text: the left button only closes it,
                    // and the right button opens BoundAliPayActivity.
                    DialogBuilder.showDialog(this, data.getStatusDesc(), "确定", "马上填写", DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {
                        @Override
                        public void onLeftClick() {
                        }

                        @Override
                        public void onRightClick() {
                            startActivity(new Intent(FollowOrderActivity.this, BoundAliPayActivity.class));
                        }
                    });
                } else {
                    // Any other status gets a one-button dialog whose button reloads the record
                    // list.
                    DialogBuilder.showOneButtonDialog(this, data.getStatusDesc(), DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {
                        @Override
                        public void onLeftClick() {
                            orderFollowList();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                }
            } else {
                // A non-OK result code shows the server's message; a non-200 HTTP code below shows
                // the raw response text.
                showTip(result.getMsg());
            }
        } else {
            showTip(resp);
        }
    }


    /**
     * A retry from the loading view repeats the list fetch.
     */
    @Override
    public void onRefreshTry() {
        orderFollowList();
    }
}
