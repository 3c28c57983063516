/*
 * Shows one category's goods as a paged feed, fetched through HomeApi and kept in the data list.
 * Category 2 uses the single-column lvGoods list with its own pull listener. Any other category
 * uses the gvGoods grid with a header, a loading footer and paging driven by scrolling. Loads
 * start from lazyLoad, a pull-down, the loading view's retry, a filter event or reaching the
 * grid's end. Each response is handled by getHttpResponseHandler, which merges it into data and
 * refreshes the active adapter. isPullDown, set before each request, tells that handler whether to
 * replace data or append to it, and totalcount stops the grid from requesting the same next page
 * twice.
 */
package com.calnorix.app.ui.index.classify;

import android.content.Intent;
import android.os.Bundle;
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
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.MultiItemRowListAdapter;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.custom.ScrollTouchListener2;
import com.calnorix.app.ui.index.GoodsGvAdapter;
import com.calnorix.app.ui.index.SearchInSiteActivity;
import com.calnorix.app.ui.jfl.GoodsLvAdapter;
import com.calnorix.app.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.yx.android.httpframework.HttpResponseHandler;

public class SingleClassifyFragment extends LazyFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {
    /**
     * Category ID that switches the fragment from the gvGoods grid to the lvGoods list; every mode
     * check on classifyId compares against it.
     */
    private static final int JFL_CLASSID = 2;
    /**
     * Goods shown by whichever adapter is active. Page 1 responses replace its contents and later
     * pages append to them, and item click positions index into it.
     */
    List<IndexGoods> data = new ArrayList<IndexGoods>();
    LQListView gvGoods;
    GoodsGvAdapter indexGoodsGvAdapter;
    LQListView lvGoods;
    GoodsLvAdapter goodsLvAdapter;
    private ImageView iv;
    /**
     * Last page data returned with the OK code. Its page ID plus one is the next page requested,
     * and scroll or pull-up paging does nothing while it is null.
     */
    Page<IndexGoods> page;
    /**
     * Grid item count at the moment the last next-page load was triggered. The scroll listener
     * loads again only once the list has grown past it; page 1 loads reset it and failures lower
     * it.
     */
    int totalcount = 0;
    private boolean isRefreshing = false;
    View footerView;
    private ImageButton btn_go_top;
    private ImageButton btn_search_in_site;
    LoadingUI loadingUI;
    private MultiItemRowListAdapter multiItemRowListAdapter;
    int classifyId;// 分类ID
    private MainActivity mainActivity;
    /**
     * Filter from the last filter event; while it is non-null, grid paging calls filterGoods with
     * it instead of getGoods.
     */
    Map<String, Object> filterParams;
    private SecondHeaderHelper secondHeaderHelper;

    /**
     * Stores classifyId in the arguments Bundle that init reads back, so the fragment needs to be
     * built through this factory.
     */
    public static SingleClassifyFragment newInstance(int classifyId) {
        SingleClassifyFragment static_import_categoriesFragment = new SingleClassifyFragment();
        Bundle args = new Bundle();
        args.putInt("classifyId", classifyId);
        static_import_categoriesFragment.setArguments(args);
        return static_import_categoriesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout and looks up the shared views here; adapters, listeners and the
        // mode-specific setup wait for init.
        rootView = inflater.inflate(2130968718, container, false);
        loadingUI = (LoadingUI) rootView.findViewById(R.id.loading);
        gvGoods = (LQListView) rootView.findViewById(R.id.gv_goods);
        lvGoods = (LQListView) rootView.findViewById(R.id.lv_goods);
        btn_go_top = (ImageButton) rootView.findViewById(R.id.btn_go_top);
        btn_search_in_site = (ImageButton) rootView.findViewById(R.id.btn_search_in_site);
        btn_go_top.setOnClickListener(this);
        btn_search_in_site.setOnClickListener(this);
        ViewGroup parent = (ViewGroup) rootView.getParent();//别忘记清除
        if (parent != null) {
            parent.removeView(rootView);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        mainActivity = (MainActivity) getActivity();
        classifyId = getArguments().getInt("classifyId");
        loadingUI.setOnLoadingRefresh(this);
        // The header helper is built in both modes, but its header view is added only to the grid.
        secondHeaderHelper = new SecondHeaderHelper(mainActivity, 0, classifyId);
        if (classifyId != JFL_CLASSID) {
            gvGoods.setVisibility(View.VISIBLE);
            lvGoods.setVisibility(View.GONE);
            gvGoods.init(mainActivity, PullToRefreshBase.Mode.PULL_FROM_START, this);
            // The footer sits under the grid, and the success handler shows or hides it depending
            // on page size and whether data remains.
            footerView = LayoutInflater.from(getActivity()).inflate(
                    2130968700, null);
            iv = (ImageView) footerView.findViewById(R.id.iv);
            Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(),
                    2131034152);
            // A linear interpolator keeps the footer animation at a constant speed.
            loadAnimation.setInterpolator(new LinearInterpolator());
            iv.setAnimation(loadAnimation);
            // Added as not selectable, so taps on the footer do not count as item clicks.
            gvGoods.getRefreshableView().addFooterView(footerView, null, false);
            gvGoods.addHeaderView(secondHeaderHelper.getHeaderView());
            secondHeaderHelper.setLvHeaderData();
            gvGoods.setOnItemClickListener(this);
            // Kept in a local so the custom listener below can forward every callback to it, since
            // the list holds only one scroll listener at a time.
            final AbsListView.OnScrollListener scrollHelper = new ScrollTouchListener2(mainActivity,gvGoods.getRefreshableView());
            indexGoodsGvAdapter = new GoodsGvAdapter(mainActivity);
            indexGoodsGvAdapter.setOnItemClickListener(this);
            multiItemRowListAdapter = new MultiItemRowListAdapter(mainActivity, indexGoodsGvAdapter, 2, (int) getResources().getDimension(2131230825));
            gvGoods.setAdapter(multiItemRowListAdapter);
            gvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    scrollHelper.onScrollStateChanged(view, scrollState);
                    if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
                        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
                            if (view.getFirstVisiblePosition() == 0) {
                                hideSlideMenu();
                            } else {
                                showSlideMenu();
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    if ((firstVisibleItem + visibleItemCount == totalItemCount)
                            && totalcount < totalItemCount) {
                        totalcount = totalItemCount;
                        // Paging waits until an OK response has set page.
                        if (page != null) {
                            if (filterParams == null) {
                                getGoods(page.getPageID() + 1);
                            } else {
                                filterGoods(page.getPageID() + 1, filterParams);
                            }
                        }
                    }
                }
            });
        } else {
            // Category 2 list mode has no footer and no header, and it pages through
            // LvPullRefreshListener's pull-up instead of a scroll check.
            gvGoods.setVisibility(View.GONE);
            lvGoods.setVisibility(View.VISIBLE);
            lvGoods.init(mainActivity, PullToRefreshBase.Mode.PULL_FROM_START, new LvPullRefreshListener());
            lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Subtracts one because the list counts one row before the first goods item,
                    // so position 1 maps to data index 0.
                    goBuy(data.get(position - 1));
                }
            });
            lvGoods.setOnScrollListener(new ScrollTouchListener2(mainActivity,lvGoods.getRefreshableView()));
            goodsLvAdapter = new GoodsLvAdapter(mainActivity,true);
            lvGoods.setAdapter(goodsLvAdapter);
        }
        lazyLoad();
    }

    final void showSlideMenu() {
        // Animates only from INVISIBLE, so repeated idle scroll events do not restart the
        // animation on a button that is already showing.
        if (btn_go_top.getVisibility() == View.INVISIBLE) {
            Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(),
                    2131034136);
            btn_go_top.startAnimation(operatingAnim);
            btn_go_top.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventInfo.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Event subscription lasts only while the fragment is resumed, so filter and second-menu
        // events posted while it is paused are not received.
        EventInfo.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation on the footer image is cleared here; that image is only set in grid mode,
        // so it is null in list mode.
        if (iv != null) {
            iv.clearAnimation();
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads page 1 only when the fragment is prepared and visible and only while data is
        // empty, so returning to a page that already has goods sends no request.
        if (isPrepared && isVisible) {
            if (data.isEmpty()) {
                getGoods(1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes visible, it hands its active list view to MainActivity; the
        // call is skipped while the views are still null.
        super.setUserVisibleHint(isVisibleToUser);
        if (classifyId != JFL_CLASSID) {
            if (gvGoods != null && isVisibleToUser) {
                mainActivity.setAbsListView(gvGoods.getRefreshableView());
            }
        } else {
            if (lvGoods != null && isVisibleToUser) {
                mainActivity.setAbsListView(lvGoods.getRefreshableView());
            }
        }
    }

    final void getGoods(int pageIndex) {
        // Page 1 marks the request as a pull-down, so the response replaces data; any other page
        // appends. totalcount is not reset here, and refresh resets it instead.
        isPullDown = pageIndex == 1 ? true : false;
        HomeApi.getHomeItems(getActivity(), classifyId, pageIndex, getHttpResponseHandler());
    }

    final void filterGoods(int pageIndex, Map<String, Object> params) {
        // Works like getGoods but sends the filter, shows the loading dialog and resets totalcount
        // for page 1, and remembers params so grid paging keeps applying them.
        isPullDown = pageIndex == 1 ? true : false;
        if (isPullDown) {
            showLoadingDailog();
        }

        if (pageIndex == 1) {
            totalcount = 0;
        }
        filterParams = params;
        HomeApi.getFilteredHomeItems(getActivity(), params, classifyId, 0, pageIndex, getHttpResponseHandler());
    }

    @Subscribe
    public void onEvent(EventInfo event) {
        // Acts only while this fragment is the visible page, so other instances that receive the
        // same event ignore it.
        if (EventInfo.EVENT_FILTER_GOODS == event.getEventId() && getUserVisibleHint()) {
            filterGoods(1, (Map<String, Object>) event.getValue());
        }
        if (EventInfo.SECONDE_MENUE == event.getEventId() && getUserVisibleHint()) {
            boolean isShow = (Boolean) event.getValue();
            secondHeaderHelper.refreshSecondMenu(isShow);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                Result<Page<IndexGoods>> result = handleRequestSuccess(new String(bytes), new TypeReference<Result<Page<IndexGoods>>>() {
                });
                if (Result.OK_CODE == result.getCode()) {
                    page = result.getData();
                    if (page != null) {
                        List<IndexGoods> indexGoodss = page.getList();
                        // An empty page 1 clears the list and shows the empty state. Otherwise it shows a
                        // toast and hides the loading footer.
                        if (indexGoodss == null || indexGoodss.isEmpty()) {
                            if (isPullDown && !data.isEmpty()) {
                                data.clear();
                                if (classifyId != JFL_CLASSID) {
                                    indexGoodsGvAdapter.refresh(data);
                                } else {
                                    goodsLvAdapter.refresh(data);
                                }
                            }
                            if (data.isEmpty()) {
                                loadingUI.loadingResult("\u6682\u65e0\u6570\u636e");
                            } else {
                                RnToast.showToast(getActivity(), "\u6c92\u6709\u6570\u636e\u4e86");
                                if (footerView != null) {
                                    footerView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (footerView != null) {
                                // The footer is shown only when the page has more than 6 items: a
                                // page of 10 shows it and a page of 4 hides it.
                                if (indexGoodss.size() > 6) {
                                    footerView.setVisibility(View.VISIBLE);
                                } else {
                                    footerView.setVisibility(View.GONE);
                                }
                            }
                            loadingUI.loadingResult("ok");
                            // Page 1 replaces the list; later pages append to it.
                            if (isPullDown) {
                                data.clear();
                                data.addAll(indexGoodss);
                                gvGoods.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                data.addAll(indexGoodss);
                            }
                            if (classifyId != JFL_CLASSID) {
                                indexGoodsGvAdapter.refresh(data);
                            } else {
                                goodsLvAdapter.refresh(data);
                            }

                            // After a page 1 load, the active list jumps back to its first row.
                            if (isPullDown) {
                                (classifyId != JFL_CLASSID ? gvGoods : lvGoods).getRefreshableView().setSelection(0);
                            }
                        }
                    }
                } else if (Result.NO_DATE_CODE == result.getCode()) {
                    // Treated as the end of the data: the current goods stay on screen, a toast
                    // appears and the footer is hidden.
                    RnToast.showToast(getActivity(), "\u6c92\u6709\u6570\u636e\u4e86");
                    if (footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                } else {
                    // Other codes show the failure state only when nothing is on screen; if goods
                    // are already shown, they are kept without notice.
                    if (data.isEmpty()) {
                        loadingUI.loadingResult("fail");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog and ends the pull-to-refresh state of the active list
                // once the request ends.
                closeLoadingDialog();
                refreshResult();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                // With nothing on screen, the whole view switches to the failure state.
                if(data.isEmpty()){
                    loadingUI.loadingResult("fail");
                }else {
                    // Lowering totalcount by one lets the next scroll to the end at the same size
                    // pass the check again. Example: a trigger at 40 rows set totalcount to 40,
                    // the failure drops it to 39, and 40 > 39 requests the page again.
                    totalcount = totalcount - 1;
                    handleRequestFail(throwable);
                }
            }
        };
    }

    final void refreshResult() {
        // Ends the refresh on the active list, passing isPullDown and page; nothing is done while
        // data is empty.
        if (!data.isEmpty()) {
            if (classifyId != JFL_CLASSID) {
                gvGoods.onRefreshComplete1(isPullDown, page);
            } else {
                lvGoods.onRefreshComplete1(isPullDown, page);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid item clicks log an analytics event, then use the position directly as the data
        // index.
        MobclickAgent.onEvent(getActivity(), "_itemClicked");
        goBuy(data.get(position));
    }

    final void goBuy(IndexGoods indexGoods){
        // Null goods are ignored; any other item is posted as an EVENT_GOODS_BUY event for a
        // subscriber to handle.
        if(indexGoods!=null){
            EventInfo.postEvent(EventInfo.EVENT_GOODS_BUY, indexGoods);
        }
    }

    /**
     * Reloads page 1 as a pull-down and resets totalcount so grid scroll paging can trigger again
     * from the start.
     */
    final void refresh() {
        isPullDown = true;
        getGoods(1);
        totalcount = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_top:
                // Jumps the grid to its top and hides the button at once, without waiting for the
                // idle scroll callback.
                gvGoods.getRefreshableView().setSelection(0);
                hideSlideMenu();
                break;
            case R.id.btn_search_in_site:
                startActivity(new Intent(getActivity(), SearchInSiteActivity.class));
                break;
        }
    }

    final void hideSlideMenu() {
        // Mirrors showSlideMenu by animating only when the button is visible. It sets INVISIBLE
        // rather than GONE because that is the state showSlideMenu checks for.
        if (btn_go_top.getVisibility() == View.VISIBLE) {
            Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(),
                    2131034137);
            btn_go_top.startAnimation(operatingAnim);
            btn_go_top.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A grid pull-down removes any filter entries before reloading page 1 through getGoods.
        if(filterParams!=null&&filterParams.size()>0){
            filterParams.clear();
        }
        refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onRefreshTry() {
        refresh();
    }

    /**
     * Pull listener for the category 2 list. Pull-down reloads page 1, and pull-up requests the
     * page after the last one received, which is appended to data.
     */
    class LvPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            refresh();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            isPullDown = false;
            // Nothing is requested until a first page has arrived.
            if (page != null){
                getGoods(page.getPageID() + 1);
            }
        }
    }

}
