/*
 * Shows a lazily loaded grid of shops for one category id passed as an argument. init wires the
 * loading view's retry, a grid with pull-from-start refresh, the click listener and the adapter,
 * and lazyLoad fetches only when the page is prepared, visible and still empty. The lazy load,
 * retry and pull-down paths all go through getShopList, whose handler fills data, refreshes the
 * adapter and ends the refresh state. A click asks the parent ShopBackFragment for the shop
 * intent: when logged in it opens the shop with the token, otherwise the parent starts the login
 * screen with request code 6 so the parent's onActivityResult can reopen the shop.
 */
package com.calnorix.app.ui.backtools;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.fanli.Shop;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.benifit.ShopGvAdapter;
import com.calnorix.app.ui.custom.LQGridView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class ShopFragment extends LazyFragment implements
        OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView>, OnLoadingRefresh {

    LQGridView gvShop;
    LoadingUI loadingUI;
    ShopGvAdapter shopGvAdapter;
    private Shop shop;
    /**
     * Category id read from the arguments and sent as the category of every list request.
     */
    private int shopId;
    MainActivity mainActivity;
    /**
     * Loaded shops, filled by the response handler and indexed by onItemClick by grid position.
     */
    List<Shop> data = new ArrayList<>();

    /**
     * Keeping the id in the arguments lets it come back when the fragment is recreated; init reads
     * it from there.
     */
    public static ShopFragment newInstance(int shopId) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putInt("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up before the root is detached from any old parent.
        rootView = inflater.inflate(R.layout.fragment_shop, container, false);
        gvShop = (LQGridView) rootView.findViewById(R.id.gvShop);
        loadingUI = (LoadingUI) rootView.findViewById(R.id.loadingUI);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // Assumes the hosting activity is MainActivity; the cast fails under any other activity.
        mainActivity = (MainActivity) getActivity();
        shopId = getArguments().getInt("shopId");
        loadingUI.setOnLoadingRefresh(this);
        shopGvAdapter = new ShopGvAdapter(mainActivity);
        gvShop.init(getActivity(), PullToRefreshBase.Mode.PULL_FROM_START, this);
        gvShop.setOnItemClickListener(this);
        gvShop.setAdapter(shopGvAdapter);
        // Called at the end of init because isPrepared and isVisible come from LazyFragment; it
        // may return without fetching, and a later lazyLoad call can load then.
        this.lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // A non-empty list means this page already loaded, so becoming visible again sends no
        // request; retry and pull-down call getShopList directly instead.
        if (data.isEmpty()) {
            getShopList();
        }
    }

    /**
     * 获取店铺列表
     */
    private void getShopList() {
        SearchApi.getB2cCategoryGoods(mainActivity, shopId, LQApplication.getAuthToken(), getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<List<Shop>> result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<List<Shop>>>() {
                });
                // handleListResult is given data and loadingUI to update before the adapter is
                // refreshed with the same list.
                BaseApi.handleListResult(mainActivity, result, data, loadingUI);
                shopGvAdapter.refresh(data);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (data.isEmpty()) {
                    loadingUI.loadingResult("fail");
                }
            }

            @Override
            public void onFinish() {
                // Ends the grid's pull-to-refresh state when the request finishes.
                gvShop.onRefreshComplete(true, null);
            }
        };
    }

    @Override
    public void onRefreshTry() {
        getShopList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        getShopList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked shop is kept in a field, and the parent's getJumpIntent stores it too for
        // reopening after login.
        shop = data.get(position);
        Intent intent = ((ShopBackFragment) getParentFragment()).getJumpIntent(shop);
        if (LQApplication.isLoggedIn()) {
            intent.putExtra("authToken", LQApplication.getAuthToken());
            startActivity(intent);
        } else {
            showTip("亲，登录后购买才有返利哦~");
            // Started from the parent fragment so the result reaches
            // ShopBackFragment.onActivityResult, which checks for this request code 6.
            getParentFragment().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 6);
        }
    }

    public interface OnLoginListener {
        public void onLogin(Shop shop);
    }
}
