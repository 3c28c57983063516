/*
 * Shows one special-session page. init reads zcId, liquId and nid from the launching intent and
 * sets up a pull-to-refresh list with an image header and a two-column goods grid. It then
 * requests the session through HomeApi.getHomeTuan, whose response arrives in onGetZc. onGetZc
 * fills the title, the header picture, the share data and the goods list. Tapping an item hands it
 * to a lazily created GoodsHelper. When GoodsHelper asks for login, LoginActivity starts with
 * request code 2 and the purchase is retried in onActivityResult.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.a.g;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.ZC;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.SharePanel;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.custom.MultiItemRowListAdapter;
import com.calnorix.app.ui.index.GoodsHelper.GoodsHelperInterface;
import com.calnorix.app.ui.user.LoginActivity;

import org.apache.http.HttpStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 专场页面
 */
public class ZCActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener2<ListView>, OnLoadingRefresh, GoodsHelperInterface {

    private int zcid;
    private int liquId;
    @InjectView(R.id.lv_goods)
    LQListView lvGoods;
    /**
     * Holds the goods shown in the grid; onItemClick indexes into it, so it must stay in step with
     * what goodsGvAdapter was last refreshed with.
     */
    private List<IndexGoods> data = new ArrayList<IndexGoods>();
    private GoodsGvAdapter goodsGvAdapter;
    private MultiItemRowListAdapter multiItemRowListAdapter;
    private ImageView ivZcHeader;
    @InjectView(R.id.lu_loading)
    LoadingUI loadingUi;
    @InjectView(R.id.lu_title)
    TextView tvTitle;
    @InjectView(R.id.lu_right)
    ImageButton btnRight;
    /**
     * Stays null until a successful onGetZc, so the share button does nothing before the page has
     * loaded.
     */
    private AppShare zcShare;
    private GoodsHelper goodsHelper;
    private long nid;

    @Override
    protected void onPreInject() {
        this.setContentView(R.layout.activity_zc);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.b_share);

        Intent intent = getIntent();
        // Missing extras fall back to 0 for all three ids, and they are passed to getHomeTuan
        // unchecked.
        zcid = intent.getIntExtra("zcId", 0);
        liquId = intent.getIntExtra("liquId", 0);
        nid = intent.getLongExtra("nid", 0);

        loadingUi.setOnLoadingRefresh(this);
        lvGoods.init(this, Mode.PULL_FROM_START, this);

        addLvHeader();

        goodsGvAdapter = new GoodsGvAdapter(this);
        goodsGvAdapter.setOnItemClickListener(this);
        // Wraps the grid adapter so each list row holds 2 goods items, spaced by the div
        // dimension.
        multiItemRowListAdapter = new MultiItemRowListAdapter(this, goodsGvAdapter, 2, (int) getResources().getDimension(R.dimen.div));
        lvGoods.setAdapter(multiItemRowListAdapter);
        getZc();
    }

    private void addLvHeader() {
        ivZcHeader = new ImageView(this);
        ivZcHeader.setScaleType(ScaleType.CENTER_CROP);
        // The header is full width and lu_big tall; its bottom padding of div leaves a gap above
        // the first row of goods.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.lu_big));
        ivZcHeader.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.div));
        ivZcHeader.setLayoutParams(params);
        lvGoods.getRefreshableView().addHeaderView(ivZcHeader);
    }

    // 获取专场
    private void getZc() {
        // The handler is given the method name onGetZc, which is the method in this class that
        // receives the body and HTTP status.
        HomeApi.getHomeTuan(this, zcid, liquId, nid, getHttpResponseHandler(this, "onGetZc"));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // isPullDown is set before the request so onRefreshComplete in onGetZc can tell a
        // pull-down refresh from the first load.
        isPullDown = true;
        getZc();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onRefreshTry() {
        getZc();
    }

    public void onGetZc(String result, Integer statusCode) {
        if (HttpStatus.SC_OK == statusCode) {
            Result<ZC> reault = (Result<ZC>) handleRequestSuccess(result, new TypeReference<Result<ZC>>(){});
            // Both the HTTP status and the code in the body must be 200. Any other value goes to
            // BaseApi.handleFailure with the current data.
            if (200 == reault.getCode()) {
                ZC zc = reault.getData();
                tvTitle.setText(zc.getSpecialAuctionName());
                zcShare = zc.getAppShare();
                com.ys.androidutils.ImageLoaderUtils.displayImageWithOptions(zc.getAppZcPic(), ivZcHeader, com.ys.androidutils.ImageLoaderUtils.buildDisplayOptions(R.drawable.bg_zc));
                List<IndexGoods> iGoods = zc.getList();
                // A null or empty list shows the no-data message but leaves data and the adapter
                // as they were.
                if (null == iGoods || iGoods.isEmpty()) {
                    loadingUi.loadingResult(getString(R.string.loading_no_data));
                } else {
                    loadingUi.loadingResult("ok");
                    // Replaces rather than appends, because each response carries the whole
                    // session list.
                    data.clear();
                    data.addAll(iGoods);
                    goodsGvAdapter.refresh(data);
                }
            } else {
                BaseApi.handleFailure(this, result, data, loadingUi);
            }
        } else {
            BaseApi.handleFailure(this, result, data, loadingUi);
        }
        // Runs in every branch, success or failure, so the pull-to-refresh indicator is always
        // ended; the page argument is null because this screen is not paged.
        lvGoods.onRefreshComplete(isPullDown, null);
    }

    @OnClick({R.id.lu_left, R.id.lu_right})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.lu_left:
                close();
                break;
            case R.id.lu_right:
                if (null != zcShare) {
                    SharePanel panel = new SharePanel(this);
                    panel.share(zcShare.getShareTitle(), zcShare.getShareSubTitle(), zcShare.getShareImg(), zcShare.getShareUrl());
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is registered on goodsGvAdapter rather than on the list view, and position
        // is used directly as an index into data.
        onBuy(data.get(position));
    }

    public void onBuy(IndexGoods goods) {
        if (goodsHelper == null) {
            goodsHelper = new GoodsHelper(this, this);
        }
        goodsHelper.dealGoodsBuy(goods);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the login started in onDealGoodsGoLogin. The purchase is retried
        // only if LQApplication.isLoggedIn() passes after the login returns.
        if (resultCode == RESULT_OK && requestCode == 2) {// 登录成功
            if (LQApplication.isLoggedIn()) {
                onBuy(goodsHelper.getGoods());
            }
        }
        // Called for every result, so the base class still sees request codes other than 2.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDealGoodsBuy(String goodsId, int quantity, boolean remind) {
        // The dialog opened here is closed in onBuy(String, Integer), the method name given to the
        // response handler on the next line.
        showLoadingDailog();
        g.a(this, goodsId, LQApplication.getAuthToken(), quantity, remind, getHttpResponseHandler(this, "onBuy"));
    }

    @Override
    public void onDealGoodsGoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Response callback for the purchase request. It hands the body and status to goodsHelper,
     * which was created in onBuy(IndexGoods) before the request could be sent.
     */
    public void onBuy(String result, Integer statusCode) {
        closeLoadingDialog();
        if (goodsHelper != null) {
            goodsHelper.onBuyDeal(result, statusCode);
        }
    }

}
