/*
 * Shows the goods for one category id as a pull-to-refresh, two-per-row list under a header built
 * by IndexHeaderHelper, loading page 1 lazily and later pages as the list is scrolled to its
 * bottom. init() wires the footer, adapters and scroll listener, then lazyLoad() fetches the first
 * page and the header content. Scroll paging goes through getGoods() or, while filterParams is
 * set, filterGoods(), and the two response handlers merge each page into data and refresh the
 * adapter. EventBus events start filtering, reload the list or report increment tracking, and
 * page, totalcount, isPullDown, filterParams, increment and signStamp are the state shared across
 * these paths.
 */
package com.calnorix.app.ui.index.classify;

import java.net.HttpURLConnection;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.HomeMenu;
import com.calnorix.app.bean.index.Increment;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.MultiItemRowListAdapter;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.custom.ScrollTouchListener2;
import com.calnorix.app.ui.index.GoodsGvAdapter;
import com.calnorix.app.ui.index.IndexFragment;
import com.calnorix.app.ui.index.SearchInSiteActivity;
import com.calnorix.app.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 精选商品--> 全部
 */
public class AllClassifyFragment extends LazyFragment implements OnClickListener, OnItemClickListener,
        OnRefreshListener2<ListView> {
    /**
     * Goods from every page loaded so far; page 1 replaces it, later pages append to it, and
     * onItemClick indexes it by position.
     */
    List<IndexGoods> data = new ArrayList<IndexGoods>();
    private boolean isInit = false;
    /**
     * Read from the arguments in init() and sent with every goods request and in the increment
     * query string.
     */
    private int classifyId;
    private MainActivity mainActivity;
    IndexHeaderHelper indexHeaderHelper;// 底列表头
    LQListView lvGoods;// 底列表
    GoodsGvAdapter indexGoodsGvAdapter;// 底列表适配器
    private MultiItemRowListAdapter multiItemRowListAdapter;
    /**
     * Last page returned by the server, null until the first success; scroll paging asks for
     * getPageID() + 1.
     */
    Page<IndexGoods> page;
    /**
     * Non-null means filter mode, so scroll paging calls filterGoods() with these params;
     * pull-down refresh and INCREMENT_FRESH_1 set it back to null.
     */
    Map<String, Object> filterParams;
    /**
     * The largest list size that has already started a page load, so repeated onScroll calls at
     * the same bottom do not fire again. For example, reaching the bottom with 20 rows stores 20
     * and later calls with 20 rows are skipped. It is reset to 0 on a page-1 reload and lowered by
     * one when a load of a later page fails, so 19 < 20 lets the next bottom scroll retry.
     */
    int totalcount = 0;
    /**
     * Starts at 0, is replaced by the signStamp of each successful increment response, and is sent
     * with the next increment request.
     */
    long signStamp = 0L;
    View footerView;
    private View placeholderView;
    private ImageButton btn_go_top, btn_search_in_site;// 回到顶部和站内搜索。
    private int lastItem;
    private boolean isCount;
    /**
     * Query string of the latest getGoods() call, sent by INCREMENT_INDEX tracking; filterGoods()
     * leaves it unchanged.
     */
    private String increment = "";
    private ImageView footerLoadingIcon;
    private TextView tv_increment;
    private RelativeLayout rl_increment;

    /**
     * The category id is stored under "classifyId" in the arguments, where init() reads it back.
     */
    public static AllClassifyFragment newInstance(int classify) {
        AllClassifyFragment fragment = new AllClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId", classify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and wires the two floating buttons; the list itself is set up
        // later in init(), which relies on lvGoods being found here.
        rootView = inflater.inflate(R.layout.fragment_index_recommand, container, false);
        lvGoods = (LQListView) rootView.findViewById(R.id.lvGoods);
        btn_go_top = (ImageButton) rootView.findViewById(R.id.btn_go_top);
        btn_search_in_site = (ImageButton) rootView.findViewById(R.id.btn_search_in_site);
        btn_go_top.setOnClickListener(this);
        btn_search_in_site.setOnClickListener(this);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        // Banner scrolling and EventBus delivery are paused together and restarted in onResume(),
        // so events are not handled while the fragment is paused.
        super.onPause();
        indexHeaderHelper.stopBannerAutoScroll();
        EventInfo.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        indexHeaderHelper.startBannerAutoScroll();
        // Big menus are refreshed only when the cached home menu has at least one entry.
        if (LQApplication.getHomeMenu() != null && LQApplication.getHomeMenu().getMenu() != null && LQApplication.getHomeMenu().getMenu().size() > 0) {
            indexHeaderHelper.setBigMenus(LQApplication.getHomeMenu().getMenu());
        }
        EventInfo.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the header countdown and the footer spinner animation.
        indexHeaderHelper.stopZeroBuyCountDown();
        if (footerLoadingIcon != null) {
            footerLoadingIcon.clearAnimation();
        }
    }

    @Override
    protected void init() {
        // Requires onCreateView() to have run, since lvGoods and the buttons are used here.
        mainActivity = (MainActivity) getActivity();
        classifyId = getArguments().getInt("classifyId");
        indexHeaderHelper = new IndexHeaderHelper(mainActivity);
        // The list refreshes only by pulling from the top, with this fragment as the refresh
        // listener.
        lvGoods.init(mainActivity, Mode.PULL_FROM_START, this);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer_loading, null);
        footerLoadingIcon = (ImageView) footerView.findViewById(R.id.loading_icon);
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_footer_rotate_clockwise);
        loadAnimation.setInterpolator(new LinearInterpolator());
        footerLoadingIcon.setAnimation(loadAnimation);
        // The footer spinner is added with no data and as a non-selectable row.
        lvGoods.getRefreshableView().addFooterView(footerView, null, false);
        HomeMenu homeMenu = LQApplication.getHomeMenu();
        // Without a cached home menu, no header, adapter or scroll listener is set, but isInit
        // still becomes true and lazyLoad() still runs.
        if (homeMenu != null) {
            lvGoods.setOnScrollListener(new ScrollTouchListener2(mainActivity, lvGoods.getRefreshableView()));
            lvGoods.addHeaderView(indexHeaderHelper.getHeaderView());
            indexHeaderHelper.setLvHeaderData(homeMenu);
            mainActivity.setAbsListView(lvGoods.getRefreshableView());
            indexGoodsGvAdapter = new GoodsGvAdapter(getActivity());
            indexGoodsGvAdapter.setOnItemClickListener(this);
            // Wraps the goods adapter so each list row shows 2 goods, spaced by the large
            // horizontal margin dimension.
            multiItemRowListAdapter = new MultiItemRowListAdapter(mainActivity, indexGoodsGvAdapter, 2, (int) getResources().getDimension(R.dimen.height_margin_horizontal_large));
            lvGoods.setAdapter(multiItemRowListAdapter);

            lvGoods.setOnScrollListener(new OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // When scrolling stops, the go-top button is hidden at the first row and shown
                    // anywhere else.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (view.getFirstVisiblePosition() == 0) {
                            hideSlideMenu();
                        } else {
                            showSlideMenu();
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // The bottom is reached when the visible rows end at the last row, for example
                    // first 15 + visible 5 == total 20, with header and footer rows counted in
                    // total.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (totalcount < totalItemCount) {
                            totalcount = totalItemCount;
                            if (page != null) {
                                if (filterParams == null) {
                                    // Outside filter mode, no next page is requested while a
                                    // pull-down refresh is still running.
                                    if (!lvGoods.isRefreshing()) {
                                        getGoods(page.getPageID() + 1);
                                    }
                                } else {
                                    filterGoods(page.getPageID() + 1, filterParams);
                                }
                            }
                        }
                    }
                }
            });
        }
        // Set before lazyLoad() so its isInit guard can pass.
        isInit = true;
        lazyLoad();
    }

    final void showSlideMenu() {
        // The animation runs only when the visibility actually changes, so repeated idle events do
        // not restart it.
        if (btn_go_top.getVisibility() == View.INVISIBLE) {
            Animation enter = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_del_enter);
            btn_go_top.startAnimation(enter);
            btn_go_top.setVisibility(View.VISIBLE);
        }
    }

    final void hideSlideMenu() {
        if (btn_go_top.getVisibility() == View.VISIBLE) {
            Animation exiting = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_del_out);
            btn_go_top.startAnimation(exiting);
            btn_go_top.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view is prepared and visible, init() has run and no goods are held
        // yet, so returning to this page after goods have loaded does not fetch again.
        if (isPrepared && isVisible && data.isEmpty() && isInit) {
            getGoods(1);
            indexHeaderHelper.getHomeMarquee();// 滚动公告
            indexHeaderHelper.homerCenterAdver();// 中间的广告条
            indexHeaderHelper.homerCenterAdver();// 中间的广告2
            indexHeaderHelper.getHomeFourAdv();// 最底部四个广告
            indexHeaderHelper.zeroBuy();
            indexHeaderHelper.getHomehotsale();// 卖爆了
        }
    }

    // viewpage 切换的生命周期调用这个
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lvGoods is null before onCreateView(); once it exists, becoming visible hands this list
        // to MainActivity.
        if (lvGoods != null) {
            if (isVisibleToUser) {
                mainActivity.setAbsListView(lvGoods.getRefreshableView());
            }
        }
    }

    // 商品item点击..
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getActivity(), "_itemClicked");
        // The position is used directly as an index into data, the list last passed to the adapter
        // through refresh().
        EventInfo.postEvent(EventInfo.EVENT_GOODS_BUY, data.get(position));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        indexHeaderHelper.refreshBanner();
        // A pull-down always leaves filter mode and reloads page 1 unfiltered; totalcount is reset
        // so bottom paging starts over.
        if (filterParams != null && filterParams.size() > 0) {
            filterParams = null;
        }
        getGoods(1);
        totalcount = 0;
        if (LQApplication.getHomeMenu() != null && LQApplication.getHomeMenu().getMenu() != null && LQApplication.getHomeMenu().getMenu().size() > 0) {
            indexHeaderHelper.setBigMenus(LQApplication.getHomeMenu().getMenu());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    // 获取商品...
    final void getGoods(int pageID) {
        // Page 1 marks the response as a reload that replaces data, and any other page marks it as
        // an append.
        isPullDown = pageID == 1 ? true : false;
        HomeApi.getHomeItems(getActivity(), classifyId, pageID, getHttpResponseHandler());
        // For example, classifyId 3 and page 2 give "?appCategory=3&page=2&ChannelId=0".
        increment = "?appCategory=" + classifyId + "&page=" + pageID + "&ChannelId=" + 0;
    }

    // 过滤商品...
    final void filterGoods(int pageID, Map<String, Object> params) {
        isPullDown = pageID == 1 ? true : false;
        // The loading dialog is shown only for the first filtered page; onFinish closes it.
        if (isPullDown) {
            showLoadingDailog();
        }
        // Kept so that scroll paging keeps asking for filtered pages with the same params.
        filterParams = params;
        if (pageID == 1) {
            totalcount = 0;
        }
        HomeApi.getFilteredHomeItems(getActivity(), params, classifyId, 0, pageID, getHttpResponseHandler1());
    }

    @Subscribe
    public void onEvent(EventInfo event) {
        // Each event is handled only by the fragment whose page is visible while IndexFragment is
        // the activity's current fragment. The value is cast unchecked to the filter map.
        if (EventInfo.EVENT_FILTER_GOODS == event.getEventId() && getUserVisibleHint() && mainActivity.getCurrentFragment() instanceof IndexFragment) {
            filterGoods(1, (Map<String, Object>) event.getValue());
        }

        if (EventInfo.INCREMENT_FRESH_1 == event.getEventId() && getUserVisibleHint() && mainActivity.getCurrentFragment() instanceof IndexFragment) {
            if (filterParams != null && filterParams.size() > 0) {
                filterParams = null;
            }
            getGoods(1);
            totalcount = 0;
        }

        if (EventInfo.INCREMENT_INDEX == event.getEventId() && getUserVisibleHint() && mainActivity.getCurrentFragment() instanceof IndexFragment) {
            // Reports the last goods query together with the stamp from the previous increment
            // response, or 0 before any response.
            getIncrement(signStamp, increment);
        }

    }

    // http请求
    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseString) {
                // Parses the body into a result wrapping a page of goods, decoding the bytes with
                // the platform default charset.
                Result<Page<IndexGoods>> result = handleRequestSuccess(new String(responseString), new TypeReference<Result<Page<IndexGoods>>>() {
                });

                if (Result.OK_CODE == result.getCode()) {
                    page = result.getData();
                    if (page != null) {
                        List<IndexGoods> list = page.getList();
                        if (list != null && !list.isEmpty()) {
                            if (footerView != null) {
                                // The footer spinner is shown only when more than 6 goods came
                                // back: 10 items show it and 6 hide it.
                                if (list.size() > 6) {
                                    footerView.setVisibility(View.VISIBLE);
                                } else {
                                    footerView.setVisibility(View.GONE);
                                }
                            }
                            // The first page replaces the held goods and hides the header's
                            // loading text, and later pages are appended.
                            if (isPullDown) {// 下拉刷新
                                data.clear();
                                data.addAll(list);
                                lvGoods.setMode(Mode.PULL_FROM_START);
                                indexHeaderHelper.getLvHeaderHolder().tvLoading.setVisibility(View.GONE);
                            } else {
                                data.addAll(list);// 上推加载
                            }

                            if (indexGoodsGvAdapter != null) {
                                indexGoodsGvAdapter.refresh(data);
                            }
                            // 下拉刷新 回到listview 的顶部.
                            if (isPullDown) {
                                // After a reload the list jumps back to its top row.
                                lvGoods.getRefreshableView().setSelection(0);
                            }
                        } else {
                            // An empty page with nothing loaded just hides the loading text, while
                            // an empty page after earlier pages reports that there is no more
                            // data.
                            if (data.isEmpty()) {
                                indexHeaderHelper.getLvHeaderHolder().tvLoading.setVisibility(View.GONE);
                            } else {
                                RnToast.showToast(getActivity(), "沒有数据了");
                                footerView.setVisibility(View.GONE);
                            }
                        }
                    }

                } else if (Result.NO_DATE_CODE == result.getCode()) {
                    RnToast.showToast(getActivity(), "沒有数据了");
                    footerView.setVisibility(View.GONE);
                } else {
                    // Error codes other than NO_DATE_CODE show a retry hint in the header only
                    // when no goods are shown yet.
                    if (data.isEmpty()) {
                        indexHeaderHelper.getLvHeaderHolder().tvLoading.setVisibility(View.VISIBLE);
                        indexHeaderHelper.getLvHeaderHolder().tvLoading.setText("数据加载失败，请下拉刷新~~~");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure: restarts the banner, closes any loading
                // dialog and ends the refresh state using isPullDown and the last page.
                indexHeaderHelper.startBannerAutoScroll();
                closeLoadingDialog();
                if (lvGoods != null) {
                    lvGoods.onRefreshComplete1(isPullDown, page);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                // With nothing loaded the header shows a retry hint. Otherwise totalcount drops by
                // one so the same bottom position can trigger the load again.
                if (data.isEmpty()) {
                    indexHeaderHelper.getLvHeaderHolder().tvLoading.setVisibility(View.VISIBLE);
                    indexHeaderHelper.getLvHeaderHolder().tvLoading.setText("数据加载失败，请下拉刷新~~~");
                } else {
                    --totalcount;
                    handleRequestFail(throwable);
                }
            }
        };
    }

    // http请求
    public HttpResponseHandler getHttpResponseHandler1() {
        // Handles filtered requests much like getHttpResponseHandler(), but it has no NO_DATE_CODE
        // branch, does not jump to the top after page 1 and hides the footer on an empty first
        // page.
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseString) {
                Result<Page<IndexGoods>> result = handleRequestSuccess(new String(responseString), new TypeReference<Result<Page<IndexGoods>>>() {
                });
                if (Result.OK_CODE == result.getCode()) {
                    page = result.getData();
                    if (page != null) {
                        List<IndexGoods> list = page.getList();
                        if (list != null && !list.isEmpty()) {
                            if (footerView != null) {
                                if (list.size() > 6) {
                                    footerView.setVisibility(View.VISIBLE);
                                } else {
                                    footerView.setVisibility(View.GONE);
                                }
                            }
                            if (isPullDown) {// 下拉刷新
                                data.clear();
                                data.addAll(list);
                                lvGoods.setMode(Mode.PULL_FROM_START);
                                indexHeaderHelper.getLvHeaderHolder().tvLoading.setVisibility(View.GONE);
                            } else {
                                data.addAll(list);// 上推加载
                            }
                            if (indexGoodsGvAdapter != null) {
                                indexGoodsGvAdapter.refresh(data);
                            }
                        } else {
                            if (data.isEmpty()) {
                                footerView.setVisibility(View.GONE);
                            } else {
                                RnToast.showToast(getActivity(), "沒有数据了");
                                footerView.setVisibility(View.GONE);
                            }
                        }
                    }

                } else {
                    if (data.isEmpty()) {
                        indexHeaderHelper.getLvHeaderHolder().tvLoading.setVisibility(View.VISIBLE);
                        indexHeaderHelper.getLvHeaderHolder().tvLoading.setText("数据加载失败，请下拉刷新~~~");
                    }
                }
            }

            @Override
            public void onFinish() {
                indexHeaderHelper.startBannerAutoScroll();
                closeLoadingDialog();
                if (lvGoods != null) {
                    lvGoods.onRefreshComplete1(isPullDown, page);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                // Every filtered failure is reported, and totalcount is lowered only when goods
                // are already shown.
                handleRequestFail(throwable);
                if (data.isEmpty()) {
                    indexHeaderHelper.getLvHeaderHolder().tvLoading.setVisibility(View.VISIBLE);
                    indexHeaderHelper.getLvHeaderHolder().tvLoading.setText("数据加载失败，请下拉刷新~~~");
                } else {
                    --totalcount;
                }
            }

        };
    }

    // 主页面按钮点击事件处理...
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_top:
                // Jumps to the first row and hides the go-top button right away instead of waiting
                // for a scroll-idle event.
                lvGoods.getRefreshableView().setSelection(0);
                hideSlideMenu();
                break;
            case R.id.btn_search_in_site:
                startActivity(new Intent(getActivity(), SearchInSiteActivity.class));
                break;
        }
    }

    /**
     * Created with no Looper argument, so it runs messages on the Looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {// UI线程
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            if (msg.what == 0) {
                // Stays 0 if the map has no entry.
                long signStmp = 0;
                HashMap<Long, String> params = (HashMap<Long, String>) msg.obj;
                // the map holds a single entry: signStamp -> query string
                for (Long key : params.keySet()) {
                    signStmp = key;
                }
                String incrementUrl = params.get(signStmp);
                HomeApi.trackItemIncrement(getActivity(), incrementUrl, signStmp, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseString) {
                        // Only an HTTP 200 body is parsed. On OK the stored stamp is updated when
                        // data is present, and the data, which may be null, is posted as an
                        // INCREMENT event.
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            Result<Increment> result = handleRequestSuccess(new String(responseString), new TypeReference<Result<Increment>>() {
                            });

                            if (result != null && Result.OK_CODE == result.getCode()) {
                                if (result.getData() != null) {
                                    signStamp = result.getData().getSignStamp();
                                }
                                EventInfo.postEvent(EventInfo.INCREMENT, result.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                        // Failures are left to the base handler's behaviour.
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                });
            }
        }

    };

    /**
     * Packs the stamp and query into a one-entry map keyed by the stamp and posts it as message 0
     * for the handler to unpack. For example, sign 0 and "?appCategory=3&page=1&ChannelId=0" give
     * the map {0 = that query}.
     */
    public void getIncrement(long sign, String incrementUrl) {
        HashMap<Long, String> params = new HashMap<Long, String>();
        params.put(sign, incrementUrl);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = params;
        handler.sendMessage(msg);
    }
}
