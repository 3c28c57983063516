/*
 * Shows one category's goods in a pull-to-refresh list, loading pages from HomeApi and reacting to
 * event-bus filter and refresh events. init picks the mode: a two-column grid with a header and
 * scroll-driven paging, or a JFLadapter list that only ever loads page one. getGoods and
 * filterGoods both report to the handler from getHttpResponseHandler. That handler replaces data
 * on page one (isPullDown) and appends on later pages. page, filterParams and totalcount carry
 * paging state between requests, and events are handled only while the fragment is resumed and
 * visible.
 */
package com.calnorix.app.ui.jfl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.Increment;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.benifit.BenifitFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LQRecyclerView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.MultiItemRowListAdapter;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.index.GoodsGvAdapter;
import com.calnorix.app.ui.index.classify.SecondHeaderHelper;
import com.calnorix.app.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.yx.android.httpframework.HttpResponseHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListFragment extends LazyFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {
    LQListView lvGoods;
    LoadingUI loadingUI;
    private GoodsLvAdapter goodsLvAdapter;
    GoodsGvAdapter goodsGvAdapter;
    JFLadapter jfLadapter;
    /**
     * Every item loaded so far across pages. Both adapters are refreshed from it, and onItemClick
     * indexes it by position.
     */
    List<IndexGoods> data = new ArrayList<>();
    private List<IndexGoods> list_big = new ArrayList<>();
    private List<IndexGoods> list_small = new ArrayList<>();
    /**
     * Last successful page response. Its getPageID()+1 is the next page to request.
     */
    Page<IndexGoods> page;
    View footerView;
    private Activity activity;
    private ImageButton btn_go_top;
    private SecondHeaderHelper secondHeaderHelper;
    private JFLHeaderHelper jflHeaderHelper;
    private JFLHeaderHelper benefitHeaderHelper;
    private LQRecyclerView rv_goods;
    private int channelId;
    boolean isJFL = false;

    /**
     * Stamp returned by the last increment-tracking call, sent back with the next one.
     */
    long signStamp = 0;
    /**
     * Query string of the latest goods request, rebuilt by getGoods and sent by getIncrement.
     */
    private String increment = "";

    public static GoodsListFragment newInstance(int classifyId, int channelId, boolean isJFL) {
        GoodsListFragment goodsFragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId", classifyId);
        bundle.putInt("channelId", channelId);
        bundle.putBoolean("isJFL", isJFL);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }

    private int classifyId;
    /**
     * List item count when paging last fired. onScroll loads more only once the list has grown
     * past it, so one reach of the bottom sends one request.
     */
    int totalcount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        lvGoods = (LQListView) rootView.findViewById(R.id.lv_goods);
        loadingUI = (LoadingUI) rootView.findViewById(R.id.loadingUI);
        btn_go_top = (ImageButton) rootView.findViewById(R.id.btn_go_top);
        rv_goods = (LQRecyclerView) rootView.findViewById(R.id.rv_goods);

        btn_go_top.setOnClickListener(this);
        // A View may have only one parent, so a rootView still attached from an earlier pass is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (goodsLvAdapter != null) {
            goodsLvAdapter.startCountDown();
        }
        // Registering here and unregistering in onPause means onEvent receives events only while
        // resumed.
        EventInfo.register(this);
        MobclickAgent.onPageStart(ClickCounter.getTypeName(channelId));
    }

    @Override
    public void onDestroy() {
        // Stops the footer spinner's animation.
        if (iv != null) {
            iv.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (goodsLvAdapter != null) {
            goodsLvAdapter.stopCountDown();
        }
        EventInfo.unRegister(this);
        MobclickAgent.onPageEnd(ClickCounter.getTypeName(channelId));
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        classifyId = bundle.getInt("classifyId");
        activity = getActivity();
        loadingUI.setOnLoadingRefresh(this);
        lvGoods.init(activity, PullToRefreshBase.Mode.PULL_FROM_START, this);
        rv_goods.setVisibility(View.GONE);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.benefit_more_container_lv_footer, null);
        iv = (ImageView) footerView.findViewById(R.id.iv);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.load);//加载动画
        animation.setInterpolator(new LinearInterpolator());//速度
        iv.setAnimation(animation);
        // Added as not selectable, so taps on the spinner footer are not item clicks.
        lvGoods.getRefreshableView().addFooterView(footerView, null, false);
        channelId = bundle.getInt("channelId");
        isJFL = bundle.getBoolean("isJFL");
        // Non-JFL mode: two-column grid with scroll-driven paging. The JFL branch sets no scroll
        // listener, so it requests only page one.
        if (!isJFL) {
            // The header needs a MainActivity, so in any other host the grid has no header.
            if (activity instanceof MainActivity) {
                secondHeaderHelper = new SecondHeaderHelper((MainActivity) activity, channelId, classifyId);
                lvGoods.addHeaderView(secondHeaderHelper.getHeaderView());
                secondHeaderHelper.setLvHeaderData();

            }
            goodsGvAdapter = new GoodsGvAdapter(activity);
            goodsGvAdapter.setOnItemClickListener(this);

            // Wraps the grid adapter so each ListView row holds two items at the given row height.
            MultiItemRowListAdapter adapter = new MultiItemRowListAdapter(getActivity(), goodsGvAdapter, 2, (int) getResources().getDimension(R.dimen.index_labels_item_height));

            lvGoods.setAdapter(adapter);
            lvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Acts only when scrolling stops, hiding the go-top button at the first row
                    // and showing it anywhere else.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (view.getFirstVisiblePosition() == 0) {
                            hideSlideMenu();
                        } else {
                            showSlideMenu();
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Fires when the last row is visible and the list is longer than at the
                    // previous trigger. With 20 items, the first trigger sets totalcount to 20,
                    // and later callbacks at 20 are ignored until a new page makes the list
                    // larger.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalcount < totalItemCount) {
                        totalcount = totalItemCount;
                        // No paging until a first page has arrived.
                        if (page != null)
                            if (filterParams == null) {
                                getGoods(page.getPageID() + 1);
                            } else {
                                filterGoods(page.getPageID() + 1, filterParams);
                            }
                    }

                }
            });
        } else {
            jfLadapter = new JFLadapter(activity, true);
            jfLadapter.setOnItemClickListener(this);
            lvGoods.setAdapter(jfLadapter);
        }
        lazyLoad();
    }

    final void showSlideMenu() {
        // Checking visibility first keeps the fade animation from replaying on every idle scroll.
        if (btn_go_top.getVisibility() == View.INVISIBLE) {
            btn_go_top.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_get));
            btn_go_top.setVisibility(View.VISIBLE);
        }
    }

    final void hideSlideMenu() {
        if (btn_go_top.getVisibility() == View.VISIBLE) {
            btn_go_top.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_get));
            btn_go_top.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void lazyLoad() {
        // Requests page one only when the view is ready and visible and no items are held yet, so
        // revisiting the tab reuses what is loaded.
        if (isPrepared && isVisible) {
            // 如果已经加载过一次，就不再去请求数据了
            if (data.isEmpty()) getGoods(1);
        }
        if (classifyId == 0 && activity instanceof MainActivity) {

        }
    }

    /**
     * Runs on the Looper of the thread that created the fragment. getIncrement hands it work as
     * message 0 carrying a one-entry map.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Long itemId = 0L;
                HashMap<Long, String> hashMap = (HashMap<Long, String>) msg.obj;
                // The map holds one entry, so the loop takes its key (the stamp), and get returns
                // the query string.
                for (Long key : hashMap.keySet()) {//取最后一个键
                    itemId = key;
                }
                String clickedType = hashMap.get(itemId);
                // Passes the stamp in the itemId argument and the query string as clickedType.
                HomeApi.trackItemIncrement(getActivity(), clickedType, itemId, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            Result<Increment> result = handleRequestSuccess(new String(responseBody),
                                    new TypeReference<Result<Increment>>() {
                                    });
                            if (Result.OK_CODE == result.getCode()) {
                                if (result.getData() != null) {
                                    // Keeps the server's new stamp for the next call. The event is
                                    // posted even when the data is null.
                                    signStamp = result.getData().getSignStamp();
                                }
                                EventInfo.postEvent(EventInfo.INCREMENT3, result.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                        super.onFailure(statusCode, headers, responseBody, e);
                    }
                });
            }

        }
    };

    /**
     * Wraps the stamp and query in a message, so the request starts from the handler instead of
     * inside the event callback.
     */
    public void getIncrement(long signStamp, String increment) {
        HashMap<Long, String> hashMap = new HashMap<>();
        hashMap.put(signStamp, increment);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = hashMap;
        handler.sendMessage(msg);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_top:
                // Jumps to the inner ListView's first row and hides the button at once, without
                // waiting for a scroll-idle event.
                lvGoods.getRefreshableView().setSelection(0);
                hideSlideMenu();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getActivity(), "_itemClicked");
        // Assumes the adapter reports a position that indexes data directly.
        IndexGoods indexGoods = data.get(position);
        EventInfo.postEvent(EventInfo.EVENT_CHANNEL_GOODS_BUY2, indexGoods);
    }

    final void getGoods(int pageIndex) {
        // isPullDown decides later whether the response replaces or extends data.
        isPullDown = pageIndex == 1;
        HomeApi.getHomeChannels(getActivity(), channelId, classifyId, pageIndex, getHttpResponseHandler());
        // Records the page just requested: classifyId 5 and page 3 give
        // ?appCategory=5&page=3&ChannelId=2.
        increment = "?appCategory=" + classifyId + "&page=" + pageIndex + "&ChannelId=2";
    }

    final void filterGoods(int pageIndex, Map<String, Object> filterParams) {
        isPullDown = pageIndex == 1;
        // Only a first-page filter shows the loading dialog and resets totalcount, since a new
        // filter starts a fresh list.
        if (isPullDown) {
            showLoadingDailog();
        }
        if (pageIndex == 1) {
            totalcount = 0;
        }
        // Kept so onScroll can request later pages with the same filter.
        this.filterParams = filterParams;
        HomeApi.getFilteredHomeItems(getActivity(), filterParams, classifyId, channelId, pageIndex, getHttpResponseHandler());
    }

    private boolean isRefreshing = false;
    Map<String, Object> filterParams;
    private boolean jflRefreshing = false;

    @Subscribe
    public void onEvent(EventInfo eventInfo) {

        if (activity instanceof MainActivity) {
            // Filters apply only to the page the user sees, and inside MainActivity only when the
            // current fragment is JFLFragment or BenifitFragment. Both branches send the same
            // request.
            if (EventInfo.EVENT_FILTER_GOODS == eventInfo.getEventId() && getUserVisibleHint() && ((MainActivity) activity).getCurrentFragment() instanceof JFLFragment) {
                Map<String, Object> filterParams = (Map<String, Object>) eventInfo.getValue();
                filterGoods(1, filterParams);

            }
            if (EventInfo.EVENT_FILTER_GOODS == eventInfo.getEventId() && getUserVisibleHint() && ((MainActivity) activity).getCurrentFragment() instanceof BenifitFragment) {
                Map<String, Object> filterParams = (Map<String, Object>) eventInfo.getValue();
                filterGoods(1, filterParams);

            }
            if (EventInfo.SECONDE_MENUE == eventInfo.getEventId() && getUserVisibleHint()) {
                boolean isVisible = (boolean) eventInfo.getValue();
                if (secondHeaderHelper != null) {
                    secondHeaderHelper.refreshSecondMenu(isVisible);
                }

            }
            // Refresh event while BenifitFragment is current. Any filter is emptied before page
            // one reloads, so the reload is unfiltered.
            if (EventInfo.INCREMENT_FRESH_3 == eventInfo.getEventId() && getUserVisibleHint() && ((MainActivity) activity).getCurrentFragment() instanceof BenifitFragment) {
                //重置筛选状态
                if (filterParams != null && filterParams.size() > 0) {
                    filterParams.clear();
                }
                refresh();

                if (jflHeaderHelper != null) {
                    if (channelId == 1) {
                        jflHeaderHelper.refresh();
                    } else if (channelId == 2) {
                        jflHeaderHelper.refresh1();
                    }
                }

            }
            // Increment tracking is sent only from the classifyId 0 page of a visible
            // BenifitFragment, using the stamp and query of the latest request.
            if (EventInfo.INCREMENT_BENIFIT == eventInfo.getEventId() && getUserVisibleHint() && classifyId == 0
                    && ((MainActivity) activity).getCurrentFragment() instanceof BenifitFragment) {
                getIncrement(signStamp, increment);
            }
        } else {
            // Outside MainActivity, any visible instance accepts filter events.
            if (EventInfo.EVENT_FILTER_GOODS == eventInfo.getEventId() && getUserVisibleHint()) {
                Map<String, Object> filterParams = (Map<String, Object>) eventInfo.getValue();
                filterGoods(1, filterParams);
            }
        }

    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<Page<IndexGoods>> result = handleRequestSuccess(new String(responseBody),
                        new TypeReference<Result<Page<IndexGoods>>>() {
                        });
                if (Result.OK_CODE == result.getCode()) {
                    // A successful response with a null page changes nothing on screen.
                    page = result.getData();
                    if (page != null) {
                        List<IndexGoods> tmp = page.getList();
                        if (tmp != null && !tmp.isEmpty()) {
                            loadingUI.loadingResult("ok");
                            if (footerView != null) {
                                if (tmp.size() > 6) {//超过6条才显示加载更多
                                    footerView.setVisibility(View.VISIBLE);
                                } else {
                                    footerView.setVisibility(View.GONE);
                                }

                            }

                            // Page one replaces the list, and later pages append.
                            if (isPullDown) {
                                data.clear();
                                data.addAll(tmp);
                            } else {
                                data.addAll(tmp);
                            }
                            // Only the adapter built in init for this mode exists. The other one
                            // is null.
                            if (isJFL) {
                                jfLadapter.refresh(data);
                            } else {
                                goodsGvAdapter.refresh(data);
                            }

                            if (isPullDown) {
                                lvGoods.getRefreshableView().setSelection(0);
                            }
                        } else if (data.isEmpty() || isPullDown) {
                            data.clear();
                            if (goodsGvAdapter != null) {
                                goodsGvAdapter.refresh(data);
                            }
                            loadingUI.loadingResult("暂无数据");
                            footerView.setVisibility(View.GONE);
                        } else {
                            RnToast.showToast(getActivity(), "沒有数据了");
                            footerView.setVisibility(View.GONE);
                        }
                    }
                } else if (Result.NO_DATE_CODE == result.getCode()) {
                    RnToast.showToast(getActivity(), "沒有数据了");
                    if (isPullDown) {
                        loadingUI.loadingResult("暂无数据");
                    }
                    footerView.setVisibility(View.GONE);
                } else if (data.isEmpty()) {
                    loadingUI.loadingResult("fail");
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure. The pull-to-refresh state is completed only when
                // items exist.
                closeLoadingDialog();
                if (!data.isEmpty()) {
                    lvGoods.onRefreshComplete1(isPullDown, page);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable e) {
                // With nothing shown, the failure screen appears. Its retry is onRefreshTry,
                // registered in init.
                if (data.isEmpty()) {
                    loadingUI.loadingResult("fail");
                } else {

                    // Taking one off totalcount lets the next reach of the bottom retry. After a
                    // failed request at 20 items, totalcount becomes 19, and 19 < 20 triggers
                    // paging again.
                    totalcount = totalcount - 1;
                    handleRequestFail(e);
                }
            }

        };
    }

    private ImageView iv;

    private void refresh() {

        // Starts over at page one and clears the paging threshold so onScroll can fire again for
        // the new list.
        getGoods(1);
        totalcount = 0;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down empties any filter in place, so the reload and later pages are unfiltered.
        if (filterParams != null && filterParams.size() > 0) {
            filterParams.clear();
        }
        refresh();

        if (jflHeaderHelper != null) {
            if (channelId == 1) {
                jflHeaderHelper.refresh();
            } else if (channelId == 2) {
                jflHeaderHelper.refresh1();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onRefreshTry() {
        if (jflHeaderHelper != null) {
            if (channelId == 1) {
                jflHeaderHelper.refresh();
            } else if (channelId == 2) {
                jflHeaderHelper.refresh1();
            }
        }
        refresh();
    }
}
