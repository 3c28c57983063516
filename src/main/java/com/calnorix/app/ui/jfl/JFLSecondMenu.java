/*
 * Shows the goods of one subcategory, fetched page by page through HomeApi.getFilteredHomeItems
 * and shown either as a vertical list (RecyclerJFLAdapter) or as a two-column grid
 * (JFLGridAdapter); the choice is stored per classifyId under "JFL_MODE"+classifyId. Both adapters
 * are fed the same data list, which the response handler rebuilds on page 1 and extends on later
 * pages, wrapping goods in header (type 111) and footer (type 222) entries. Page-1 calls to
 * filterGoods from init, pull-down, the sort tabs and filter events remember their map in
 * lastParams, and the scroll listener requests each following page with it. Taps go through
 * GoodsHelper, which may route through LoginActivity and resume the purchase on return.
 */
package com.calnorix.app.ui.jfl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Banner;
import com.calnorix.app.bean.index.BannersAndMenus.SubCategorysBean;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ui.BaseFragmentActivity;
import com.calnorix.app.ui.custom.LQRecyclerView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.index.GoodsHelper;
import com.calnorix.app.ui.index.SearchFilterDialogFragment;
import com.calnorix.app.ui.user.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.ys.androidutils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * <p>
 * 名称：JFLSecondMenu.java
 * </p>
 */
public class JFLSecondMenu extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<RecyclerView>,
        LoadingUI.OnLoadingRefresh, GoodsHelper.GoodsHelperInterface,JFLGridAdapter$MyItemClickListener,RecyclerJFLAdapter.MyItemClickListener {
    /**
     * Every injected field is package-visible because JFLSecondMenu$$ViewInjector assigns and
     * clears these fields directly, so making one private would break that class.
     */
    @InjectView(R.id.btn_back)
    ImageButton btnBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_right)
    ImageButton btnRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.loadingUi)
    LoadingUI loadingUi;
    @InjectView(R.id.rb_default)
    RadioButton rbDefault;
    @InjectView(R.id.rb_new)
    RadioButton rbNew;
    @InjectView(R.id.rg_sort)
    RadioGroup rgSort;
    @InjectView(R.id.btnSort)
    ImageView btnSort;
    @InjectView(R.id.rl_sort)
    RelativeLayout rlSort;
    @InjectView(R.id.btnFilter2)
    TextView btnFilter2;
    @InjectView(R.id.jflElement)
    LinearLayout jflElement;
    @InjectView(R.id.rvGoods)
    LQRecyclerView rvGoods;
    @InjectView(R.id.btn_go_top)
    ImageButton btn_go_top;

    private JFLadapter jfLadapter;
    /**
     * classifyId and channelId come from the launching intent and default to 0. classifyId keys
     * the saved view mode and goes to both adapters and the API; channelId goes to the API and the
     * page analytics.
     */
    private int classifyId ;
    private int channelId ;
    List<Banner> bannerList ;
    List<SubCategorysBean> menulist;
    private String title;
    private int subCategory ;
    private GoodsHelper goodsHelper;

    Map<String, Object> params;
    /**
     * Map from the most recent page-1 request; later pages reuse it so the next page keeps the
     * same sort or filter.
     */
    private Map<String, Object> lastParams;
    /**
     * Single backing list shared by whichever adapter is active. It may start with a header entry
     * and end with a footer entry, so its size is not the count of goods.
     */
    List<IndexGoods> data = new ArrayList<IndexGoods>();
    Page<IndexGoods> page;

    private String increment = "";
    boolean isDefault;

    JFLGridAdapter jflGridAdapter;
    RecyclerJFLAdapter recyclerJFLAdapter;

    GridLayoutManager manager ;
    LinearLayoutManager layoutManager;

    IndexGoods header ;
    IndexGoods footer ;
    /**
     * Item count at which the last next-page request fired. A new request goes out only once the
     * list has grown past it: with 20 entries it becomes 20 after one request, and further scrolls
     * at 20 are skipped. filterGoods resets it to 0 on page 1.
     */
    int totalcount = 0;
    private boolean isMore;

    /**
     * Every view id the injector requires must exist in the layout set here.
     */
    @Override
    protected void onPreInject() {
        super.setContentView(2130968744);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing int extras default to 0. params starts with only subCategory and serves the
        // first load and every pull-down refresh.
        title =intent.getStringExtra("title");
        subCategory =intent.getIntExtra("subCategory", 0);
        classifyId =intent.getIntExtra("classifyId", 0);
        channelId =intent.getIntExtra("channelId", 0);
        params = new HashMap<String, Object>();
        params.put("subCategory", subCategory);
        tvTitle.setText(title);

        loadingUi.setOnLoadingRefresh(this);
        rvGoods.init(this, PullToRefreshBase.Mode.PULL_FROM_START, this);
        // The saved mode defaults to true (list) and is written straight back, so the key exists
        // before any toggle.
        isDefault = (Boolean) SharedPrefsUtils.getValue(this, "JFL_MODE" + classifyId, true);
        SharedPrefsUtils.putValue(this, "JFL_MODE" + classifyId, isDefault);
        if(isDefault){
            btnSort.setBackgroundResource(2130903206);
        }else{
            btnSort.setBackgroundResource(2130903202);
        }

        // Both layout managers are built up front, so switching modes in onClick only swaps them
        // and the adapter without rebuilding anything.
        layoutManager = new LinearLayoutManager(JFLSecondMenu.this);
        manager = new GridLayoutManager(JFLSecondMenu.this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerJFLAdapter = new RecyclerJFLAdapter(this,classifyId,true);
        jfLadapter =new JFLadapter(this,true);
        jflGridAdapter = new JFLGridAdapter(this,classifyId,true);

        // header (111), footer (222) and type 7 items span the full grid row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
            @Override
            public int getSpanSize(int i) {
                // The grid has two spans. Header, footer and type 7 entries take both, and every
                // other entry takes one, so regular goods pair up side by side. The lookup indexes
                // data directly, so adapter positions must match data indices.
                return (data != null && data.get(i).getAppItemType() == 111) ? 2 : (data != null && data.get(i).getAppItemType() == 222) ? 2 : (data != null && data.get(i).getAppItemType() == 7) ? 2 : 1;
            }
        });

        // The adapter for the saved mode is installed and refreshed empty before any goods arrive.
        // The other adapter receives data only when the user toggles the mode in onClick.
        if(isDefault) {
            rvGoods.getRefreshableView().setLayoutManager(layoutManager);
            rvGoods.getRefreshableView().setAdapter(recyclerJFLAdapter);
            recyclerJFLAdapter.refresh();
            recyclerJFLAdapter.refreshMenu(isMore);
            recyclerJFLAdapter.setOnItemClickListener(this);
            SharedPrefsUtils.putValue(this, "JFL_MODE" + classifyId, true);
        }else{
            rvGoods.getRefreshableView().setLayoutManager(manager);
            rvGoods.getRefreshableView().setAdapter(jflGridAdapter);
            jflGridAdapter.refresh();
            jflGridAdapter.refreshMenu(isMore);
            jflGridAdapter.setOnItemClickListener(this);
            SharedPrefsUtils.putValue(this, "JFL_MODE" + classifyId, false);
        }

        rvGoods.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalItemCount = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The go-top button is updated only when scrolling stops: a first visible position
                // of 4 or less hides it, and 5 or more shows it.
                if(newState==RecyclerView.SCROLL_STATE_IDLE ){
                    if(isDefault){
                        firstVisibleItem = layoutManager!=null ? layoutManager.findFirstVisibleItemPosition() : 0;
                    }else{
                        firstVisibleItem = manager!=null ? manager.findFirstVisibleItemPosition() : 0;
                    }
                    if(firstVisibleItem <= 4){
                        hideSlideMenu();
                    }else{
                        showSlideMenu();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = recyclerView.getChildCount();
                if (isDefault) {
                    totalItemCount = layoutManager == null ? 0 :layoutManager.getItemCount();
                    firstVisibleItem = layoutManager!=null ? layoutManager.findFirstVisibleItemPosition() : 0;
                }else{
                    // In grid mode an odd count above 2 is reduced by one so the trigger below
                    // matches the last full row. For example, 21 entries count as 20, 3 become 2,
                    // and 2 stay 2.
                    totalItemCount = (manager==null?0:manager.getItemCount() % 2 != 0 && manager.getItemCount() > 2 ? manager.getItemCount() - 1 : manager.getItemCount());
                    firstVisibleItem = manager!=null ? manager.findFirstVisibleItemPosition() : 0;
                }

                // load the next page once the end of the list is reached
                if ((firstVisibleItem == totalItemCount - 1 || firstVisibleItem == totalItemCount - 2)) {
                    // With 20 entries, reaching first visible position 18 or 19 fires one request.
                    // totalcount then equals 20 and blocks further requests until a page adds
                    // entries.
                    if (totalcount < totalItemCount) {
                        totalcount = totalItemCount;
                        // page stays null until a response sets it, so no next page is requested
                        // before page 1 has arrived.
                        if (page!=null) {
                            // Paging uses the map passed to the last page-1 filterGoods call.
                            filterGoods(page.getPageID() + 1, lastParams);
                        }
                    }
                }
            }
        });

        lazyLoad();
    }

    /**
     * Both toggles act only when visibility actually changes, so repeated idle events don't
     * restart the animation.
     */
    final void showSlideMenu() {

        if (btn_go_top.getVisibility() == View.INVISIBLE) {
            btn_go_top.startAnimation(AnimationUtils.loadAnimation(this, 2131034136));
            btn_go_top.setVisibility(View.VISIBLE);
        }
    }

    final void hideSlideMenu() {
        if (btn_go_top.getVisibility() == View.VISIBLE) {
            btn_go_top.startAnimation(AnimationUtils.loadAnimation(this, 2131034137));
            btn_go_top.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The first load uses the params built from the intent.
     */
    private void lazyLoad() {
        filterGoods(1, params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limit event delivery and page analytics to
        // the time the activity is in the foreground.
        EventInfo.register(this);
        MobclickAgent.onPageStart(ClickCounter.getTypeName(channelId));
    }

    final void filterGoods(int pageId, Map<String, Object> params) {
        // isPullDown is set before the request because the response handler reads it to choose
        // between replacing data and appending to it. Page 1 also shows the loading dialog, clears
        // totalcount and stores the map as lastParams.
        isPullDown = pageId == 1;
        if (isPullDown) {
            showLoadingDailog();
        }
        if (pageId == 1) {
            totalcount = 0;
            lastParams = params;
        }
        HomeApi.getFilteredHomeItems(this, params, classifyId, channelId, pageId, getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        // A new handler is made per request, and all its branches write into the shared data and
        // page fields.
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<Page<IndexGoods>> result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<Page<IndexGoods>>>() {
                });
                if (Result.OK_CODE == result.getCode()) {
                    // page is kept even when its list is empty, so the scroll listener can compute
                    // the next page id from it.
                    page = result.getData();
                    if (page != null) {
                        List<IndexGoods> recover = page.getList();
                        if (recover != null && !recover.isEmpty()) {
                            loadingUi.loadingResult("ok");
                            // Page 1 rebuilds data in three steps. A header is added only when
                            // menulist or bannerList holds entries, then the goods, then a footer
                            // only when more than 5 goods came back. For example, 3 goods with no
                            // menus or banners give 3 entries and no footer; 10 goods with banners
                            // give 12 entries.
                            if (isPullDown) {
                                data.clear();
                                if ((menulist!=null && menulist.size() > 0) || (bannerList!=null&&bannerList.size()>0)) {
                                    header = new IndexGoods();
                                    header.setAppItemType(111);
                                    data.add(0, header);
                                }
                                data.addAll(recover);
                                if (recover.size() > 5) {
                                    footer = new IndexGoods();
                                    footer.setAppItemType(222);
                                    data.add(footer);
                                }
                            }else{
                                // Later pages drop the last entry, append the new goods and close
                                // with a fresh footer, so after any appended page the list ends in
                                // a footer.
                                data.remove(data.size()-1);
                                data.addAll(recover);
                                footer = new IndexGoods();
                                footer.setAppItemType(222);
                                data.add(footer);
                                System.out.println(data.size());
                            }
                            // Only the active adapter is refreshed here; the other one gets data
                            // when the mode is switched.
                            if(isDefault)
                                recyclerJFLAdapter.refresh(data);
                            else
                                jflGridAdapter.refresh(data);
                        }else if (isPullDown || data.isEmpty()) {
                            // An empty first page, or an empty later page with nothing on screen,
                            // clears the list and shows the empty-state text in loadingUi.
                            data.clear();
                            if(isDefault)
                                recyclerJFLAdapter.refresh(data);
                            else
                                jflGridAdapter.refresh(data);
                            loadingUi.loadingResult("暂无数据");
                        } else {
                            // An empty later page keeps the goods already shown, shows a toast and
                            // removes a trailing footer, so the list no longer ends in one.
                            RnToast.showToast(JFLSecondMenu.this, "沒有数据了");
                            if(isDefault){
                                if(data.get(data.size() - 1).getAppItemType()==222) {
                                    data.remove(data.size()-1);
                                }
                                recyclerJFLAdapter.notifyDataSetChanged();
                            }else{
                                if(data.get(data.size() - 1).getAppItemType()==222) {
                                    data.remove(data.size() - 1);
                                }
                                jflGridAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                } else if (Result.NO_DATE_CODE == result.getCode()) {
                    // This code only shows a toast; data and the adapters are left unchanged.
                    RnToast.showToast(JFLSecondMenu.this, "沒有数据了");
                } else {
                    // Other codes show the failure state only when nothing is displayed, so an
                    // existing list stays as it is.
                    if (data.isEmpty()) {
                        loadingUi.loadingResult("fail");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure. Completing the pull-to-refresh state is
                // skipped while data is empty, because loadingUi shows the result then.
                closeLoadingDialog();
                if(!data.isEmpty()){
                    rvGoods.onRefreshComplete(isPullDown, page);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (data.isEmpty()) {
                    loadingUi.loadingResult("fail");
                } else {
                    // A failed later page lowers totalcount by one so the next scroll at the same
                    // end passes the guard and retries. For example, 20 becomes 19, and since 19 <
                    // 20 the request fires again.
                    totalcount =totalcount-1;
                    handleRequestFail(error);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the login started by onDealGoodsGoLogin. After a successful login, the
        // purchase of goodsHelper's current goods starts again.
        if (resultCode == Activity.RESULT_OK){
            if(requestCode == 2){
            if(LQApplication.isLoggedIn()&&goodsHelper != null){
                onBuy(goodsHelper.getGoods());
            }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefreshTry() {

    }

    /**
     * These ids match the nine click listeners set by the injector.
     */
    @OnClick({R.id.btn_back, R.id.tv_title, R.id.btn_right, R.id.rb_default, R.id.rb_new, R.id.rl_sort,
            R.id.btnFilter2, R.id.jflElement, R.id.btn_go_top})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                close();
                break;
            case R.id.tv_title:
                break;
            case R.id.btn_right:
                break;
            case R.id.rb_default:
                // Each sort tab reloads from page 1 with a map holding sortId (0 for default,
                // 7 for new) and subCategory.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("subCategory", subCategory);
                params.put("sortId", 0);
                filterGoods(1, params);
                break;
            case R.id.rb_new:
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("subCategory", subCategory);
                param.put("sortId", 7);
                filterGoods(1, param);
                break;
            case R.id.rl_sort:
                // Toggling swaps both the layout manager and the adapter, saves the new mode and
                // hands the current data to the newly active adapter, so the view switches without
                // a new request.
                if(isDefault){
                    isDefault = false;
                    btnSort.setBackgroundResource(2130903202);
                    SharedPrefsUtils.putValue(this, "JFL_MODE" + classifyId, isDefault);
                    rvGoods.getRefreshableView().setLayoutManager(manager);
                    rvGoods.getRefreshableView().setAdapter(jflGridAdapter);
                    jflGridAdapter.setOnItemClickListener(this);
                    jflGridAdapter.refresh(data);
                }else {
                    isDefault = true;
                    btnSort.setBackgroundResource(2130903206);
                    SharedPrefsUtils.putValue(this, "JFL_MODE" + classifyId, isDefault);
                    rvGoods.getRefreshableView().setLayoutManager(layoutManager);
                    rvGoods.getRefreshableView().setAdapter(recyclerJFLAdapter);
                    recyclerJFLAdapter.setOnItemClickListener(this);
                    recyclerJFLAdapter.refresh(data);
                }
                break;
            case R.id.btnFilter2:
                SearchFilterDialogFragment.newInstance().show(getSupportFragmentManager(), "SearchFilterDialogFragment");
                break;
            case R.id.jflElement:
                break;
            case R.id.btn_go_top:
                // Jumps the active manager to position 0 when it has entries, then hides the
                // button directly.
                if(isDefault){
                    if (layoutManager.getItemCount() > 0) {
                        layoutManager.scrollToPosition(0);
                    }
                }else {
                    if (manager.getItemCount() > 0) {
                        manager.scrollToPosition(0);
                    }
                }
                hideSlideMenu();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Logs an _itemClicked event, then passes data.get(postion) to onBuy, so postion must be
        // an index into data, which includes any header entry.
        MobclickAgent.onEvent(JFLSecondMenu.this, "_itemClicked");
        onBuy(data.get(postion));
    }

    public void onBuy(IndexGoods goods) {
        // The helper is created once and kept, so onActivityResult can resume the purchase it
        // holds after login.
        if (goodsHelper == null) {
            goodsHelper = new GoodsHelper(this, this);
        }
        goodsHelper.dealGoodsBuy(goods);
    }

    /**
     * GoodsHelper calls this once it has decided what to buy. The dialog opened here is closed in
     * Buy, and the response handler is given this activity and the name "Buy", which matches the
     * method below.
     */
    @Override
    public void onDealGoodsBuy(final int buyWhat, final int goodsId, boolean needFan) {
        showLoadingDailog();
        HomeApi.buyItem(this, buyWhat, goodsId, needFan, goodsHelper.getAppJumpFrom(), getHttpResponseHandler(this, "Buy"));
    }

    /**
     * Closes the dialog opened in onDealGoodsBuy and, when a helper exists, passes the message and
     * weibi value to goodsHelper.onBuyDeal.
     */
    public void Buy(String msg, Integer weibi) {
        closeLoadingDialog();
        if (goodsHelper != null)
            goodsHelper.onBuyDeal(msg, weibi);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventInfo.unRegister(this);
        MobclickAgent.onPageEnd(ClickCounter.getTypeName(channelId));
    }

    /**
     * Pull-down reloads page 1 with the params from init, which hold only subCategory, so any sort
     * or filter map kept in lastParams is replaced.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
        filterGoods(1, params);
    }

    /**
     * Left empty; following pages are requested by the scroll listener set up in init.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {

    }

    /**
     * Request code 2 is matched in onActivityResult to continue the purchase after login.
     */
    @Override
    public void onDealGoodsGoLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), 2);
    }

    /**
     * A filter event carries a map as its value. That map is loaded as page 1 and becomes
     * lastParams for the pages after it.
     */
    @Subscribe
    public void onEvent(EventInfo event) {
        if (EventInfo.EVENT_FILTER_GOODS == event.getEventId()) {
            Map<String, Object> filter = (Map<String, Object>) event.getValue();
            filterGoods(1, filter);
        }
    }
}
