/*
 * Runs an in-app goods search with paged results, a search history list, recommendations once the
 * results run out, and a second keyword search that takes a login token. startSearch, a history
 * tap or a pull calls search(int), and onSearch handles the reply: it merges pages into data,
 * changes the scroll view's pull mode and footer, and on the last page calls recommendToday. Taps
 * on either goods list go to onBuy, where GoodsHelper chooses between buying and logging in. A
 * login returns through onActivityResult with request code 2 or 3 and resumes the pending action.
 */
package com.calnorix.app.ui.searchinsite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.a.g;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.WebShowActivity;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.LQScrollView;
import com.calnorix.app.ui.index.GoodsHelper;
import com.calnorix.app.ui.index.GoodsLvAdapter;
import com.calnorix.app.ui.tbback.S8SearchActivity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.KeyboardUtils;
import com.ys.androidutils.view.ClearEditText;
import com.ys.androidutils.view.dialog.DialogAnimation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.droidparts.adapter.holder.ViewHolder;

public class SearchInSiteActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener2<ScrollView>, GoodsHelper.GoodsHelperInterface {

    @InjectView(R.id.edt_keyword)
    ClearEditText           edtKeyword;
    @InjectView(R.id.btn_search)
    TextView                btnSearch;
    @InjectView(R.id.lv_goods)
    ListView lvGoods;
    @InjectView(R.id.ll_history)
    ScrollView               llHistory;
    @InjectView(R.id.lv_history)
    ListView                 lvHistory;
    @InjectView(R.id.tv_null)
    TextView                tvNull;
    @InjectView(R.id.ll_footer)
    LinearLayout            llFooter;
    @InjectView(R.id.ll_search_null)
    LinearLayout            llSearchNull;
    @InjectView(R.id.tv_search_null)
    TextView                tvSearchNull;
    @InjectView(R.id.tv_no_like)
    TextView                tvNoLike;
    @InjectView(R.id.ll_recommend)
    LinearLayout            llRecommend;
    @InjectView(R.id.lv_regoods)
    ListView                lvReGoogs;

    @InjectView(R.id.sc)
    LQScrollView                sc;

    private View footerView;
    private GoodsLvAdapter              goodsLvAdapter;
    private GoodsLvAdapter              recommedGoodsLvAdapter;
    private ViewHolder viewHolder;

    /**
     * Last page returned to onSearch; onPullUpToRefresh reads its page id to request the next
     * page, and it stays null until the first reply arrives.
     */
    private Page<IndexGoods>            page;

    /**
     * Keyword of the current search, set by startSearch or a history tap; paging, the no-result
     * message, s8search and S8SearchActivity all reuse it instead of the edit text.
     */
    String                              keyWord;

    /**
     * Results accumulated across pages; goodsLvAdapter is refreshed with this list and onItemClick
     * indexes it by position, so it must match what lvGoods shows.
     */
    private List<IndexGoods> data = new ArrayList<IndexGoods>();

    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_search_in_site);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        edtKeyword.addTextChangedListener(new MyTextChangeListener(this));
        edtKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes both the down and the up event of Enter but searches only on
                // ACTION_DOWN, so one key press starts one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        startSearch();
                    }
                    return true;
                }
                return false;
            }
        });

        com.calnorix.app.dao.DaoManager.getInstance().init(this);

        // A non-null, non-empty list from HomeApi.addUserParams becomes the history list;
        // otherwise tvNull and llHistory keep the visibility the layout gave them.
        final List<String> list = HomeApi.addUserParams();
        if (list != null && !list.isEmpty()) {
            tvNull.setVisibility(View.GONE);
            llHistory.setVisibility(View.VISIBLE);
            lvHistory.setAdapter(new ArrayAdapter<String>(SearchInSiteActivity.this, android.R.layout.simple_list_item_1, list));
            lvHistory.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the tapped entry as keyWord without copying it into the edit text, so
                    // the button label still follows the typed text.
                    keyWord = list.get(position);
                    showLoadingDailog();
                    search(1);
                }
            });
        }

        // The scroll view starts with only pull-from-start; onSearch widens it to BOTH while more
        // pages exist.
        sc.init(this, Mode.PULL_FROM_START, this);

        // goodsLvAdapter is not attached to lvGoods here; onSearch attaches it when a first page
        // arrives.
        goodsLvAdapter = new GoodsLvAdapter(SearchInSiteActivity.this);
        lvGoods.setOnItemClickListener(this);

        recommedGoodsLvAdapter = new GoodsLvAdapter(this);
        lvReGoogs.setAdapter(recommedGoodsLvAdapter);
        lvReGoogs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onBuy(recommendData.get(position));
            }
        });
    }

    /**
     * Sends the current keyWord with the page number, and passes a handler built with the method
     * name onSearch, which handles the reply.
     */
    final void search(int pageNum) {
        g.a(this, keyWord, pageNum, getHttpResponseHandler(this, "onSearch"));
    }

    public void onSearch(String response, Integer statusCode) {
        closeLoadingDialog();
        // Runs before page is reassigned below, so the scroll view receives the page from the
        // previous reply, or null on the first search.
        sc.onRefreshComplete(isPullDown, page);
        if (200 == statusCode) {
            Result<Page<IndexGoods>> result = (Result<Page<IndexGoods>>) handleRequestSuccess(response, new TypeReference<Result<Page<IndexGoods>>>() {
            });
            // A result code other than 200 skips this whole block and leaves the screen unchanged.
            if (200 == result.getCode()) {
                tvNull.setVisibility(View.GONE);
                llHistory.setVisibility(View.GONE);
                page = result.getData();
                List<IndexGoods> lst = page.getList();
                // Only a first-page or last-page response sets the pull mode and footer; other
                // later pages leave them as they are.
                if(isPullDown || !page.isHasNext()){
                    // Example: a first page with hasNext true hides the footer and allows pull-up;
                    // a third page reached by pull-up with hasNext false returns to
                    // pull-from-start, shows the footer and fetches recommendations.
                    if(page.isHasNext()){
                        llFooter.setVisibility(View.GONE);
                        sc.setMode(Mode.BOTH);
                    }else {
                        sc.setMode(Mode.PULL_FROM_START);
                        // The no-result text is filled only for an empty list, by formatting
                        // keyWord into the search_null string and rendering it as HTML.
                        if(lst == null || lst.isEmpty()) tvSearchNull.setText(Html.fromHtml(String.format(getString(R.string.search_null), keyWord)));
                        llFooter.setVisibility(View.VISIBLE);
                        // Requested for every page without a next page, including an empty first
                        // one.
                        recommendToday();
                    }
                }
                // An empty first page clears data and ends with pull mode DISABLED, which
                // overrides the PULL_FROM_START set above; an empty later page changes nothing.
                if (lst == null || lst.isEmpty()) {
                    if (isPullDown) {
                        //第一页就没数据了，
                        data.clear();
                        llSearchNull.setVisibility(View.VISIBLE);
                        lvGoods.setAdapter(goodsLvAdapter);
                        sc.setMode(Mode.DISABLED);
                    }
                } else {
                    if (isPullDown) {
                        data.clear();
                        data.addAll(lst);
                        // Reattaching the adapter on a first page resets lvGoods before refresh
                        // fills it with the new results.
                        lvGoods.setAdapter(goodsLvAdapter);
                    } else {
                        // 上拉动作才执行
                        data.addAll(lst);
                    }
                    llSearchNull.setVisibility(View.GONE);
                    // Passes the shared data list, so the adapter shows every page loaded so far.
                    goodsLvAdapter.refresh(data);
                }
            }
        } else {
            showTip(response);
        }
    }

    private void recommendToday(){
        // Runs once for each final page received, so paging to the end again repeats the request;
        // onRecommendToday handles the reply.
        g.d(this,getHttpResponseHandler(this,"onRecommendToday"));
    }
    /**
     * Filled only by onRecommendToday; the lvReGoogs click handler indexes it by position.
     */
    List<IndexGoods> recommendData = new ArrayList<IndexGoods>();
    public void onRecommendToday(String response,Integer statusCode){
        if(statusCode == 200){
            Result<List<IndexGoods>> result = (Result<List<IndexGoods>>)handleRequestSuccess(response,new TypeReference<Result<List<IndexGoods>>>(){});
            if(200 == result.getCode()){
                List<IndexGoods> list = result.getData();
                // A null or empty list keeps the earlier recommendations instead of clearing them.
                if(list == null || list.isEmpty()) return;
                recommendData.clear();
                recommendData.addAll(list);
                recommedGoodsLvAdapter.refresh(recommendData);
            }
        }
        else{
            showTip(response);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull-down always reloads page 1 and marks the reply as a first page, so data is
        // replaced.
        isPullDown = true;
        search(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.isPullDown = false;
        // Nothing is requested while no page exists; otherwise a page with id 2 leads to a request
        // for page 3.
        if (page != null) {
            search(page.getPageID() + 1);
        }
    }

    @OnClick({ R.id.btn_search, R.id.btn_del_all, R.id.tv_no_like })
    protected void onClick(View v) {
        // Compares the clicked view's id with these constants: the first starts a search, the
        // second calls HomeApi.addDeviceParams and swaps the history list for tvNull, and the
        // third runs s8search.
        switch (v.getId()) {
            case R.color.vbid_00f4:
                startSearch();
                break;
            case R.color.vbid_00f8:
                HomeApi.addDeviceParams();
                llHistory.setVisibility(View.GONE);
                tvNull.setVisibility(View.VISIBLE);
                break;
            case R.color.vbid_00fd:
                s8search();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data, the same list that goodsLvAdapter was refreshed with.
        onBuy(data.get(position));
    }

    final void startSearch() {
        // The button shows this label only while the trimmed keyword is empty, so tapping it or
        // pressing Enter with no text closes the screen instead of searching.
        if("取消".equals(btnSearch.getText())){
            close();
            return;
        }
        KeyboardUtils.hideKeyboard(edtKeyword, this);
        showLoadingDailog();
        // Set so that onSearch treats the reply as page 1 and replaces earlier results.
        isPullDown = true;
        // Trimmed once so HomeApi.addSearchHistory and search receive the same value.
        keyWord = edtKeyword.getText().toString().trim();
        HomeApi.addSearchHistory(keyWord);
        search(1);
    }

    private GoodsHelper goodsHelper;

    public void onBuy(IndexGoods goods) {
        // Created on the first purchase and then kept, because onActivityResult asks it for the
        // pending goods after a login.
        if(goodsHelper == null) goodsHelper = new GoodsHelper(this,this);
        goodsHelper.dealGoodsBuy(goods);
    }

    @Override
    public void onDealGoodsBuy(String goodsName, int goodsId,boolean preBuy) {
        buy(goodsName,goodsId,preBuy);
    }

    @Override
    public void onDealGoodsGoLogin() {
        // Request code 2 links this login to the purchase branch in onActivityResult.
        startActivityForResult(new Intent(this, LoginActivity.class), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // After a login started for a purchase, retries it with the goods that GoodsHelper
            // last handled.
            if (requestCode == 2 && LQApplication.isLoggedIn()) {
                if (null != goodsHelper) {
                    onBuy(goodsHelper.getGoods());
                }
            }
            if(requestCode == 3 && LQApplication.isLoggedIn()){
                // After a login started from s8search, reruns that search with the new user's
                // token.
                search(keyWord,LQApplication.getUser().getAuthToken());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击抢购
     *
     * @param goodsId
     */
    private void buy(String goodsName, int goodsId,boolean preBuy) {
        showLoadingDailog();
        // The reply goes to onBuy(String, Integer), the method named in the handler, which closes
        // the loading dialog shown here.
        g.b(this, goodsId,preBuy, getHttpResponseHandler(this, "onBuy"));
    }

    public void onBuy(String response, Integer statusCode) {
        closeLoadingDialog();
        if (200 == statusCode) {
            Result<State> result = (Result<State>) handleRequestSuccess(response, new TypeReference<Result<State>>() {
            });
            if (200 == result.getCode()) {
                State state = result.getData();
                int status = state.getStatus();
                String statusDesc = state.getStatusDesc();
                // Status 1 passes statusDesc to jumpGoodsDetail, status 2 and status 3 go to
                // GoodsHelper's not-started and sold-out handling, and any other status shows
                // statusDesc as a tip.
                if (status == 1) {
                    goodsHelper.jumpGoodsDetail(statusDesc);
                } else if (status == 2) {
                    goodsHelper.dealGoodsNoStart(false);
                } else if (status == 3) {
                    goodsHelper.dealGoodsSoldOut();
                } else {
                    showTip(state.getStatusDesc());
                }
            } else {
                showTip(result.getMsg());
            }
        } else {
            showTip(response);
        }

    }

    private void s8search() {
        // Checks keyWord, the last searched keyword, and not the edit text, so text that was typed
        // but not yet searched still gets the hint.
        if (StringUtils.isEmpty(keyWord)) {
            showTip(R.string.s8_title_hint2);
            return;
        }
        if(!LQApplication.isLoggedIn()){
            // The left button searches with an empty token; the right button opens login with
            // request code 3, which onActivityResult uses to rerun this search.
            DialogBuilder.showDialog(this, "亲，登录后购买才有返利哦~", "跳过", "去登录", DialogAnimation.Shake, new DialogBuilder.DialogBuilderListener() {
                @Override
                public void onLeftClick() {
                    search(keyWord,"");
                }

                @Override
                public void onRightClick() {
                    startActivityForResult(new Intent(SearchInSiteActivity.this, LoginActivity.class), 3);
                }
            });
            return;
        }
        search(keyWord,LQApplication.getUser().getAuthToken());
    }

    /**
     * Unlike search(int), this uses the no-argument handler overridden below, so that handler
     * processes the reply instead of a named method.
     */
    final void search(String keyword,String authToken) {
        SearchApi.searchBuy(this, authToken, keyword, getHttpResponseHandler());
    }

    @Override
    public org.yx.android.httpframework.HttpResponseHandler getHttpResponseHandler() {
        return new org.yx.android.httpframework.HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                // new String(body) decodes the response with the platform's default charset.
                Result<State> result = (Result) handleRequestSuccess(new String(body), new TypeReference<Result<State>>() {
                });
                if (200 == result.getCode()) {

                    State state = result.getData();
                    // Status 1 opens statusDesc as a URL in WebShowActivity with from set to s8;
                    // status 9 opens S8SearchActivity with keyWord; any other status shows
                    // statusDesc.
                    if (state.getStatus() == 1) {
                        String url = state.getStatusDesc();
                        Intent intent = new Intent(SearchInSiteActivity.this, WebShowActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("from","s8");
                        startActivity(intent);
                    }
                    else if(state.getStatus() == 9){
                        Intent intent = new Intent(SearchInSiteActivity.this,S8SearchActivity.class);
                        intent.putExtra("keyword",keyWord);
                        startActivity(intent);
                    }
                    else {
                        showTip(state.getStatusDesc());
                    }
                } else {
                    showTip(result.getMsg());
                }
                // The base handler runs after the branches above have acted on the result.
                super.onSuccess(statusCode, headers, body);
            }

            @Override
            public void onStart() {
                // The loading dialog shown here is closed in onFinish, so callers of
                // search(String, String) do not manage it themselves.
                showLoadingDailog();
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                handleRequestFail(error);
            }
        };
    }
}
