/*
 * Shows one paged rebate list, chosen by the type argument: type 1 or shop rebates. Pull-down
 * reloads the list and pull-up loads the next page. init reads the type, picks the matching
 * adapter and calls lazyLoad, which fetches page 1 only when the fragment is prepared and visible
 * and its list is still empty. Every fetch goes through getMyFanLi, and the handler it passes
 * along feeds the response into the list, page and adapter of the current type.
 */
package com.calnorix.app.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.a.j;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.ShopFanLi;
import com.calnorix.app.bean.user.TaoBaoFanLi;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

import java.util.ArrayList;
import java.util.List;

import org.yx.android.httpframework.HttpResponseHandler;
import org.apache.http.Header;

/**
 *我的返利
 */
public class MyFanLiFragment extends LazyFragment implements OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {
    @InjectView(R.id.lv_fali)
    LQListView lvFali;
    @InjectView(R.id.loadingUI)
    LoadingUI loadingUI;

    /**
     * Only the list and page matching type are ever read or filled; the other pair stays empty.
     */
    List<TaoBaoFanLi> tbData = new ArrayList<>();
    List<ShopFanLi> shopData = new ArrayList<>();
    Page<TaoBaoFanLi> tbPage;
    Page<ShopFanLi> shopPage;
    // 1: Taobao rebates, otherwise shop rebates
    int type;
    /**
     * True for page-1 loads (first load, pull-down, retry) and false for a pull-up; the handler
     * passes it on to handlePageResult and onRefreshComplete.
     */
    boolean isPullDown = true;

    /**
     * Keeping type in the arguments lets it survive the fragment being recreated; init reads it
     * back from there.
     */
    public static MyFanLiFragment newInstance(int type) {
        MyFanLiFragment f = new MyFanLiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common_listview, container, false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        type = getArguments().getInt("type");
        loadingUI.setOnLoadingRefresh(this);
        lvFali.init(getActivity(), Mode.BOTH, this);
        if (type == 1) {
            tbFanLiLvAdapter = new MyTBFanLiLvAdapter(getActivity());
            lvFali.setAdapter(tbFanLiLvAdapter);
        } else {
            shopFanLiLvAdapter = new MyShopFanLiLvAdapter(getActivity());
            lvFali.setAdapter(shopFanLiLvAdapter);
        }
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Returns unless both superclass flags are set; the empty-list checks below then stop a
        // return to this page from reloading data already shown.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (type == 1) {
            if (tbData.isEmpty()) {
                getMyFanLi(1);
            }
        } else {
            if (shopData.isEmpty()) {
                getMyFanLi(1);
            }
        }
    }

    MyTBFanLiLvAdapter tbFanLiLvAdapter;
    MyShopFanLiLvAdapter shopFanLiLvAdapter;

    private void getMyFanLi(int pageNo) {
        // Hands the auth token, page number, type and a fresh handler to j.a; that handler's
        // callbacks are the only place the pages, lists and adapters change.
        j.a(getActivity(), LQApplication.getAuthToken(), pageNo, type, getHttpResponseHandler());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        getMyFanLi(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        // The next page is the last received page ID plus one, so page 3 follows page 2. If no
        // page has been received yet, nothing is requested.
        if (type == 1) {
            if (tbPage != null) {
                getMyFanLi(tbPage.getPageID() + 1);
            }
        } else {
            if (shopPage != null) {
                getMyFanLi(shopPage.getPageID() + 1);
            }
        }
    }

    @Override
    public void onRefreshTry() {
        isPullDown = true;
        getMyFanLi(1);
    }


    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The text is parsed into the Page type for this list. handlePageResult gets the
                // shared list and isPullDown, and its returned page replaces the stored one. The
                // adapter then receives that same list.
                if (type == 1) {
                    Result result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<Page<TaoBaoFanLi>>>() {
                    });
                    tbPage = BaseApi.handlePageResult(getActivity(), result, tbData, isPullDown, loadingUI, "");
                    tbFanLiLvAdapter.refresh(tbData);
                } else {
                    Result result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<Page<ShopFanLi>>>() {
                    });
                    shopPage = BaseApi.handlePageResult(getActivity(), result, shopData, isPullDown, loadingUI, "");
                    shopFanLiLvAdapter.refresh(shopData);
                }

            }

            @Override
            public void onFinish() {
                // Ends the list's refresh state using isPullDown and the current type's page,
                // which is still null if no load has succeeded.
                lvFali.onRefreshComplete(isPullDown, type == 1 ? tbPage : shopPage);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (type == 1) {
                    // With nothing loaded yet, the loading view shows its failure state, whose
                    // refresh callback is onRefreshTry. Otherwise handleRequestFail gets the
                    // error, and rows already shown are left as they are.
                    if (tbData.isEmpty()) {
                        loadingUI.loadingResult("fail");
                    } else {
                        handleRequestFail(error);
                    }
                } else {
                    if (shopData.isEmpty()) {
                        loadingUI.loadingResult("fail");
                    } else {
                        handleRequestFail(error);
                    }
                }
            }
        };
    }
}
