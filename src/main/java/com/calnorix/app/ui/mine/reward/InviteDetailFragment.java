/*
 * Shows one paged invite list over HTTP, with the list type taken from the fragment arguments.
 * init builds the adapter and the pull-to-refresh list, and lazyLoad then fetches page 1 only when
 * the fragment is prepared and visible and its data is still empty. Pulling down reloads page 1,
 * and pulling up asks for the page after the last one received. Every reply goes through one
 * handler, which stores the returned page, hands the data list to the adapter and ends the list's
 * refresh. The inherited isPullDown flag, set by the pull callbacks, is passed to the page and
 * refresh helpers.
 */
package com.calnorix.app.ui.mine.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.InviteApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.InviteDetail;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 *         邀请明细
 */
public class InviteDetailFragment extends LazyFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {
    LQListView lvDetail;
    LoadingUI loadingUi;
    /**
     * Last page the server returned. It stays null until a reply sets it, and pull-up sends
     * nothing while it is null.
     */
    Page<InviteDetail> page;
    InviteDetailLvAdapter inviteDetailLvAdapter;
    /**
     * This list is passed to the BaseApi helpers and then to the adapter by reference, so the
     * adapter shows this same list.
     */
    List<InviteDetail> data = new ArrayList<>();
    /**
     * Either 1 or 2, the pager position plus one. It is sent with every request and given to the
     * row adapter.
     */
    private int type;

    public static InviteDetailFragment newInstance(int type) {
        InviteDetailFragment fragment = new InviteDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getInviteDetail(int pageId) {
        InviteApi.getInviteList(getActivity(), this.type, pageId, getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                BaseApi.handleFailure(InviteDetailFragment.this.getActivity(), BaseApi.getErrorMessage(error), InviteDetailFragment.this.data, InviteDetailFragment.this.loadingUi);
            }

            @Override
            public void onFinish() {
                InviteDetailFragment.this.lvDetail.onRefreshComplete(InviteDetailFragment.this.isPullDown, InviteDetailFragment.this.page);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result result = (Result) InviteDetailFragment.this.handleRequestSuccess(new String(responseBody), new TypeReference<Result<Page<InviteDetail>>>() {
                });
                // The helper receives data, the direction flag and the loading view, and its
                // return value becomes the page that the next pull-up continues from.
                InviteDetailFragment.this.page = BaseApi.handlePageResult(InviteDetailFragment.this.getActivity(), result, InviteDetailFragment.this.data, InviteDetailFragment.this.isPullDown, InviteDetailFragment.this.loadingUi, "");
                InviteDetailFragment.this.inviteDetailLvAdapter.refresh(InviteDetailFragment.this.data);
            }
        };
    }

    @Override
    protected void init() {
        type = getArguments().getInt("type");
        loadingUi.setOnLoadingRefresh(this);
        // The adapter is built before lazyLoad can send a request, because onSuccess calls refresh
        // on it.
        inviteDetailLvAdapter = new InviteDetailLvAdapter(getActivity(), type);
        // Mode BOTH turns on both pull directions, and this fragment receives the two callbacks.
        lvDetail.init(getActivity(), PullToRefreshBase.Mode.BOTH, this);
        lvDetail.setAdapter(this.inviteDetailLvAdapter);
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The empty-data check makes later calls do nothing once rows exist.
        if ((this.isPrepared) && (this.isVisible) && (this.data.isEmpty()))
            getInviteDetail(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.isPullDown = true;
        getInviteDetail(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.isPullDown = false;
        if (this.page != null)
            getInviteDetail(1 + this.page.getPageID());
    }

    @Override
    public void onRefreshTry() {
        getInviteDetail(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is stored in the inherited rootView field before the base implementation is
        // called.
        this.rootView = inflater.inflate(R.layout.fgm_invite_detail, container, false);
        this.loadingUi = ((LoadingUI) this.rootView.findViewById(R.id.loading_ui));
        this.lvDetail = ((LQListView) this.rootView.findViewById(R.id.lv_data_content));
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null)
            parent.removeView(this.rootView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
