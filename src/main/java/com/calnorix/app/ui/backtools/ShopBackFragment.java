/*
 * Shows a store screen with a header bar, a row of category tabs built at runtime from a category
 * request, and a list of shops for the chosen category. init starts the category request and the
 * list request for category 1, then listens to the tab group, and each tab change issues a new
 * list request. getShopList and the response handler share listRequestSeq so that only the newest
 * list response updates shopdata and the adapter. getJumpIntent builds the intent that opens a
 * shop page and remembers the shop, so onActivityResult can reopen it when a login started with
 * request code 6 returns.
 */
package com.calnorix.app.ui.backtools;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.fanli.Shop;
import com.calnorix.app.bean.index.ShopCategory;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.ys.androidutils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class ShopBackFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ShopFragment.OnLoginListener {

    @InjectView(R.id.btn_back)
    ImageButton btnBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_right)
    ImageButton btnRight;
    @InjectView(R.id.shop_back_loading_ui)
    LoadingUI loadingUI;
    @InjectView(R.id.rgShop)
    RadioGroup rgShop;
    @InjectView(R.id.lvShops)
    ListView lvShops;
    /**
     * Last shop passed to getJumpIntent; onActivityResult reopens it after a successful login
     * round trip.
     */
    private Shop shop;
    /**
     * Counts list requests; each response handler keeps the value it was created with and compares
     * it to this one to tell whether it is still the newest.
     */
    private int listRequestSeq;


    /**
     * Categories from the last successful category response, cleared and refilled each time; the
     * tabs are built from the same list.
     */
    List<ShopCategory> data = new ArrayList<>();
    /**
     * Shared shop list: the list response handler fills it and the adapter, built over this same
     * reference in init, reads from it.
     */
    List<Shop> shopdata = new ArrayList<>();
    LQListViewAdapter lqListViewAdapter;

    public static ShopBackFragment newInstance() {
        return new ShopBackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the root view and detaches it from any existing parent so it can be attached to
        // a new container.
        rootView = inflater.inflate(R.layout.fragment_shop_back, container, false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds the @InjectView fields against the view the base class returns, so that view must
        // contain the header, loading, tab and list ids.
        ButterKnife.inject(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // The back button is reused as a help button (onClick opens the rules page) but stays
        // hidden; the right button is shown as search.
        btnBack.setBackgroundResource(R.mipmap.btn_help_selector);
        btnBack.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.mipmap.btn_search_selector);
        tvTitle.setText(R.string.backmall);
        // The adapter must exist before the first list request is sent, because its response
        // handler calls lqListViewAdapter.refresh.
        lqListViewAdapter = new LQListViewAdapter(shopdata);

        getShopCategory();
        getShopList(1);
        rgShop.setOnCheckedChangeListener(this);
    }

    /**
     * 获取店铺分类
     */
    private void getShopCategory() {
        // On an OK result with a non-empty list, adds one tab per category from index 1 on, so the
        // category at index 0 gets no tab; for example four categories give tabs with ids 1, 2 and
        // 3 named after list entries 1 to 3.
        SearchApi.getB2cCategories(getActivity(),new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // ButterKnife.reset in onDestroyView nulls loadingUI, so a late response after the
                // view is gone, or after the fragment is detached, is dropped here.
                if (loadingUI == null || getActivity() == null) {
                    return;
                }
                Result<List<ShopCategory>> result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<List<ShopCategory>>>() {
                });
                if (Result.OK_CODE == result.getCode()) {
                    List<ShopCategory> list = result.getData();
                    if (list == null || list.isEmpty()) {
                        loadingUI.loadingResult("暂无数据");
                    } else {
                        loadingUI.loadingResult("ok");
                        data.clear();
                        data.addAll(list);
                        // 构建R.id.rgShop 部分。
                        Resources resource = getActivity().getResources();
                        ColorStateList csl = resource.getColorStateList(R.color.bg_shop_back_separator);
                        // 30dp converted to pixels for this screen's density, used as padding on
                        // all four sides of every tab.
                        int px = DensityUtils.dp2px(getActivity(), 30);
                        for (int i = 1; i < list.size(); i++) {
                            RadioButton radioButton = new RadioButton(getActivity());
                            // The first tab is checked as it is created, matching the category 1
                            // list that init already requested.
                            if (i == 1) {
                                radioButton.setChecked(true);
                            }
                            radioButton.setText(list.get(i).getName());
                            // The tab id equals the category index, and onCheckedChanged passes
                            // that id straight to getShopList as the category id.
                            radioButton.setId(i);
                            // Removing the radio circle leaves the tab background drawable and the
                            // colour state list to show the checked state.
                            radioButton.setButtonDrawable(null);
                            radioButton.setBackgroundResource(R.drawable.btn_backmall_tab);
                            radioButton.setPadding(px, px, px, px);
                            radioButton.setTextColor(csl);
                            rgShop.addView(radioButton);
                        }
                    }
                } else {
                    loadingUI.loadingResult("fail");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (loadingUI == null) {
                    return;
                }
                loadingUI.loadingResult("fail");
            }
        });
    }

    /**
     * Request code 6 is the one ShopFragment uses when it starts the login screen through this
     * fragment; after an OK result and a confirmed login, the shop stored by getJumpIntent is
     * opened with the auth token.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //登录成功的处理
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6) {
                if (LQApplication.isLoggedIn()) {
                    Intent intent = getJumpIntent(shop);
                    intent.putExtra("authToken", LQApplication.getAuthToken());
                    startActivity(intent);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLogin(Shop shop) {
    }

    /**
     * Stores the shop as a side effect so the login flow can reopen it later, and puts its id, tag
     * URL, help page and introduction in the intent; the auth token is left out so callers add it
     * only when logged in.
     */
    public Intent getJumpIntent(Shop shop) {
        this.shop = shop;
        Intent intent = new Intent(getActivity(), ShopFLH5Activity.class);
        intent.putExtra("shopId", shop.getId());
        intent.putExtra("url", shop.getTagUrl());
        intent.putExtra("helpUrl", shop.getDescH5());
        intent.putExtra("intro", shop.getIntroduction());
        return intent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting nulls the injected views, which the response handlers check before touching
        // loadingUI.
        ButterKnife.reset(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
       // Every tab id loads its list, and a cleared check does nothing. Only case 1 attaches the
       // adapter to the list view.
       switch (checkedId) {
            case 1:
                getShopList(1);
                lvShops.setAdapter(lqListViewAdapter);
                lqListViewAdapter.notifyDataSetChanged();
                break;
            case 2:
                getShopList(2);
                break;
            case 3:
                getShopList(3);
                break;
            case 4:
                getShopList(4);
                break;
            case 5:
                getShopList(5);
                break;
            case 6:
                getShopList(6);
                break;
            case 7:
                getShopList(7);
                break;
            case 8:
                getShopList(8);
                break;
            case 9:
                getShopList(9);
                break;
            case 10:
                getShopList(10);
                break;
            case 11:
                getShopList(11);
                break;
            case 12:
                getShopList(12);
                break;
            case 13:
                getShopList(13);
                break;
            default:
                // RadioGroup reports -1 when the check is cleared, which this test filters out;
                // tab ids above 13, from longer category lists, are loaded here.
                if (checkedId > 0) {
                    getShopList(checkedId);
                }
                break;
        }
    }
    /**
     * 获取店铺列表
     */
    private void getShopList(int categoryId) {
       // Incremented before the handler is built so the handler captures the new value.
       listRequestSeq++;
       SearchApi.getB2cCategoryGoods(getActivity(),categoryId,LQApplication.getAuthToken(),getHttpResponseHandler());
    }
    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        final int seq = listRequestSeq;
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A response whose sequence is no longer current is dropped; for example after the
                // initial request (1), tab 2 (2) and tab 3 (3), a late tab 2 response carries 2,
                // not 3, and cannot overwrite tab 3's shops.
                if (seq != listRequestSeq || loadingUI == null || getActivity() == null) {
                    return;
                }
                Result<List<Shop>> result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<List<Shop>>>() {
                });
                // handleListResult is given shopdata and loadingUI to update from the result.
                BaseApi.handleListResult(getActivity(), result, shopdata, loadingUI);
                // refresh receives the same list the adapter already holds, so its effect here is
                // the change notification that redraws the rows.
                lqListViewAdapter.refresh(shopdata);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (seq != listRequestSeq || loadingUI == null) {
                    return;
                }
                // A failure shows the error state only when there are no rows; otherwise the
                // previously loaded shops stay visible.
                if (shopdata.isEmpty()) {
                    loadingUI.loadingResult("fail");
                }
            }
        };
    }


    /**
     * The back button opens the mall rules page and the right button opens shop search.
     */
    @OnClick({R.id.btn_back, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                UIHelper.showH5(getActivity(), UrlConstants.mallRuleUrl);
                break;
            case R.id.btn_right:
                //搜索活动
                startActivity(new Intent(getActivity(), SearchShopActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Holds a reference to the caller's list rather than a copy, so changes to shopdata appear
     * after a notification; getItemId is just the position.
     */
    public class LQListViewAdapter extends BaseAdapter {
        private List<Shop> shopdata;
        public LQListViewAdapter(List shopdata){
            super();
            this.shopdata = shopdata;
        }

        public void refresh(List<Shop> shopdata){
            this.shopdata = shopdata;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shopdata.size();
        }

        @Override
        public Object getItem(int position) {
            return shopdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and its holder from the view tag, inflating item_shop only
            // when there is nothing to recycle; each row shows only the shop name, in blue.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.item_shop, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Shop shop = shopdata.get(position);
            holder.tvName.setText(shop.getName());
            holder.tvName.setTextColor(Color.BLUE);
            return convertView;
        }
    }

    /**
     * Binds the item_shop views once per inflated row; getView writes only tvName.
     */
    static class ViewHolder {
        @InjectView(R.id.ivPic)
        ImageView ivPic;
        @InjectView(R.id.tvName)
        TextView tvName;
        @InjectView(R.id.tv_Rate)
        TextView tv_Rate;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
