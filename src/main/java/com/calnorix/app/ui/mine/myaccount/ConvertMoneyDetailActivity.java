/*
 * Shows a paged list of ConvertDetail records fetched with UserApi.getWithdrawalsList. The user
 * can refresh from the top, load further pages from the bottom, or retry through the loading view.
 * init wires the list, adapter, title and tip, then requests page 1. Every request shares one
 * response handler: it parses the reply, hands the result and the inherited isPullDown flag to
 * BaseApi.handlePageResult, and keeps the returned Page for the next page number. isPullDown must
 * be set before each request, because the handler reads it when the reply arrives.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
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
import com.calnorix.app.bean.user.ConvertDetail;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class ConvertMoneyDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, OnLoadingRefresh {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.lv_jfb)
    LQListView lvJfb;
    @InjectView(R.id.loading_ui)
    LoadingUI loadingUI;

    ConvertDetailLvAdapter convertDetailLvAdapter;

    /**
     * Holds the loaded rows; after the first successful reply, data points at this same list.
     */
    List<ConvertDetail> dataConvertDetail = new ArrayList<>();

    /**
     * Last page info returned by BaseApi.handlePageResult; it stays null until a reply has been
     * handled.
     */
    Page page;
    List data = new ArrayList();

    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_jfb);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        lvJfb.init(this, PullToRefreshBase.Mode.BOTH, this);
        convertDetailLvAdapter = new ConvertDetailLvAdapter(this);
        lvJfb.setAdapter(convertDetailLvAdapter);

        tvTitle.setText(R.string.txt_zhye_convert_money);

        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(Html.fromHtml(getString(R.string.txt_jfb_jfb_explain)));

        loadingUI.setOnLoadingRefresh(this);
        getDetail(1);
    }

    private void getDetail(int pageno) {
        UserApi.getWithdrawalsList(this, LQApplication.getAuthToken(), pageno, getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Result<Page<ConvertDetail>> result = handleRequestSuccess(new String(responseBody),
                        new TypeReference<Result<Page<ConvertDetail>>>() {
                        });
                page = BaseApi.handlePageResult(ConvertMoneyDetailActivity.this, result, dataConvertDetail, isPullDown, loadingUI, "");
                // Aliasing data to the loaded list lets the failure handler see the rows already
                // shown rather than a separate empty list.
                data = dataConvertDetail;
                convertDetailLvAdapter.refresh(dataConvertDetail);
            }

            @Override
            public void onFinish() {
                // Tells the list the refresh has completed, passing the current isPullDown flag
                // and the stored page.
                lvJfb.onRefreshComplete(isPullDown, page);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                BaseApi.handleFailure(ConvertMoneyDetailActivity.this, BaseApi.getErrorMessage(error), data, loadingUI);
            }
        };
    }


    @Override
    public void onRefreshTry() {
        isPullDown = true;
        getDetail(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        getDetail(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        // No next page can be computed before the first reply sets page. For example, once page 2
        // is loaded, a pull-up asks for page 3.
        if (page != null) {
            getDetail(page.getPageID() + 1);
        }
    }
    @OnClick({R.id.iv_back, R.id.tv_tip})
    protected void onClick(View v) {
        // Back closes the screen; the tip passes the explanation URL to UIHelper.showH5.
        switch (v.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.tv_tip:
                UIHelper.showH5(this, UrlConstants.jfbExplainUrl);
                break;

        }
    }
}
