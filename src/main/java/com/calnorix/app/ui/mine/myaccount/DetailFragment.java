/*
 * Displays one type of account record in a paged list that can be refreshed from the top, extended
 * from the bottom or retried from the loading view. newInstance stores the type in the arguments,
 * and init reads it back, sets up the list and calls lazyLoad. lazyLoad fetches page 1 through
 * UserApi.getAccountRecords only when the fragment is prepared, visible and still has no rows.
 * Every request uses one response handler that passes the shared data list and the inherited
 * isPullDown flag to BaseApi.handlePageResult. The handler keeps the returned Page for computing
 * the next page number.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.AccountRecord;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.mine.myfanli.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class DetailFragment extends LazyFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, OnLoadingRefresh {

    @InjectView(R.id.lv_jfb)
    LQListView lvJfb;
    @InjectView(R.id.loading_ui)
    LoadingUI loadingUI;

    private String type;
    AccountDetailLvAdapter accountDetailLvAdapter;

    Page page;
    List data = new ArrayList();

    /**
     * The type travels in the arguments bundle so that it is available when init reads it with
     * getArguments.
     */
    public static DetailFragment newInstance(String type) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_detail, container, false);

        lvJfb = (LQListView) rootView.findViewById(2131690040);
        loadingUI = (LoadingUI) rootView.findViewById(R.id.loading_ui);

        // An Android view can have only one parent, so rootView is detached from any existing
        // parent before it is handed on.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        type = getArguments().getString("type");

        lvJfb.init(getActivity(), PullToRefreshBase.Mode.BOTH, this);
        accountDetailLvAdapter = new AccountDetailLvAdapter(getActivity());
        lvJfb.setAdapter(accountDetailLvAdapter);
        lvJfb.setOnItemClickListener(this);
        loadingUI.setOnLoadingRefresh(this);

        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The empty check stops the fragment from fetching again each time it becomes visible once
        // rows are loaded.
        if (isPrepared && isVisible && data.isEmpty()) {
            getDetail(1);
        }
    }

    private void getDetail(int pageno) {
        UserApi.getAccountRecords(getActivity(), LQApplication.getAuthToken(), type, pageno, getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Result<Page<AccountRecord>> result = handleRequestSuccess(new String(responseBody),
                        new TypeReference<Result<Page<AccountRecord>>>() {
                        });
                page = BaseApi.handlePageResult(getActivity(), result, data, isPullDown, loadingUI, "");
                accountDetailLvAdapter.refresh(data);
            }

            @Override
            public void onFinish() {
                lvJfb.onRefreshComplete(isPullDown, page);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                BaseApi.handleFailure(getActivity(), BaseApi.getErrorMessage(error), data, loadingUI);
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
        // Until a first reply arrives, page is null and no request is made; after that, the next
        // page is one past the last one loaded.
        if (page != null) {
            getDetail(page.getPageID() + 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one, so tapping list position 1 reads data element 0.
        AccountRecord ar = (AccountRecord) data.get(position - 1);
        // Only records flagged as order cash open OrderDetailActivity, passing the record id and
        // setting the yf flag to true; other taps do nothing.
        if (ar.isOrderCash()) {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("yf", true);
            intent.putExtra("id", ar.getId());
            startActivity(intent);
        }
    }
}
