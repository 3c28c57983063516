/*
 * Searches shops by keyword and lists them; choosing one opens ShopFLH5Activity, first going
 * through login if the user is not logged in. A search starts from the key extra at launch, the
 * Enter key, the search button or a pull-down on the list, and each of these funnels into search.
 * search calls SearchApi.searchShop and, on a non-empty success, replaces data and refreshes the
 * adapter. The search button also acts as a close button: its label follows whether the trimmed
 * keyword is empty, and startSearch chooses by that label. shop keeps the tapped item across the
 * login screen.
 */
package com.calnorix.app.ui.backtools;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.fanli.Shop;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.benifit.ShopLvAdapter;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.KeyboardUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class SearchShopActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>
{

    @InjectView(R.id.edt_keyword)
    ClearEditText edtKeyword;
    @InjectView(R.id.btn_search)
    TextView btnSearch;
    @InjectView(R.id.lv_shop)
    LQListView lvshop;
    @InjectView(R.id.loadingUI)
    LoadingUI loadingUI;
    @InjectView(R.id.tv_null)
    TextView tvNull;

    /**
     * Backs both the adapter and onItemClick. Its contents are replaced only when the server
     * returns a non-empty list, so an empty or failed search keeps the previous results.
     */
    List<Shop> data = new ArrayList<Shop>();
    ShopLvAdapter shopLvAdapter;

    private String key;
    /**
     * Keyword sent with each request. It is set from key in init or from the trimmed text in
     * startSearch, and reused unchanged by pull-to-refresh.
     */
    private String keyWord;
    /**
     * Last tapped shop, kept so onActivityResult can open it once login returns.
     */
    private Shop shop;

    @Override
    protected void onPreInject()
    {
        setContentView(R.layout.activity_searchshop);
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        edtKeyword.addTextChangedListener(new MyTextChangeListener());
        edtKeyword.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                boolean isAction = false;
                // Enter is consumed on both key down and key up, but the search runs only on
                // ACTION_DOWN, so one key press searches once.
                if (keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    isAction = true;
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                    {
                        startSearch();
                    }
                }
                return isAction;
            }
        });
        // Only pull-from-start is enabled, so the list offers pull-down refresh, which reruns the
        // current keyWord.
        lvshop.init(SearchShopActivity.this, PullToRefreshBase.Mode.PULL_FROM_START, SearchShopActivity.this);
        shopLvAdapter = new ShopLvAdapter(SearchShopActivity.this);
        lvshop.setAdapter(shopLvAdapter);
        lvshop.setOnItemClickListener(this);
        key = getIntent().getStringExtra("key");
        // With a non-empty key extra the search starts at once; otherwise the screen waits for
        // input.
        if (!TextUtils.isEmpty(key))
        {
            keyWord = key;
            search();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Raises the keyboard only while no results are held, for example on first entry without a
        // key, or when every search so far has returned nothing.
        if (data.isEmpty())
        {
            KeyboardUtils.showKeyboard(edtKeyword, SearchShopActivity.this);
        }
    }

    class MyTextChangeListener implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Reads the field rather than s and trims it, so input of only spaces counts as empty
            // and sets the label that startSearch treats as close.
            if (StringUtils.isEmpty(edtKeyword.getText().toString().trim()))
            {
                btnSearch.setText("取消");
            }
            else
            {
                btnSearch.setText("搜索");
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        KeyboardUtils.hideKeyboard(edtKeyword, SearchShopActivity.this);
    }

    private void search()
    {
        SearchApi.searchShop(SearchShopActivity.this, keyWord, new HttpResponseHandler()
        {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
            {
                // The anonymous TypeReference subclass carries the full generic type
                // Result<List<Shop>> through to the JSON parser.
                Result<List<Shop>> result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<List<Shop>>>()
                {
                });
                // There are three outcomes. OK with a non-empty list replaces the results. OK with
                // a null or empty list, or the no-data code, shows the server message in
                // loadingUI. Any other code shows the message as a tip.
                if (Result.OK_CODE == result.getCode())// 请求成功
                {
                    // This local list shadows the field, so the field is reached through
                    // SearchShopActivity.this below.
                    List<Shop> data = result.getData();
                    if (data == null || data.isEmpty())
                    {
                        tvNull.setVisibility(View.GONE);
                        loadingUI.loadingResult(result.getMsg());
                    }
                    else
                    {
                        tvNull.setVisibility(View.GONE);
                        loadingUI.loadingResult("ok");
                        SearchShopActivity.this.data.clear();
                        SearchShopActivity.this.data.addAll(data);
                        shopLvAdapter.refresh(SearchShopActivity.this.data);
                    }
                }
                else if (Result.NO_DATE_CODE == result.getCode())// 没有数据
                {
                    tvNull.setVisibility(View.GONE);
                    loadingUI.loadingResult(result.getMsg());
                }
                else
                {
                    showTip(result.getMsg());
                }
            }

            @Override
            public void onStart()
            {
                showLoadingDailog();
            }

            @Override
            public void onFinish()
            {
                lvshop.onRefreshComplete(false, null);
                closeLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
            {
                handleRequestFail(error);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Sets the inherited isPullDown flag the same way startSearch does, then repeats the
        // request with the current keyWord.
        isPullDown = true;
        search();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
    }

    @OnClick({ R.id.btn_search })
    protected void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.btn_search:
            startSearch();
            break;
        default:
            break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position counts one row ahead of data: position 1 maps to data index 0, which assumes
        // the list puts one non-data row before the shops.
        shop = data.get(position - 1);
        Intent intent = getJumpIntent(shop);
        if (LQApplication.isLoggedIn())
        {
            intent.putExtra("authToken", LQApplication.getAuthToken());
            startActivity(intent);
        }
        else
        {
            showTip("亲，登录后购买才有返利哦~");
            Intent loginIntent = new Intent(this, LoginActivity.class);
            // Request code 6 marks the login flow; onActivityResult matches it to open the saved
            // shop once the user is logged in.
            startActivityForResult(loginIntent, 6);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            if (6 == requestCode)// 登录
            {
                // Checks the login state again instead of relying on RESULT_OK alone before
                // opening the saved shop.
                if (LQApplication.isLoggedIn())// 登录成功
                {
                    Intent intent = getJumpIntent(shop);
                    intent.putExtra("authToken", LQApplication.getAuthToken());
                    startActivity(intent);
                }
            }
        }
        // The base implementation is called for every result, including the login one handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the shop's fields into extras for ShopFLH5Activity; callers add authToken themselves
     * after checking the login state.
     */
    public Intent getJumpIntent(Shop shop)
    {
        Intent intent = new Intent(this, ShopFLH5Activity.class);
        intent.putExtra("shopId", shop.getId());
        intent.putExtra("url", shop.getTagUrl());
        intent.putExtra("helpUrl", shop.getDescH5());
        intent.putExtra("intro", shop.getIntroduction());
        intent.putExtra("intro", shop.getExt1());
        return intent;
    }

    /**
     * 开始搜索
     */
    final void startSearch()
    {
        // Compares the button text with the label MyTextChangeListener sets for an empty keyword;
        // when they match, the search button or Enter closes the screen instead of searching.
        if ("取消".equals(btnSearch.getText()))
        {
            close();
        }
        else
        {
            KeyboardUtils.hideKeyboard(edtKeyword, SearchShopActivity.this);
            isPullDown = true;
            // The typed text replaces keyWord, so a later pull-down repeats this same search.
            keyWord = edtKeyword.getText().toString().trim();
            search();
        }
    }

}
