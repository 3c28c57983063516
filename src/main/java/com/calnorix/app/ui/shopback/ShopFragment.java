/*
 * Shows one tab's shops in a pull-to-refresh grid, loaded from SearchApi for category shopId + 1.
 * lazyLoad fetches only when the page is prepared and visible and has no data yet. Pull-down and
 * the LoadingUI retry fetch again without that check. Each response handler fills data through
 * BaseApi.handleListResult and passes it to the adapter. A tap builds the shop intent through the
 * parent ShopBackFragment and either opens it or sends the user to log in.
 */
package com.calnorix.app.ui.shopback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.fanli.Shop;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQGridView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.yx.android.httpframework.HttpResponseHandler;
import org.apache.http.Header;

public class ShopFragment extends LazyFragment implements AdapterView.OnItemClickListener, OnRefreshListener2<GridView>, LoadingUI.OnLoadingRefresh {
    /**
     * Found by hand in onCreateView, not injected.
     */
    LQGridView gvShop;
    LoadingUI loadingUI;



    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    ShopGvAdapter shopGvAdapter;
    /**
     * Starts empty. Whether it is empty decides both lazy loading and whether a failure shows the
     * fail state.
     */
    List<Shop> data = new ArrayList<>();

    /**
     * Tab position from the arguments. The request sends shopId + 1, so position 2 asks for
     * category 3.
     */
    private int shopId;
    private Shop shop;


    MainActivity mainActivity;

    /**
     * Keeping the position in the arguments lets it survive when the system re-creates the
     * fragment.
     */
    public static ShopFragment newInstance(int shopId) {
        ShopFragment shopFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        shopFragment.setArguments(bundle);

        return shopFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_itme, container, false);
        gvShop = (LQGridView) rootView.findViewById(R.id.gvShop);
        loadingUI = (LoadingUI) rootView.findViewById(R.id.loadingUI);
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // The host activity must be a MainActivity, otherwise this cast throws.
        mainActivity = (MainActivity) getActivity();
        shopId = getArguments().getInt("shopId");
        loadingUI.setOnLoadingRefresh(this);
        shopGvAdapter = new ShopGvAdapter(mainActivity);
        gvShop.init(getActivity(), Mode.PULL_FROM_START, this);
        gvShop.setOnItemClickListener(this);
        gvShop.setAdapter(shopGvAdapter);
        // Called here as well because the page may already be visible by the time init runs.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // isPrepared and isVisible come from LazyFragment. The emptiness check stops a page that
        // has already loaded from fetching again each time its tab is shown.
        if (isPrepared && isVisible && data.isEmpty()) {
            getShopList();
        }
    }

    private void getShopList() {
        SearchApi.getB2cCategoryGoods(mainActivity, shopId + 1, LQApplication.getAuthToken(), getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        // A new handler is made for every request.
        return new HttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is turned into a String with the platform default charset before it is
                // parsed as a Result holding a list of Shop.
                BaseApi.handleListResult(mainActivity, (com.calnorix.app.bean.common.Result<List<Shop>>) handleRequestSuccess(new String(bytes), new TypeReference<com.calnorix.app.bean.common.Result<List<Shop>>>() {
                    }), data, loadingUI);
                // data is the same list handed to BaseApi.handleListResult, and the adapter keeps a reference to it.
                shopGvAdapter.refresh(data);
            }

            @Override
            public void onFinish() {
                gvShop.onRefreshComplete(true, null);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failure while shops are already on screen leaves them in place. The fail state
                // shows only when nothing has loaded.
                if (data.isEmpty()) {
                    loadingUI.loadingResult("fail");
                }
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes data directly, since the adapter shows that same list.
        shop = data.get(position);
        // The parent must be ShopBackFragment. getJumpIntent also records shop there for use after
        // login.
        Intent jumpIntent = ((ShopBackFragment) getParentFragment()).getJumpIntent(shop);
        if (LQApplication.isLoggedIn()) {
            jumpIntent.putExtra("authToken",LQApplication.getAuthToken());
            startActivity(jumpIntent);
        } else {
            showTip("亲，登录后购买才有返利哦~");
            // Starting login from the parent sends the result with code 6 to
            // ShopBackFragment.onActivityResult, which opens the remembered shop once login
            // succeeds.
            getParentFragment().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 6);
        }
    }

    public interface OnLoginListener {
        void onLogin(Shop shop);
    }
}
