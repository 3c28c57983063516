/*
 * Shows a pull-to-refresh, paged list of goods for one classifyId and channelId, switchable
 * between a one-column list adapter and a two-column grid adapter. Page requests from getGoods and
 * filterGoods all land in the handler built by getHttpResponseHandler. That handler rebuilds or
 * extends the shared data list, adding header and footer marker items, and pushes it into
 * whichever adapter matches isDefault. The scroll listener installed in init drives paging, not
 * pull-up. Sorting, filtering, mode switches, menu expansion and increment tracking arrive as
 * EventInfo events, which onEvent receives only between onResume and onPause; several of them are
 * posted by this fragment's own clicks.
 */
package com.calnorix.app.ui.jfl;

import java.net.HttpURLConnection;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.bean.index.BannersAndMenus;
import com.calnorix.app.bean.index.BannersAndMenus.SubCategorysBean;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.Increment;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQRecyclerView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.index.SearchFilterDialogFragment;
import com.calnorix.app.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.ys.androidutils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * Acts as its own listener for pull refresh, loading retry, adapter item clicks and radio changes,
 * so the views and adapters call straight back into the methods below.
 */
public class JFLGoodsFragment extends LazyFragment implements RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener2<RecyclerView>, OnLoadingRefresh, JFLGridAdapter$MyItemClickListener, RecyclerJFLAdapter.MyItemClickListener {

    @InjectView(R.id.rbDefault)
    RadioButton rbDefault;
    @InjectView(R.id.rbNew)
    RadioButton rbNew;
    @InjectView(R.id.btnSort)
    ImageView btnSort;
    @InjectView(R.id.btnFilter2)
    TextView btnFilter2;
    @InjectView(R.id.btnGoTop)
    ImageButton btnGoTop;
    @InjectView(R.id.rg_sort)
    RadioGroup rg_sort;

    /**
     * Shows the loading, empty and fail states through loadingResult while data has nothing to
     * display.
     */
    LoadingUI loadingUI;
    /**
     * Looked up in onCreateView by the same id as btnGoTop; showSlideMenu and hideSlideMenu work
     * on this reference.
     */
    private ImageButton btn_go_top;
    LQRecyclerView rv_goods;

    private JFLadapter jfLadapter;
    RecyclerJFLAdapter recyclerJFLAdapter;
    JFLGridAdapter jflGridAdapter;

    private JFLHeaderHelper jflHeaderHelper;
    private JFLHeaderHelper benefitHeaderHelper;

    private Activity activity;
    LinearLayoutManager layoutManager;
    GridLayoutManager manager;

    /**
     * The last page returned by a successful request, or null before any. The scroll listener asks
     * for its pageID + 1 next.
     */
    Page<IndexGoods> page;
    /**
     * The list handed to both adapters. It may start with a header marker (type 111) and end with
     * a footer marker (type 222) that carry only their type, and the span lookup and onItemClick
     * index it by adapter position.
     */
    List<IndexGoods> data = new ArrayList<>();
    IndexGoods header;
    IndexGoods footer;

    private int classifyId;
    boolean isJFL = false;

    private int channelId;
    /**
     * Adapter item count at which the last next-page request fired. It is reset to 0 on page-1
     * reloads and lowered by one when a request fails, so the scroll listener can fire again at
     * the same count.
     */
    int totalcount = 0;
    /**
     * Initial menu expansion state passed to refreshMenu in init; SECONDE_MENUE events pass their
     * own value instead.
     */
    private boolean isMore = false;

    /**
     * true selects the vertical list with recyclerJFLAdapter, false the two-column grid with
     * jflGridAdapter. It is persisted under "JFL_MODE" + classifyId.
     */
    boolean isDefault=true;

    List<Banner> bannerList = new ArrayList<>();
    List<SubCategorysBean> menulist = new ArrayList<>();

    /**
     * Null until filterGoods first runs. While it is non-null, scroll paging goes through
     * filterGoods with these parameters instead of getGoods.
     */
    Map<String,Object> filterParams;
    /**
     * Stamp returned by the last successful increment request; getIncrement sends it with the next
     * one.
     */
    long signStamp = 0;
    /**
     * Query string built by getGoods from classifyId and the page number, sent later by
     * getIncrement.
     */
    private String increment = "";

    /**
     * Packs the three values into the arguments Bundle; init reads them back, so a fragment made
     * without this factory has no arguments for init to read.
     */
    public static JFLGoodsFragment newInstance(int classifyId,int channelId , boolean isJFL){
        JFLGoodsFragment f = new JFLGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("classifyId", classifyId);
        args.putInt("channelId", channelId);
        args.putBoolean("isJFL", isJFL);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the view to the container to the
        // fragment machinery.
        rootView = inflater.inflate(R.layout.fragment_jflgoods,container,false);
        loadingUI = (LoadingUI) rootView.findViewById(R.id.loadingThirdClass);
        btn_go_top = (ImageButton) rootView.findViewById(R.id.btnGoTop);
        rv_goods = (LQRecyclerView)rootView.findViewById(R.id.rv_goods);
        layoutManager = new LinearLayoutManager(getActivity());
        manager = new GridLayoutManager(getActivity(),2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Removing rootView from any parent it already has keeps it from being attached in two
        // places.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if(vg != null){
            vg.removeView(rootView);
        }
        // Fills the @InjectView fields from the view the base class returns. init uses rg_sort and
        // btnSort, so they depend on this injection having run.
        ButterKnife.inject(this,super.onCreateView(inflater,container,savedInstanceState));
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means onEvent handles events only while
        // the fragment is resumed.
        EventInfo.register(this);
        // Page tracking is keyed by the type name for channelId, and onPause ends the same page.
        MobclickAgent.onPageStart(ClickCounter.getTypeName(channelId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventInfo.unRegister(this);
        MobclickAgent.onPageEnd(ClickCounter.getTypeName(channelId));
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        classifyId = bundle.getInt("classifyId");

        activity = getActivity();
        loadingUI.setOnLoadingRefresh(this);
        rg_sort.setOnCheckedChangeListener(this);

        // The mode defaults to list (true) the first time, and writing it straight back makes sure
        // the key exists for this classifyId.
        isDefault = (boolean) SharedPrefsUtils.getValue(getActivity(),"JFL_MODE"+classifyId,true);
        SharedPrefsUtils.putValue(getActivity(),"JFL_MODE"+classifyId,isDefault);

        if(isDefault){
            btnSort.setBackgroundResource(R.mipmap.jfl_grid);
        }else{
            btnSort.setBackgroundResource(R.mipmap.jfl_menu);
        }

        // Only pull-from-start refresh is enabled, which is why onPullUpToRefresh is empty and the
        // bottom of the list is handled by the scroll listener.
        rv_goods.init(activity, PullToRefreshBase.Mode.PULL_FROM_START,this);
        channelId = bundle.getInt("channelId");

        isJFL = bundle.getBoolean("isJFL");

        // When isJFL is false no adapter, span lookup or scroll listener is set up, and the
        // response handler does not push data to any adapter.
        if(isJFL) {

            recyclerJFLAdapter = new RecyclerJFLAdapter(activity,classifyId,true);
            jfLadapter = new JFLadapter(activity,true);
            jflGridAdapter = new JFLGridAdapter(activity,classifyId,true);

            // The lookup indexes data directly by adapter position, so it relies on the grid
            // adapter's items being in the same order as data.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize( int i) {
                    // header (111), footer (222) and type 7 items take the full row
                    int result = 1;
                    if (data != null ){
                        IndexGoods goods = data.get(i);
                        if(goods.getAppItemType()== 111){
                            result = 2;
                        }else if (goods.getAppItemType()== 222){
                            result = 2;
                        }else if (goods.getAppItemType() == 7){
                            result = 2;
                        }else {
                            result = 1;
                        }
                    }
                    return result;
                }
            });

            // The stored mode picks the layout manager and adapter pair. Each adapter gets this
            // fragment as its item-click listener, and the mode is written back to preferences.
            if(isDefault){
                rv_goods.getRefreshableView().setLayoutManager(layoutManager);
                rv_goods.getRefreshableView().setAdapter(recyclerJFLAdapter);
                recyclerJFLAdapter.refresh();
                recyclerJFLAdapter.refreshMenu(isMore);
                recyclerJFLAdapter.setOnItemClickListener(this);
                SharedPrefsUtils.putValue(getActivity(),"JFL_MODE"+classifyId,true);
            }else {
                rv_goods.getRefreshableView().setLayoutManager(manager);
                rv_goods.getRefreshableView().setAdapter(jflGridAdapter);
                jflGridAdapter.refresh();
                jflGridAdapter.refreshMenu(isMore);
                jflGridAdapter.setOnItemClickListener(this);
                SharedPrefsUtils.putValue(getActivity(),"JFL_MODE"+classifyId,false);
            }

            // totalItemCount and firstVisibleItem live in the listener and are refreshed from
            // whichever manager matches isDefault on each callback.
            rv_goods.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                int totalItemCount = 0, firstVisibleItem = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Runs only when scrolling stops. A first visible position of 4 or less hides
                    // the go-top button and 5 or more shows it, so stopping at position 5 brings
                    // the button in.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (isDefault) {
                            firstVisibleItem = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
                        } else {
                            firstVisibleItem = manager != null ? manager.findFirstVisibleItemPosition():0;
                        }

                        if (firstVisibleItem <= 4) {
                            hideSlideMenu();
                        } else {
                            showSlideMenu();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int visibleItemCount = recyclerView.getChildCount();
                    if (isDefault) {
                        totalItemCount = layoutManager == null ? 0 : layoutManager.getItemCount();
                        firstVisibleItem = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
                    } else {
                        totalItemCount = manager == null ? 0 : manager.getItemCount();
                        firstVisibleItem = manager != null ? manager.findFirstVisibleItemPosition():0;
                    }


                    // Loads the next page when firstVisibleItem + visibleItemCount reaches
                    // totalItemCount, i.e. the last item is on screen. Setting totalcount before
                    // the request stops repeated scroll events from requesting again at the same count.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount && totalcount < totalItemCount) {
                        totalcount = totalItemCount;
                        // If no page has loaded yet nothing is requested, although totalcount has
                        // already moved up to this count.
                        if (page != null) {
                            if(filterParams == null){
                                getGoods(page.getPageID() + 1);
                            }else{
                                filterGoods(page.getPageID() + 1,filterParams);
                            }
                        }
                    }
                }
            });
        }

        lazyLoad();
    }


    /**
     * Animates only when the button is actually invisible, so repeated idle events do not replay
     * the animation. hideSlideMenu mirrors this for the visible state.
     */
    final void showSlideMenu() {
        if(btn_go_top.getVisibility() == View.INVISIBLE){
            btn_go_top.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out));
            btn_go_top.setVisibility(View.VISIBLE);
        }
    }

    final void hideSlideMenu() {
        if(btn_go_top.getVisibility() == View.VISIBLE){
            btn_go_top.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in));
            btn_go_top.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void lazyLoad() {
        // Banners and menus are fetched only when the base class marks the fragment prepared and
        // visible, nothing is loaded yet, and the host is MainActivity. Page 1 is requested every
        // time regardless.
        if(isPrepared && isVisible ){
            if(data.isEmpty()) {
                if (activity instanceof MainActivity) {
                    getBanner();
                }
            }
        }
        if (classifyId == 0) {
            if (activity instanceof MainActivity){
            }
        }

        getGoods(1);

    }

    /**
     * Receives the single-entry map built by getIncrement. The loop leaves the local signStamp
     * holding that one key, which is then used to look up the increment string.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0) {
                long signStamp = 0;

                HashMap<Long,String> hashMap = (HashMap<Long,String>)msg.obj;
                Set<Long> timeSet = hashMap.keySet();
                for (long keytime : timeSet) {
                    signStamp = keytime;
                }
                String increment = hashMap.get(signStamp);
                HomeApi.trackItemIncrement(getActivity(), increment, signStamp, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            Result<Increment> result = handleRequestSuccess(new String(response), new TypeReference<Result<Increment>>() {
                            });
                            if (Result.OK_CODE == result.getCode()) {
                                if(result.getData()!=null) {
                                    // The local signStamp shadows the field, so the qualified name
                                    // is needed to store the server's new stamp for the next call.
                                    // INCREMENT2 is posted even when the data is null.
                                    JFLGoodsFragment.this.signStamp = result.getData().getSignStamp();
                                }
                                EventInfo.postEvent(EventInfo.INCREMENT2,result.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        super.onFailure(statusCode, headers, errorResponse, e);
                    }
                });
            }
        }
    };

    /**
     * Wraps the stamp and query string in a map sent through the handler with what = 0, the only
     * message type handleMessage acts on.
     */
    public void getIncrement(long signStamp,String increment){
        HashMap<Long,String> map = new HashMap<>();
        map.put(signStamp, increment);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = map;
        handler.sendMessage(msg);
    }

    /**
     * Replaces menulist or bannerList only when the response carries a non-empty list, so earlier
     * values stay when it does not. Either way they feed the header decision on the next page-1
     * load and the adapter refill on a mode switch. Failures are ignored.
     */
    private void getBanner(){
        HomeApi.getSubcategory(getActivity(), channelId, classifyId, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Result<BannersAndMenus> result = handleRequestSuccess(new String(response),new TypeReference<Result<BannersAndMenus>>(){});
                if(result != null && result.getData()!=null) {
                    if(result.getData().getSubCategorys() != null && result.getData().getSubCategorys().size()>0){
                        menulist = result.getData().getSubCategorys();
                        // Only the adapter for the current mode is updated; the other one gets
                        // these lists when a JFL_MODE event switches to it.
                        if(isDefault){
                            recyclerJFLAdapter.refresh2(menulist);
                        }else {
                            jflGridAdapter.refresh2(menulist);
                        }
                    }
                    if(result.getData().getAdverts() != null && result.getData().getAdverts().size()>0){
                        bannerList = result.getData().getAdverts();
                        if(isDefault) {
                            recyclerJFLAdapter.refreshBanner(bannerList);
                        }else {
                            jflGridAdapter.refreshBanner(bannerList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }
        });
    }

    final void getGoods(int pageID) {
        // isPullDown tells the shared response handler to replace data for page 1 and append for
        // any later page. filterParams is left alone here, so callers that want an unfiltered list
        // clear it first.
        isPullDown = pageID == 1;
        HomeApi.getHomeChannels(getActivity(), channelId, classifyId, pageID, getHttpResponseHandler());
        // The query string is recorded as the request goes out, so INCREMENT_JFL later reports the
        // most recently requested page.
        increment = "?appCategory="+classifyId+"&page="+pageID+"&ChannelId="+1;
    }

    final void filterGoods(int pageID,Map<String,Object> map){
        // A page-1 filter shows the loading dialog and resets totalcount, so scroll paging
        // restarts from the new, shorter list.
        isPullDown = pageID == 1;
        if(isPullDown){
            showLoadingDailog();
        }
        if(pageID == 1){
            totalcount =0;
        }
        // Stored so the scroll listener keeps asking for further pages with the same filter.
        filterParams = map;
        HomeApi.getFilteredHomeItems(getActivity(),map,classifyId,channelId,pageID,getHttpResponseHandler());
    }

    @Subscribe
    public void onEvent(EventInfo eventInfo) {
        // Inside MainActivity most events also need this fragment to be visible and, for several,
        // MainActivity's current fragment to be a JFLFragment. Outside it only the filter event is
        // handled.
        if(activity instanceof MainActivity) {
            if (EventInfo.EVENT_FILTER_GOODS == eventInfo.getEventId()) {
                if (getUserVisibleHint() && ((MainActivity) activity).getCurrentFragment() instanceof JFLFragment) {
                    filterGoods(1, (Map<String, Object>) eventInfo.getValue());
                }
            }
            if (EventInfo.JFL_MODE == eventInfo.getEventId()) {
                if (getUserVisibleHint() && ((MainActivity) activity).getCurrentFragment() instanceof JFLFragment) {
                    // The value is the mode chosen by the layoutSort click. The layout manager and
                    // adapter are swapped, and the new adapter is refilled from data, bannerList
                    // and menulist, so nothing is requested again.
                    isDefault = (boolean) eventInfo.getValue();
                    SharedPrefsUtils.putValue(getActivity(),"JFL_MODE"+classifyId,isDefault);
                    if(isDefault){
                        rv_goods.getRefreshableView().setLayoutManager(layoutManager);
                        rv_goods.getRefreshableView().setAdapter(recyclerJFLAdapter);
                        recyclerJFLAdapter.setOnItemClickListener(this);
                        recyclerJFLAdapter.refresh(data);
                        recyclerJFLAdapter.refreshBanner(bannerList);
                        recyclerJFLAdapter.refresh2(menulist);
                    }else {
                        rv_goods.getRefreshableView().setLayoutManager(manager);
                        rv_goods.getRefreshableView().setAdapter(jflGridAdapter);
                        jflGridAdapter.setOnItemClickListener(this);
                        jflGridAdapter.refresh(data);
                        jflGridAdapter.refreshBanner(bannerList);
                        jflGridAdapter.refresh2(menulist);
                    }
                    // Closes the dialog opened by the layoutSort click that posted this event.
                    closeLoadingDialog();
                }
            }
            if (EventInfo.SECONDE_MENUE == eventInfo.getEventId()) {
                if (getUserVisibleHint()) {
                    // Expands or collapses the sub-category menu in whichever adapter is current.
                    boolean more = (boolean) eventInfo.getValue();
                    if(isDefault){
                        recyclerJFLAdapter.refreshMenu(more);
                    }else {
                        jflGridAdapter.refreshMenu(more);
                    }
                }
            }
            if (EventInfo.COUNT_DELETE == eventInfo.getEventId()) {
                if (getUserVisibleHint()) {
                    // Type 1 refreshes the grid adapter and type 2 the list adapter from data; any
                    // other value does nothing.
                    int type = (int) eventInfo.getValue();
                    if(type == 1){
                        jflGridAdapter.refresh(data);
                    }else if (type == 2) {
                        recyclerJFLAdapter.refresh(data);
                    }
                }
            }
            if (EventInfo.INCREMENT_FRESH_2 == eventInfo.getEventId()) {
                if (getUserVisibleHint() && ((MainActivity) activity).getCurrentFragment() instanceof JFLFragment) {
                    // Clearing leaves filterParams non-null but empty, so later scroll pages still
                    // go through filterGoods, now with no filter entries.
                    if(filterParams!=null && filterParams.size()>0){
                        filterParams.clear();
                    }
                    refresh();
                    if(activity instanceof MainActivity) {
                        getBanner();
                    }
                }
            }
            if (EventInfo.INCREMENT_JFL == eventInfo.getEventId()) {
                // Only the fragment for classifyId 0 reports increments, using the stamp and query
                // string kept from earlier calls.
                if (getUserVisibleHint() && classifyId == 0 && ((MainActivity) activity).getCurrentFragment() instanceof JFLFragment) {
                    getIncrement(signStamp,increment);
                }
            }
        }else {
            if (EventInfo.EVENT_FILTER_GOODS == eventInfo.getEventId()) {
                if (getUserVisibleHint()) {
                    filterGoods(1, (Map<String, Object>) eventInfo.getValue());
                }
            }
        }
    }

    /**
     * One new handler per request, shared by getGoods and filterGoods. It reads isPullDown as set
     * by the call that sent the request, so a newer call can change it before an older response
     * arrives.
     */
    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Result<Page<IndexGoods>> result = handleRequestSuccess(new String(response), new TypeReference<Result<Page<IndexGoods>>>() {
                });
                // A result with a page replaces the page field; the list inside it then drives
                // either the empty branch or the merge into data.
                if (Result.OK_CODE == result.getCode()) {

                    page = result.getData();
                    if (page != null) {
                        List<IndexGoods> list = page.getList();
                        // An empty first page clears the list and shows the empty state in
                        // loadingUI. An empty later page shows a toast and removes the trailing item.
                        if (list == null || list.isEmpty()) {
                            if(data.isEmpty() || isPullDown){
                                data.clear();
                                if(isDefault){
                                    recyclerJFLAdapter.notifyDataSetChanged();
                                }else {
                                    jflGridAdapter.notifyDataSetChanged();
                                }
                                loadingUI.loadingResult("暂无数据");
                            }else {
                                RnToast.showToast(getActivity(),"沒有数据了");
                                if(isDefault){
                                    // In both modes the last item is removed only if it is the
                                    // footer.
                                    if(data.get(data.size() - 1).getAppItemType() == 222){
                                        data.remove(data.size()-1);
                                    }
                                    recyclerJFLAdapter.notifyDataSetChanged();
                                }else {
                                    if(data.get(data.size() - 1).getAppItemType() == 222){
                                        data.remove(data.size()-1);
                                    }
                                    jflGridAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            loadingUI.loadingResult("ok");

                            // Page 1 rebuilds data from scratch. With banners or menus known, 10
                            // items become header + 10 + footer = 12 entries; with 3 items and no
                            // banners or menus, data is just those 3, because the footer needs
                            // more than 5 items.
                            if (isPullDown) {
                                data.clear();
                                if(menulist!=null && menulist.size()>0 ||
                                bannerList!=null && bannerList.size()>0){
                                    header = new IndexGoods();
                                    header.setAppItemType(111);
                                    data.add(0,header);
                                }
                                data.addAll(list);
                                if(list.size()>5) {
                                    footer = new IndexGoods();
                                    footer.setAppItemType(222);
                                    data.add(footer);
                                }
                            } else {
                                // drop the old footer before appending the next page
                                if (!data.isEmpty() && data.get(data.size() - 1).getAppItemType() == 222) {
                                    data.remove(data.size() - 1);
                                }
                                // Later pages always end with a fresh footer. For example, 12
                                // entries with a footer plus 10 new items give 11 + 10 + 1 = 22.
                                data.addAll(list);
                                footer = new IndexGoods();
                                footer.setAppItemType(222);
                                data.add(footer);
                                System.out.println(data.size());
                            }
                            if (isJFL) {
                                if(isDefault) {
                                    recyclerJFLAdapter.refresh(data);
                                    // Only a page-1 load jumps back to the top, so appended pages
                                    // keep the scroll position.
                                    if (isPullDown) {
                                        layoutManager.scrollToPosition(0);
                                    }
                                }else{
                                    jflGridAdapter.refresh(data);
                                    if (isPullDown) {
                                        manager.scrollToPosition(0);
                                    }
                                }
                            }
                        }
                    }
                } else if (Result.NO_DATE_CODE == result.getCode()) {
                    RnToast.showToast(getActivity(),"沒有数据了");
                } else {
                    // Other codes show the fail state only when nothing is on screen; otherwise
                    // the current list stays.
                    if (data.isEmpty()) {
                        loadingUI.loadingResult("fail");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                  Throwable e) {
                // With items shown, lowering totalcount lets the scroll listener retry. For
                // example, a request fired at count 22 sets totalcount to 22, the failure makes it
                // 21, and the next scroll to the end sees 21 < 22 and asks again.
                if (data.isEmpty()) {
                    loadingUI.loadingResult("fail");
                } else {
                    --totalcount;
                    handleRequestFail(e);
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, closing the dialog a page-1 filter may have
                // opened and ending the pull indicator once there is something shown.
                closeLoadingDialog();
                if (!data.isEmpty()) {
                    rv_goods.onRefreshComplete(isPullDown, page);
                }
            }
        };
    }

    /**
     * Resets totalcount after the page-1 request is sent, so scroll paging counts again from the
     * rebuilt list.
     */
    private void refresh() {
        getGoods(1);
        totalcount = 0;
    }

    /**
     * Called by loadingUI's retry. jflHeaderHelper is refreshed first only when it is set, using
     * refresh for channel 1 and refresh1 for channel 2, and then page 1 is reloaded.
     */
    @Override
    public void onRefreshTry() {
        if(jflHeaderHelper!=null){
            if (channelId == 1) {
                jflHeaderHelper.refresh();
            }else if (channelId == 2){
                jflHeaderHelper.refresh1();
            }
        }
        refresh();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Pull-down drops any active filter so page 1 reloads unfiltered, then banners and menus
        // are fetched again when hosted by MainActivity.
        if(filterParams!=null && filterParams.size()>0){
            filterParams.clear();
        }
        refresh();
        if(activity instanceof MainActivity) {
            getBanner();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields once the view is destroyed.
        butterknife.ButterKnife.reset(this);
    }

    @OnClick({R.id.rbDefault, R.id.rbNew, R.id.btnFilter2, R.id.btnGoTop,R.id.layoutSort})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both sort buttons post a filter event instead of calling filterGoods directly, and
            // onEvent routes it back to filterGoods(1, map) here. sortId 0 is the default order
            // and 7 the newest.
            case R.id.rbDefault: {
                Map<String, Object> map = new HashMap<>();
                map.put("sortId", 0);
                EventInfo.postEvent(EventInfo.EVENT_FILTER_GOODS, map);
            }
            break;
            case R.id.rbNew: {
                Map<String, Object> map = new HashMap<>();
                map.put("sortId", 7);
                EventInfo.postEvent(EventInfo.EVENT_FILTER_GOODS, map);
            }
            break;
            case R.id.btnFilter2: {
                SearchFilterDialogFragment
                        .newInstance()
                        .show(getActivity().getSupportFragmentManager(),
                                "SearchFilterDialogFragment");
            }
            break;
            case R.id.layoutSort: {
                // The dialog shown here is closed in onEvent when the JFL_MODE event posted below
                // is handled. The button icon and the stored preference switch to the new mode
                // first.
                showLoadingDailog();
                if (isDefault) {
                    isDefault = false;
                    btnSort.setBackgroundResource(R.mipmap.jfl_menu);
                    SharedPrefsUtils.putValue(getActivity(),"JFL_MODE"+classifyId,isDefault);
                } else {
                    isDefault = true;
                    btnSort.setBackgroundResource(R.mipmap.jfl_grid);
                    SharedPrefsUtils.putValue(getActivity(),"JFL_MODE"+classifyId,isDefault);
                }
                EventInfo.postEvent(EventInfo.JFL_MODE,isDefault);
            }
            break;
            case R.id.btnGoTop: {
                // Scrolls the manager for the current mode to the top only when it has items, then
                // hides the go-top button.
                if(isDefault) {
                    if (layoutManager.getItemCount() > 0) {
                        layoutManager.scrollToPosition(0);
                    }
                }else {
                    if (manager.getItemCount() > 0) {
                        manager.scrollToPosition(0);
                    }
                }
                hideSlideMenu();
            }
            break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    /**
     * position indexes data directly, so header and footer positions post their marker items as
     * the event value.
     */
    @Override
    public void onItemClick(View view, int position) {
        MobclickAgent.onEvent(getActivity(), "_itemClicked");
        EventInfo.postEvent(EventInfo.EVENT_CHANNEL_GOODS_BUY, data.get(position));

    }
}
