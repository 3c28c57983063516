/*
 * Shows the user's qubi balance and a paged list of qubi detail records that refreshes by pulling
 * in either direction. init sets up the header, balance, list and adapter, then asks for page 1.
 * Every request uses a fresh handler that passes the parsed page, the shared data list and
 * isPullDown to BaseApi.handlePageResult, then hands data to the adapter. The page field keeps the
 * last successful page for the next pull-up, and isPullDown must be set before each request.
 */
package com.calnorix.app.ui.mine.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.QuBiDetail;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class QuBiDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI
        .OnLoadingRefresh {


    @InjectView(R.id.btnRight)
    ImageButton btnRight;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvQubi)
    TextView tvQubi;
    @InjectView(R.id.btnConvertQubi)
    Button btnConvertQubi;
    @InjectView(R.id.lvQuBi)
    LQListView lvQuBi;

    /**
     * data is the one list shared with the adapter and filled in place by handlePageResult. page
     * stays null until the first successful response, and a failure never resets it.
     */
    private User user;
    List<QuBiDetail> data = new ArrayList<>();
    QuBiDetailLvAdapter quBiDetailLvAdapter;
    Page<QuBiDetail> page;

    @InjectView(R.id.loadingUI)
    LoadingUI loadingUI;

    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_qu_bi);
    }

    @Override
    protected void init(Bundle bundle) {
        tvTitle.setText(R.string.qudou_detail);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.btn_question_selector);

        // If no user is stored, the balance text keeps whatever the layout gives it.
        user = LQApplication.getUser();
        if (user != null)
            tvQubi.setText(user.getQubi() + "个");

        loadingUI.setOnLoadingRefresh(this);
        lvQuBi.init(this, PullToRefreshBase.Mode.BOTH, this);
        quBiDetailLvAdapter = new QuBiDetailLvAdapter(this);
        lvQuBi.setAdapter(quBiDetailLvAdapter);
        getQuBiDetail(1);

    }

    @OnClick({R.id.btnBack, R.id.btnRight, R.id.btnConvertQubi})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnBack:
                close();
                break;
            case R.id.btnRight:
                UIHelper.showH5(this, UrlConstants.qubiRuleUrl);
                break;
            case R.id.btnConvertQubi:
                startActivity(new Intent(this, ConvertQuBiActivity.class));
                break;
        }
    }

    private void getQuBiDetail(int page) {

        // The int parameter shadows the page field, so this sends the requested page number, not
        // the stored page.
        UserApi.getQubiList(this, LQApplication.getAuthToken(), page, getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<Page<QuBiDetail>> result = handleRequestSuccess(new String
                        (responseBody), new TypeReference<Result<Page<QuBiDetail>>>() {
                });
                // isPullDown is read here, when the response arrives, not when the request was
                // sent.
                page = BaseApi.handlePageResult(QuBiDetailActivity.this, result, data,
                        isPullDown, loadingUI, "");
                quBiDetailLvAdapter.refresh(data);
            }

            @Override
            public void onFinish() {
                // Gets the page kept from the last successful response, which may still be null.
                lvQuBi.onRefreshComplete(isPullDown, page);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[]
                    responseBody, Throwable error) {
                BaseApi.handleFailure(QuBiDetailActivity.this, BaseApi.getErrorMessage(error),
                        data, loadingUI);
            }
        };
    }

    @Override
    public void onRefreshTry() {
        // Retrying from the loading view reloads from page 1 as a pull-down.
        isPullDown = true;
        getQuBiDetail(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        getQuBiDetail(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        // Without a loaded page there is no page id to continue from, so no request is made. With
        // page id 2, the next request asks for page 3.
        if (page != null)
            getQuBiDetail(page.getPageID() + 1);
    }
}
