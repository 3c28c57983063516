/*
 * Shows one paged tab of goods for a classify id and channel id, with arguments supplied through
 * newInstance and read in init. Loading is lazy: lazyLoad fetches page 1 only when the fragment is
 * prepared, visible and still empty. HomeApi.getHomeChannels delivers each page to an anonymous
 * handler. Pull-down replaces data from page 1, while pull-up appends page.getPageID() + 1. The
 * isJFL flag picks a single-column list adapter or a two-column grid, and item taps are forwarded
 * to an OnItemClickBuyListener. Analytics page start and end are reported under the channel's type
 * name.
 */
package com.calnorix.app.ui.index.classify;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.R;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.custom.MultiItemRowListAdapter;
import com.calnorix.app.ui.index.GoodsGvAdapter;
import com.calnorix.app.ui.index.GoodsLvAdapter;
import com.calnorix.app.ui.index.classify.ClassifyVpAdapter.OnItemClickBuyListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.yx.android.httpframework.HttpResponseHandler;
import org.apache.http.Header;

public class GoodsListFragment extends LazyFragment implements OnItemClickListener, OnRefreshListener2<ListView>, OnLoadingRefresh {

    /**
     * Every loaded item in display order, shared by both adapters and by onItemClick. Its
     * emptiness also decides whether errors show on the loading view.
     */
    List<IndexGoods> data = new ArrayList<IndexGoods>();
    /**
     * The last page from a response with code 200; onPullUpToRefresh derives the next page id from
     * it.
     */
    Page<IndexGoods> page;
    /**
     * True means the next successful response replaces data, false means it is appended; it starts
     * true so the first load replaces.
     */
    boolean isPullDown = true;
    LQListView lvGoods;
    GoodsGvAdapter goodsGvAdapter;
    GoodsLvAdapter goodsLvAdapter;
    LoadingUI loadingUI;
    private Activity activity;
    private int classifyId;
    private int channelId;
    private OnItemClickBuyListener onItemClickBuyListener;
    boolean isJFL = false;

    public void setOnItemClickBuyListener(OnItemClickBuyListener onItemClickBuyListener) {
        this.onItemClickBuyListener = onItemClickBuyListener;
    }

    /**
     * The three values go into the arguments bundle, so they survive fragment recreation and are
     * read back in init.
     */
    public static GoodsListFragment newInstance(int classifyId, int channelId, boolean isJFL) {
        GoodsListFragment c = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putInt("classifyId", classifyId);
        args.putInt("channelId", channelId);
        args.putBoolean("isJFL", isJFL);
        c.setArguments(args);
        return c;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        lvGoods = (LQListView) rootView.findViewById(R.id.lv_goods);
        loadingUI = (LoadingUI) rootView.findViewById(R.id.lu_loading);
        // A view can have only one parent, so rootView is detached from any current parent before
        // it is handed on.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // onPause uses the same ClickCounter.getTypeName(channelId) name, so each page start is paired with a matching
        // end.
        MobclickAgent.onPageStart(ClickCounter.getTypeName(channelId));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ClickCounter.getTypeName(channelId));
    }

    @Override
    protected void init() {
        Bundle args = getArguments();
        classifyId = args.getInt("classifyId");
        activity = getActivity();
        loadingUI.setOnLoadingRefresh(this);
        // Mode.BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        lvGoods.init(activity, Mode.BOTH, this);
        channelId = args.getInt("channelId");
        isJFL = args.getBoolean("isJFL");
        if (isJFL) {
            goodsLvAdapter = new GoodsLvAdapter(activity);
            // In the single-column case the click listener is on lvGoods itself, which is why
            // onItemClick shifts the position by one for isJFL.
            lvGoods.setOnItemClickListener(this);
            lvGoods.setAdapter(goodsLvAdapter);
        } else {
            goodsGvAdapter = new GoodsGvAdapter(activity);
            goodsGvAdapter.setOnItemClickListener(this);
            MultiItemRowListAdapter multiItemRowListAdapter = new MultiItemRowListAdapter(getActivity(), goodsGvAdapter, 2, (int) getResources().getDimension(R.dimen.div));
            lvGoods.setAdapter(multiItemRowListAdapter);
        }
        // Triggers the first load at the end of init; it does nothing unless lazyLoad's conditions
        // hold, in which case a later lazyLoad call loads instead.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The data.isEmpty() check stops a tab that already holds items from refetching each time
        // it becomes visible.
        if (isPrepared && isVisible && data.isEmpty()) {
            getGoods(1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != onItemClickBuyListener) {
            if (isJFL) {
                // For the list-view path, position counts one ahead of data, so position 1 maps to
                // data.get(0).
                onItemClickBuyListener.onBuy(data.get(position - 1));
            } else {
                onItemClickBuyListener.onBuy(data.get(position));
            }
        }
    }

    private void getGoods(int pageId) {
        com.calnorix.app.api.HomeApi.getHomeChannels(getActivity(), channelId, classifyId, pageId, getHttpResponseHandler());
    }

    @Override
    @SuppressWarnings("unchecked")
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset before parsing.
                Result<Page<IndexGoods>> result = (Result<Page<IndexGoods>>) handleRequestSuccess(new String(bytes), new TypeReference<Result<Page<IndexGoods>>>(){});
                if (200 == result.getCode()) {
                    page = result.getData();
                    List<IndexGoods> iGoods = page.getList();
                    // An empty page during a load-more keeps the existing items; the no-data
                    // message appears only when nothing has been loaded at all.
                    if (null == iGoods || iGoods.isEmpty()) {
                        if (data.isEmpty()) {
                            loadingUI.loadingResult("暂无数据");
                        }
                    } else {
                        loadingUI.loadingResult("ok");
                        // With pages of 10, the first load leaves 10 items, and a pull-up that
                        // returns page 2 brings data to 20.
                        if (isPullDown) {
                            data.clear();
                            data.addAll(iGoods);
                        } else {
                            data.addAll(iGoods);
                        }
                        if (isJFL) {
                            goodsLvAdapter.refresh(data);
                        } else {
                            goodsGvAdapter.refresh(data);
                        }
                    }
                } else {
                    // A body code other than 200 shows the fail state only on an empty list; with
                    // items already shown it changes nothing.
                    if (data.isEmpty()) {
                        loadingUI.loadingResult("fail");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                // An HTTP failure on an empty list shows the fail state; otherwise the error goes
                // to handleRequestFail and the loaded items stay.
                if (data.isEmpty()) {
                    loadingUI.loadingResult("fail");
                } else {
                    handleRequestFail(error);
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after both onSuccess and onFailure, so the refresh indicator is
                // completed on either outcome.
                refreshResult();
            }

        };
    }

    final void refreshResult() {
        // Completion is reported only when data has items, passing the last page kept from a 200
        // response.
        if (!data.isEmpty()) {
            lvGoods.onRefreshComplete(isPullDown, page);
        }
    }

    private void refresh() {
        // Resets to replace mode so the page-1 result overwrites data instead of appending to it.
        isPullDown = true;
        getGoods(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next result is appended; no request is sent while page is null, meaning no page has
        // yet loaded with code 200. For example, page id 3 requests page 4.
        isPullDown = false;
        if (null != page)
            getGoods(page.getPageID() + 1);
    }

    @Override
    public void onRefreshTry() {
        refresh();
    }

}
