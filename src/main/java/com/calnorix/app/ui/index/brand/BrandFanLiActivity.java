/*
 * Shows the brand rebate screen. init wires the title, the pull-to-refresh list, a header view and
 * an adapter over the shared data list, then requests brand data; pull-down and the loading view's
 * retry issue the same request. Each response is parsed into a Result<Brand>. On success it
 * refreshes the header and replaces the contents of data in place before refreshing the adapter.
 * onFinish ends the refresh animation, and tapping a row opens ZCActivity for that item.
 */
package com.calnorix.app.ui.index.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.brand.Brand;
import com.calnorix.app.bean.index.brand.BrandItem;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class BrandFanLiActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {
    @InjectView(R.id.tv_title) TextView tvTitle;
    BrandHeader brandHeader;
    @InjectView(R.id.loading_ui) LoadingUI loadingUi;
    @InjectView(R.id.lv_brand) LQListView lvBrand;
    /**
     * The adapter and the failure handler both hold this same list object, so it must be changed
     * in place and never reassigned.
     */
    List<BrandItem> data = new ArrayList<BrandItem>();
    BrandLvAdapter brandLvAdapter;

    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_brand);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(R.string.brand_title);
        loadingUi.setOnLoadingRefresh(this);
        lvBrand.init(this, PullToRefreshBase.Mode.PULL_FROM_START, this);
        lvBrand.setOnItemClickListener(this);
        // The header is attached before setAdapter, because older Android ListView versions reject
        // addHeaderView once an adapter is set.
        brandHeader = new BrandHeader(this);
        brandHeader.attachedToListView(lvBrand.getRefreshableView());
        brandLvAdapter = new BrandLvAdapter(this, data);
        lvBrand.setAdapter(brandLvAdapter);

        HomeApi.getHomePinpai(this, getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        // A fresh handler is built for every request, so overlapping requests do not share
        // callback state.
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                Result<Brand> result = handleRequestSuccess(new String(data), new TypeReference<Result<Brand>>(){});
                // Any code other than OK goes to the shared failure path with the server's
                // message, just like a network error.
                if (Result.OK_CODE == result.getCode()) {
                    Brand brand = result.getData();
                    // The header is refreshed even when the brand list turns out empty.
                    brandHeader.refresh(brand);
                    List<BrandItem> pinpaiList = brand.getPinpaiList();
                    // A null or empty list only shows the no-data text and leaves the previous
                    // rows in data untouched.
                    if (null != pinpaiList && !pinpaiList.isEmpty()) {
                        loadingUi.loadingResult("ok");
                        BrandFanLiActivity.this.data.clear();
                        BrandFanLiActivity.this.data.addAll(pinpaiList);
                        brandLvAdapter.refresh();
                    }
                    else {
                        loadingUi.loadingResult(getString(R.string.toast_not_data));
                    }
                }
                else {
                    BaseApi.handleFailure(BrandFanLiActivity.this, result.getMsg(), BrandFanLiActivity.this.data, loadingUi);
                }
            }

            @Override
            public void onFinish() {
                // This runs after both success and failure, so the pull-to-refresh spinner always
                // stops.
                lvBrand.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                BaseApi.handleFailure(BrandFanLiActivity.this, BaseApi.getErrorMessage(error), BrandFanLiActivity.this.data, loadingUi);
            }
        };
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        HomeApi.getHomePinpai(this, getHttpResponseHandler());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}

    @OnClick(R.id.tv_back) public void onClick(View v) {
        close();
    }

    @Override
    public void onRefreshTry() {
        HomeApi.getHomePinpai(this, getHttpResponseHandler());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the list has one header view in front of the data rows
        BrandItem brandItem = data.get(position - 1);
        // For example, tapping the first data row gives position 1, which reads data index 0.
        Intent intent = new Intent(this, ZCActivity.class);
        intent.putExtra("zcId", brandItem.getZcId());
        intent.putExtra("goodsFrom", brandItem.getJumpFrom());
        startActivity(intent);
    }
}
