/*
 * Loads S8 goods page by page into a pull-to-refresh list for one sort mode, and opens a buy page
 * when a row is tapped. init finds the host activity and the type argument, then lazyLoad fetches
 * page 1 once the fragment is prepared, visible and still empty. Pull-down and the LoadingUI retry
 * re-request page 1, and pull-up asks for the page after the last one returned. searchS8 sets
 * isPullDown before each request, and the shared response handler reads it when the reply arrives
 * to choose between replacing and extending data, so overlapping requests leave it as the last
 * call set it.
 */
package com.calnorix.app.ui.backtools;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.fanli.S8buyResult;
import com.calnorix.app.bean.index.NewS8Result;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.index.S8ResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * List of S8 goods for one sort mode, hosted in S8ResultActivity or S8SearchActivity, with pull-down reload, pull-up
 * paging and LoadingUI retry.
 */
public class S8Fragment extends LazyFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {


    /**
     * Sort mode read from the arguments: 1 is the unsorted search, 2 is sales descending and 3
     * takes its sort key from the result activity; with a search host only type 2 forwards the
     * search sort.
     */
    private int type;
    @InjectView(R.id.loadingUi)
    LoadingUI loadingUi;
    @InjectView(R.id.lvGoods)
    LQListView lvGoods;

    /**
     * The adapter, onItemClick and the paging helpers all work on this one list; a first-page
     * response replaces it with a new list object.
     */
    S8LvAdapter s8LvAdapter;
    List<NewS8Result.DataBean.ListBean> data = new ArrayList<>();
    /**
     * True while the latest request is for page 1, which tells the handler to replace rows rather
     * than append them.
     */
    boolean isPullDown = true;
    /**
     * Last page result returned by handlePageResult; it stays null until a response has been
     * handled, and pull-up sends nothing while it is null.
     */
    Page<NewS8Result.DataBean.ListBean> page;

    /**
     * init sets exactly one of these two; a non-null searchActivity routes every request through
     * the filtered search.
     */
    S8ResultActivity resultActivity;
    S8SearchActivity searchActivity;

    /**
     * The "type" argument written here is the one init reads back.
     */
    public static S8Fragment newInstance(int type) {
        S8Fragment fragment = new S8Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_s8, container, false);
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // The host is an S8SearchActivity or an S8ResultActivity, and the fragment must come from
        // newInstance, or getArguments() fails.
        if (getActivity() instanceof S8SearchActivity) {
            searchActivity = (S8SearchActivity) getActivity();
        } else {
            resultActivity = (S8ResultActivity) getActivity();
        }
        type = getArguments().getInt("type");

        loadingUi.setOnLoadingRefresh(this);
        // Mode.BOTH turns on both the pull-down and the pull-up callbacks, with this fragment as
        // their listener.
        lvGoods.init(getActivity(), PullToRefreshBase.Mode.BOTH, this);
        lvGoods.setOnItemClickListener(this);
        s8LvAdapter = new S8LvAdapter(getActivity());
        lvGoods.setAdapter(s8LvAdapter);

        // Tries the first load straight away; lazyLoad does nothing unless isPrepared and
        // isVisible are both set.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The empty check stops a reload when the fragment already holds rows, so showing it again
        // after 20 rows are loaded sends no request.
        if (isPrepared && isVisible && data.isEmpty()) {
            searchS8(1, false);
        }
    }


    /**
     * page is the page number to request; showLoading opens a dialog that onFinish closes.
     */
    public void searchS8(int page, boolean showLoading) {
        if (showLoading) {
            showLoadingDailog();
        }

        // page is the page asked for; 1 marks a first-page load, and any other number a
        // next-page load.
        isPullDown = page == 1 ? true : false;
        // With a result host, a type outside 1 to 3 matches no branch and sends no request. For
        // example, type 0 shows nothing.
        if (searchActivity != null) {
            // S8SearchActivity's filters go with both pages, and its sort with the sales page.
            SearchApi.searchS8Filtered(searchActivity, LQApplication.getAuthToken(), searchActivity.getKeyword(), type == 2 ? searchActivity.getSort() : null,
                    searchActivity.getItemLoc(), searchActivity.isTmall(), searchActivity.getMinPrice(), searchActivity.getMaxPrice(), page, getHttpResponseHandler());
        } else if (type == 1) {
            // Type 1 uses the unsorted paged search with only the keyword.
            SearchApi.searchS8Page(resultActivity, LQApplication.getAuthToken(), resultActivity.getKeyword(), page, getHttpResponseHandler());
        } else if (type == 2) {
            //销量降序
            SearchApi.searchS8Sorted(resultActivity, LQApplication.getAuthToken(), resultActivity.getKeyword(), "total_sales_des", page, getHttpResponseHandler());
        } else if (type == 3) {
            // Type 3 passes whatever sort string the result activity returns.
            SearchApi.searchS8Sorted(resultActivity, LQApplication.getAuthToken(), resultActivity.getKeyword(), resultActivity.getZk_final_price(), page, getHttpResponseHandler());
        }
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Parses the body into the paged Result for handlePageResult. The same body is
                // parsed again below as NewS8Result to get the row list.
                Result<Page<NewS8Result.DataBean.ListBean>> result = handleRequestSuccess(new String(responseBody),
                        new TypeReference<Result<Page<NewS8Result.DataBean.ListBean>>>() {
                        });

                NewS8Result newS8Result = JSON.parseObject(new String(responseBody), NewS8Result.class);
                // A first-page load replaces data with this response's rows; on a next-page load
                // handlePageResult appends them. onItemClick reads positions from this same list.
                if (isPullDown) {
                    data = newS8Result.getData().getList();
                }

                // The handler receives the list, the page-1 flag, the loading view and the
                // empty-result message, and its return value becomes page, which pull-up uses for
                // the next page number.
                page = BaseApi.handlePageResult(getActivity(), result, data, isPullDown, loadingUi, "未找到您搜索的商品或该商品无返利");
                // Hands the adapter the same list that onItemClick indexes into, so the positions
                // match.
                s8LvAdapter.refresh(data);
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
                // Ends the list's refresh animation, passing the page-1 flag and the current page.
                lvGoods.onRefreshComplete(isPullDown, page);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // data is passed in as it is, so rows already shown are kept when a request fails.
                BaseApi.handleFailure(getActivity(), BaseApi.getErrorMessage(error), data, loadingUi);
            }
        };
    }

    @Override
    public void onRefreshTry() {
        isPullDown = true;
        searchS8(1, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        searchS8(1, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // For example, after page 2 has loaded, pageID is 2 and pull-up requests page 3.
        isPullDown = false;
        if (page != null) {
            searchS8(page.getPageID() + 1, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's pull-to-refresh header is row 0, so row i shows data[i - 1].
        NewS8Result.DataBean.ListBean _s8Result = data.get(position - 1);

        // numIid identifies the goods for the S8 buy request, and id identifies it for the other
        // buy request.
        long goodsId = _s8Result.getNumIid();
        int brandId = _s8Result.getId();

        // The row's S8 flag decides which endpoint supplies the buy link.
        if (_s8Result.isS8()) {
            SearchApi.getS8Buy(getActivity(), goodsId, new HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Result<S8buyResult> result = handleRequestSuccess(new String(responseBody),
                            new TypeReference<Result<S8buyResult>>() {
                            });
                    Intent intent = new Intent(getActivity(), GoodsBuyH5Activity.class);
                    // Only an OK code opens the buy page; any other code leaves the screen as it
                    // is.
                    if (result.getCode() == Result.OK_CODE) {
                        // The page URL comes from statusDesc and the fan URL from ext1.
                        intent.putExtra("url", result.getData().getStatusDesc());
                        intent.putExtra("fanURL", result.getData().getExt1());
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Failures are left to the base handler's default handling.
                    super.onFailure(statusCode, headers, responseBody, error);
                }
            });
        } else {
            // Rows without the S8 flag ask HomeApi.buyItem for the link, using the row's id.
            HomeApi.buyItem(getActivity(), 1, brandId, true, 16, new HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Result<State> result = handleRequestSuccess(new String(responseBody),
                            new TypeReference<Result<State>>() {
                            });
                    if (Result.OK_CODE == result.getCode()) {
                        Intent intent = new Intent(getActivity(), GoodsBuyH5Activity.class);
                        intent.putExtra("fanURL", result.getData().getExt1());
                        intent.putExtra("url", result.getData().getStatusDesc());
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                }
            });
        }
    }
}
