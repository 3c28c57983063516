/*
 * Shows a pull-to-refresh, paged list of investment rebate payouts. init sets the title, prepares
 * the list with an optional warning footer taken from the app config, and then loads page 1. Every
 * load goes through getInvest, which records in isPullDown whether this is a first-page load. The
 * response handler passes the shared data list to BaseApi.handlePageResult, keeps the returned
 * Page for the next pull-up, and hands the list to the adapter. Click handling opens the Alipay
 * binding screen or the address screen.
 */
package com.calnorix.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.AppConfig;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.Invest;
import com.calnorix.app.bean.user.InvestStatus;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.mine.myaccount.BoundAliPayActivity;
import com.calnorix.app.ui.user.info.AddressActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 返利发放列表
 */
public class InvestDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {

    /**
     * Last Page returned by handlePageResult. It stays null until a load succeeds, so a pull-up
     * does nothing before then.
     */
    Page<Invest> page;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_invest)
    LQListView lvInvest;
    @InjectView(R.id.loading)
    LoadingUI loadingUI;

    InvestLvAdapter investLvAdapter;

    /**
     * Rows gathered across loads. The adapter is handed this same list on every refresh, and
     * onFailure checks whether it is empty to choose between the full error view and
     * handleRequestFail.
     */
    List<Invest> data = new ArrayList<>();

    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_invest_detail);
    }

    /**
     * 初始化view
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("理财返利发放");

        loadingUI.setOnLoadingRefresh(this);
        // Mode.BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next
        // page; this activity is passed as the refresh listener.
        lvInvest.init(this, PullToRefreshBase.Mode.BOTH, this);

        investLvAdapter = new InvestLvAdapter(this);
        AppConfig appConfig = LQApplication.getAppConfig();
        // The footer is added only when both the app config and its invest status exist. It is
        // added before setAdapter because older ListView versions require footers to be added
        // before the adapter is set.
        if (appConfig != null) {
            InvestStatus investStatus = appConfig.getInvestStatus();
            if (investStatus != null) {//显示提示
                LinearLayout investStatusView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_invest_status_des, null);
                TextView tvDes = (TextView) investStatusView.findViewById(R.id.tv_des);
                tvDes.setText(investStatus.getWarnTips());
                lvInvest.addFooterView(investStatusView);
            }
        }
        lvInvest.setAdapter(investLvAdapter);

        // The first load reuses the retry path, which requests page 1.
        onRefreshTry();
    }

    private void getInvest(int pageID) {
        // isPullDown is later passed to handlePageResult and onRefreshComplete to mark a
        // first-page load; e.g. with page 2 shown, a pull-up calls getInvest(3) and sets
        // isPullDown to false.
        isPullDown = pageID == 1;
        UserApi.getInvestList(this, pageID, getHttpResponseHandler());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getInvest(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (page != null)
            getInvest(page.getPageID() + 1);
    }

    @Override
    public void onRefreshTry() {
        getInvest(1);
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        // Each request gets a new handler, and its callbacks act on the activity's shared page,
        // data and isPullDown fields.
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // The response body is parsed into a Result wrapping a Page of Invest items.
                Result result = handleRequestSuccess(new String(bytes), new TypeReference<Result<Page<Invest>>>() {
                });
                // handlePageResult receives the row list, the load kind and the loading view, and
                // the Page it returns becomes the base for the next pull-up.
                page = BaseApi.handlePageResult(InvestDetailActivity.this, result, data, isPullDown, loadingUI, "");
                investLvAdapter.refresh(data);
            }

            @Override
            public void onFinish() {
                // onFinish ends the pull animation after both success and failure; after a
                // failure, page still holds the last successful Page.
                lvInvest.onRefreshComplete(isPullDown, page);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // With no rows on screen, the loading view switches to its failure state, and its
                // refresh callback is this activity's onRefreshTry. Otherwise the rows already
                // shown stay and the error goes to handleRequestFail.
                if (data.isEmpty()) {//如果没数据显示错误界面
                    loadingUI.loadingResult("fail");
                } else {
                    handleRequestFail(throwable);
                }
            }
        };
    }


    @OnClick({R.id.iv_close, R.id.tv_bound_alipay, R.id.tv_bound_myshop})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                close();
                break;
            case R.id.tv_bound_alipay:
                startActivity(new Intent(this, BoundAliPayActivity.class));
                break;
            case R.id.tv_bound_myshop:
                startActivity(new Intent(InvestDetailActivity.this, AddressActivity.class));
                break;
        }
    }
}
