/*
 * Shows a pull-to-refresh grid of goods that HomeApi.getFilteredHomeItems loads a page at a time,
 * plus a keyword search box sent to SearchApi.searchJd. Scrolling to the end appends the next
 * page, and pulling down reloads page 1. If the first load returns no goods, the grid is hidden
 * and a pull-to-refresh web view shows UrlConstants.jds8Url instead. Tapping a good or searching
 * opens ShopFLH5Activity with the URL the server returns, or asks for login first. The fields
 * page, data, totalcount, goods and keyWord carry state between requests, and onActivityResult
 * retries a search or buy after login.
 */
package com.calnorix.app.ui.backtools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.fanli.JDS8;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.LQGridView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.index.GoodsGvAdapter;
import com.calnorix.app.ui.user.LoginActivity;
import com.calnorix.app.ui.index.GoodsHelper;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * The fragment is its own item-click, grid-refresh and loading-retry listener, and all three paths
 * lead back to filterGoods or buyItem.
 */
public class JDBackFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView>, LoadingUI.OnLoadingRefresh {

    @InjectView(R.id.gv_goods)
    LQGridView gvGoods;
    @InjectView(R.id.loadingUI)
    LoadingUI loadingUI;
    @InjectView(R.id.ll_goods)
    LinearLayout llGoods;
    @InjectView(R.id.ll_webView)
    LinearLayout llWebView;
    @InjectView(R.id.pb)
    ProgressBar pb;
    @InjectView(R.id.wv)
    PullToRefreshWebView wv;
    @InjectView(R.id.edt_key_word)
    EditText edtKeyWord;

    /**
     * The last searched keyword, kept so that onActivityResult can repeat the search once login
     * succeeds.
     */
    String keyWord;

    GoodsGvAdapter goodsGvAdapter;

    /**
     * The most recent page received; its page id plus one is the next page the scroll listener
     * asks for.
     */
    Page<IndexGoods> page;
    /**
     * All goods shown so far, in display order; onItemClick indexes this list with the clicked
     * position, and the response handler checks isEmpty to choose between error UI and keeping old
     * content.
     */
    List<IndexGoods> data = new ArrayList<IndexGoods>();
    /**
     * The item count at which the last scroll-triggered load fired, so one request is made per new
     * list length.
     */
    int totalcount = 0;

    public static JDBackFragment newInstance() {
        return new JDBackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before calling super, so it is already set when the base
        // implementation runs.
        rootView = inflater.inflate(R.layout.fragment_jd_back, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        loadingUI.setOnLoadingRefresh(this);

        // Both pull directions are enabled with this fragment as listener, but pull-up does
        // nothing; further pages come from the scroll listener below.
        gvGoods.init(getActivity(), PullToRefreshBase.Mode.BOTH, this);
        gvGoods.setOnItemClickListener(this);
        goodsGvAdapter = new GoodsGvAdapter(getActivity());
        gvGoods.setAdapter(goodsGvAdapter);

        gvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load the next page once the end of the list becomes visible
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalcount < totalItemCount) ) {
                    totalcount = totalItemCount;
                    isPullDown = false;
                    if (page != null)
                        filterGoods(page.getPageID() + 1);

                }
            }
        });
        filterGoods(1);
    }

    final void filterGoods(int pageIndex) {
        // isPullDown must be set before getHttpResponseHandler runs below, since that handler
        // captures it. Page 1 also resets totalcount so scroll paging starts over.
        isPullDown = (pageIndex == 1);
        if (pageIndex == 1) totalcount = 0;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("shopTypeId", 3);
        HomeApi.getFilteredHomeItems(getActivity(), param, 0, 0, pageIndex, getHttpResponseHandler());
    }

    @Override
    public void onRefreshTry() {
        filterGoods(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped good is stored so that the same buy can be sent again from onActivityResult
        // under request code 18.
        IndexGoods item = data.get(position);
        goods = item;
        HomeApi.buyItem(getActivity(), GoodsHelper.BUY_TYPE_MALL, item.getMallItem().getId(), true, item.getAppJumpFrom(), new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<State> r = handleRequestSuccess(new String(responseBody), new TypeReference<Result<State>>() {
                });
                // On success the server's ext1 and statusDesc become the intro and URL of the shop
                // page. A not-logged-in code opens login with request code 18; any other code is
                // ignored here.
                if (Result.OK_CODE == r.getCode()) {
                    Intent i = new Intent(getActivity(), ShopFLH5Activity.class);
                    i.putExtra("intro", r.getData().getExt1());
                    i.putExtra("url", r.getData().getStatusDesc());
                    startActivity(i);
                } else if (r.getCode() == Result.NO_LOGIN_CODE) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 18);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });

    }

    private IndexGoods goods;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        filterGoods(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        // The value is copied when the handler is built, so a later request that changes
        // isPullDown does not alter how this response is merged.
        final boolean pullDown = isPullDown;
        return new HttpResponseHandler() {
            @Override
            public void onFinish() {
                // onFinish runs whether or not the request succeeded, so the loading dialog and
                // the pull indicator are always ended.
                closeLoadingDialog();
                refreshResult();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<Page<IndexGoods>> r = handleRequestSuccess(new String(responseBody), new TypeReference<Result<Page<IndexGoods>>>() {
                });
                if (Result.OK_CODE == r.getCode()) {
                    page = r.getData();
                    List<IndexGoods> resultData = page.getList();

                    // For a non-empty page, page 1 replaces the list and later pages append to it.
                    // For an empty page with nothing shown yet, the web view takes over. For an
                    // empty page after earlier goods, nothing changes.
                    if (resultData != null && !resultData.isEmpty()) {
                        loadingUI.loadingResult("ok");
                        if (pullDown) {
                            data.clear();
                            data.addAll(resultData);
                        } else {
                            data.addAll(resultData);
                        }
                        goodsGvAdapter.refresh(data);
                    }else if (data.isEmpty()){
                        loadingUI.loadingResult("ok");
                        llGoods.setVisibility(View.GONE);
                        initWebView();
                    }
                } else {
                    // A non-OK code shows the failure view only when nothing is displayed; goods
                    // already on screen are kept.
                    if (data.isEmpty()) {
                        loadingUI.loadingResult("fail");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (data.isEmpty()) {
                    loadingUI.loadingResult("fail");
                } else {
                    handleRequestFail(error);
                }
            }
        };
    }

    /**
     * This reads the field isPullDown rather than the captured copy, and it skips the grid call
     * while no goods are shown.
     */
    final void refreshResult() {
        if (!data.isEmpty()) {
            gvGoods.onRefreshComplete(isPullDown, page);
        }
    }

    /**
     * Makes the web view visible, then sets its pull-to-refresh, settings and clients before
     * loading the page.
     */
    final void initWebView(){
        llWebView.setVisibility(View.VISIBLE);
        wv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                WebView webView = wv.getRefreshableView();
                // After an error the view shows the bundled fail page, where reload would only
                // reload that page, so the remote URL is loaded again instead.
                if ("file:///android_asset/fail/duang.html".equals(webView.getUrl())) {
                    webView.loadUrl(UrlConstants.jds8Url);
                } else {
                    webView.reload();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }
        });
        WebSettings settings = wv.getRefreshableView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wv.getRefreshableView().setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error swaps in the bundled asset page, which the pull-down handler
                // above recognises by its URL.
                view.loadUrl("file:///android_asset/fail/duang.html");
            }
        });
        wv.getRefreshableView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The injector's reset nulls pb and wv, and this check keeps late progress
                // callbacks from touching them.
                if (pb != null && wv != null) {
                    if (newProgress == 100) {
                        pb.setVisibility(View.GONE);
                        if (wv.isRefreshing()) wv.onRefreshComplete();
                    } else {
                        // The bar reappears only when no pull refresh is running, so the two
                        // progress indicators are not shown together.
                        if (pb.getVisibility() == View.GONE && !wv.isRefreshing()) pb.setVisibility(View.VISIBLE);
                        pb.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wv.getRefreshableView().loadUrl(UrlConstants.jds8Url);
    }

    @OnClick({R.id.btn_search})
    protected void onClick() {
            s8search();
    }

    /**
     * An empty trimmed keyword only shows a tip. A logged-out user gets a dialog: the left button
     * searches with an empty token, and the right one opens login with request code 3. A logged-in
     * user searches with the stored auth token.
     */
    private void s8search() {
        keyWord = edtKeyWord.getText().toString().trim();
        if (StringUtils.isEmpty(keyWord)) {
            showTip("搜索京东商品关键字，拿返利");
        } else if (!LQApplication.isLoggedIn()){
            DialogBuilder.showDialog(getActivity(),"亲，登录后购买才有返利哦~","跳过","去登录", DialogAnimation.Shake,
                    new DialogBuilder.DialogBuilderListener() {
                        @Override
                        public void onLeftClick() {
                            search(keyWord,"");
                        }

                        @Override
                        public void onRightClick() {
                            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 3);
                        }
                    });
        }else {
            search(keyWord,LQApplication.getAuthToken());
        }
    }

    /**
     * The loading dialog spans the whole request through onStart and onFinish.
     */
    final void search(String keyWord, String authToken){
        SearchApi.searchJd(getActivity(), authToken, keyWord, new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingDailog();
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<JDS8> result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<JDS8>>() {
                });
                if (Result.OK_CODE == result.getCode()) {
                    JDS8 jds8Data = result.getData();
                    // Status 1 opens the shop page with shopId 0, the URL from statusDesc, the
                    // help URL from ext2 and the intro from ext1. Any other status shows
                    // statusDesc as a tip.
                    if (jds8Data.getStatus() == 1) {

                        Intent i = new Intent(getActivity(), ShopFLH5Activity.class);
                        i.putExtra("shopId", 0);
                        i.putExtra("url", jds8Data.getStatusDesc());
                        i.putExtra("helpUrl", jds8Data.getExt2());
                        i.putExtra("intro", jds8Data.getExt1());
                        startActivity(i);

                        // The input is cleared only after the page opens, so a failed search keeps
                        // the typed text.
                        edtKeyWord.setText("");
                    } else {
                        showTip(jds8Data.getStatusDesc());
                    }
                } else {
                    showTip(result.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleRequestFail(error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3: login requested before searching, 18: login requested before buying an item
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                if (LQApplication.isLoggedIn())
                    search(keyWord, LQApplication.getUser().getAuthToken());
            }
            if (requestCode == 18) {
                HomeApi.buyItem(getActivity(), GoodsHelper.BUY_TYPE_MALL, goods.getMallItem().getId(), true, goods.getAppJumpFrom(), new HttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Result<State> r = handleRequestSuccess(new String(responseBody), new TypeReference<Result<State>>() {
                        });
                        if (Result.OK_CODE == r.getCode()) {
                            Intent i = new Intent(getActivity(), ShopFLH5Activity.class);
                            i.putExtra("intro", r.getData().getExt1());
                            i.putExtra("url", r.getData().getStatusDesc());
                            startActivity(i);
                        } else if (r.getCode() == Result.NO_LOGIN_CODE) {
                            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 18);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                    }
                });
            }
        }
        // The base class receives every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
