/*
 * Shows a paged, pull-to-refresh list of shop rebate records fetched through
 * UserApi.getB2cTradeList. init wires up the loading view, the list in BOTH pull modes and the
 * adapter, then requests page 1. Pull-down and the loading view's retry also request page 1, while
 * pull-up asks for the page after the last one received. Each response is parsed into a Result and
 * merged into the shared data list by BaseApi.handlePageResult, then handed to the adapter.
 * onFinish then ends the list's refresh state using the same isPullDown flag and page.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.ShopFanLi;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class MyShopFanLiActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, OnLoadingRefresh {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.loadingUI)
    LoadingUI loadingUi;
    @InjectView(R.id.lv_shop_fl)
    LQListView lvShopFl;

    MyShopFanLiLvAdapter shopFanLiLvAdapter;

    /**
     * Single list reused across requests; handlePageResult and handleFailure receive it, and the
     * adapter is given the same reference.
     */
    List<ShopFanLi> data = new ArrayList<ShopFanLi>();

    /**
     * Last page returned by handlePageResult; its page ID drives the next pull-up request.
     */
    Page<ShopFanLi> page;

    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_myshopfanli);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(R.string.my_shopfanli);

        loadingUi.setOnLoadingRefresh(this);

        lvShopFl.init(this, PullToRefreshBase.Mode.BOTH, this);

        shopFanLiLvAdapter = new MyShopFanLiLvAdapter(this);

        lvShopFl.setAdapter(shopFanLiLvAdapter);

        // 加载商城返利数据
        getShopFanLi(1);
    }

    private void getShopFanLi(int pageId) {
        // Set before the request because the callbacks read it when the response arrives, passing
        // it to handlePageResult and onRefreshComplete.
        isPullDown = (pageId == 1);
        UserApi.getB2cTradeList(this, pageId, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<Page<ShopFanLi>> result = handleRequestSuccess(new String(responseBody),
                        new TypeReference<Result<Page<ShopFanLi>>>() {
                        });
                page = BaseApi.handlePageResult(MyShopFanLiActivity.this, result, data, isPullDown, loadingUi, "");
                shopFanLiLvAdapter.refresh(data);
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, so the pull indicator is released either
                // way; on failure page keeps its previous value.
                lvShopFl.onRefreshComplete(isPullDown, page);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // page is not touched here, so a following pull-up retries from the same page
                // number.
                BaseApi.handleFailure(MyShopFanLiActivity.this, BaseApi.getErrorMessage(error), data, loadingUi);
            }
        });
    }

    @OnClick({R.id.tv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                close();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshTry() {
        getShopFanLi(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getShopFanLi(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page stays null until handlePageResult has returned one, so pull-up before the first
        // response does nothing; with page ID 3 it requests page 4.
        if (page != null) {
            getShopFanLi(page.getPageID() + 1);
        }

    }

}
