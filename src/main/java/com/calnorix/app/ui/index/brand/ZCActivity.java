/*
 * Shows one special sale. On start it reads the sale and item ids from the launching intent, asks
 * HomeApi for the sale, and uses the reply in onGetZc to fill the title, a ZCHeader above the list
 * and a two-column goods list. Pulling the list down or tapping retry on the loading view sends
 * the same request again. A tap on a goods item goes through a GoodsHelper made on first use,
 * which calls back here either to buy or to log in first. The go-to-top button fades in while the
 * list scrolls and fades out when scrolling stops.
 */
package com.calnorix.app.ui.index.brand;

import java.net.HttpURLConnection;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.brand.ZC;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.SharePanel;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.custom.MultiItemRowListAdapter;
import com.calnorix.app.ui.custom.ScrollTouchListener2;
import com.calnorix.app.ui.custom.ScrollTouchListener2.OnScrollListener;
import com.calnorix.app.ui.index.GoodsGvAdapter;
import com.calnorix.app.ui.index.GoodsHelper;
import com.calnorix.app.ui.index.GoodsHelper.GoodsHelperInterface;
import com.calnorix.app.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专场详情
 *
 */
public class ZCActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnRefreshListener2<ListView>, OnLoadingRefresh, OnScrollListener, GoodsHelperInterface {
    @InjectView(R.id.lvGoods)
    LQListView lvGoods;
    @InjectView(R.id.loadingUi)
    LoadingUI loadingUi;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.btnRight)
    ImageButton btnRight;
    @InjectView(R.id.btnGoTop)
    ImageButton btnGoTop;

    private List<IndexGoods> data = new ArrayList<IndexGoods>();
    // 商品适配器
    private GoodsGvAdapter goodsGvAdapter;
    private MultiItemRowListAdapter multiItemRowListAdapter;
    private GoodsHelper goodsHelper;

    // 当前专场ID
    private int zcid;
    private ZCHeader zcHeader;
    // 分享实体
    private AppShare zcShare;
    private int liquId;
    private long nid;
    private int goodsFrom;

    @Override
    protected void onPreInject() {
        // The layout is set in this hook rather than in init, because init already reads injected
        // views such as btnRight.
        super.setContentView(R.layout.zc_layout);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.btn_nav_share_icon);

        // 获取当前专场ID
        Intent intent = getIntent();
        // A missing extra falls back to 0, so a launch without zcId requests sale 0.
        zcid = intent.getIntExtra("zcId", 0);
        liquId = intent.getIntExtra("liquId", 0);
        nid = intent.getLongExtra("nid", 0);
        goodsFrom = intent.getIntExtra("goodsFrom", 0);

        loadingUi.setOnLoadingRefresh(this);

        // listview
        lvGoods.init(this, Mode.PULL_FROM_START, this);
        // The scroll listener is given this activity, which implements its OnScrollListener
        // callback onScrollStateChanged; that callback drives the go-to-top button.
        lvGoods.setOnScrollListener(new ScrollTouchListener2(this, lvGoods.getRefreshableView()));

        // header
        zcHeader = new ZCHeader(this);
        // The header is added before setAdapter below, because older Android versions reject
        // addHeaderView once an adapter is set.
        zcHeader.attachedToListView(lvGoods.getRefreshableView());

        // 两列商品gridView
        goodsGvAdapter = new GoodsGvAdapter(this);
        goodsGvAdapter.setOnItemClickListener(this);

        // Wraps the goods adapter so each list row shows two goods, spaced by the
        // list_item_divider dimension cut to whole pixels.
        multiItemRowListAdapter = new MultiItemRowListAdapter(this,
                goodsGvAdapter, 2, (int) getResources().getDimension(R.dimen.list_item_divider));
        lvGoods.setAdapter(multiItemRowListAdapter);

        getZc(true);
    }

    /**
     * 专场详情
     *
     * @param isPullDown
     */
    private void getZc(boolean isPullDown) {
        // isPullDown is an inherited field; it is saved here so onGetZc can pass it to
        // onRefreshComplete when the reply arrives.
        this.isPullDown = isPullDown;
        // The handler is given the name onGetZc, the method below that takes the reply's content
        // and HTTP code.
        HomeApi.getHomeTuan(this, zcid, liquId, nid, getHttpResponseHandler(this, "onGetZc"));
    }

    @Override
    public void onRefreshTry() {
        getZc(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getZc(true);
    }

    /**
     * Left empty because the list is set to PULL_FROM_START, so the list only triggers pull-down
     * refreshes.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * Runs for every reply, and whatever the outcome it ends with onRefreshComplete, so the pull
     * indicator never stays open.
     */
    public void onGetZc(String content, Integer code) {
        // A non-200 HTTP code and a non-OK result code both go to BaseApi.handleFailure, with the
        // current data and loading view.
        if (code == HttpURLConnection.HTTP_OK) {
            Result<ZC> result = handleRequestSuccess(content, new TypeReference<Result<ZC>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                ZC zc = result.getData();
                tvTitle.setText(zc.getSpecialAuctionName());
                // The share entity is replaced on each successful reply; until the first one it is
                // null, and the share button then does nothing.
                zcShare = zc.getAppShare();
                // header
                zcHeader.refreshHeader(zc);
                // data
                List<IndexGoods> list = zc.getList();
                // On an empty or missing list the earlier goods stay in data and in the adapter;
                // only the loading view switches to the no-data text.
                if (list != null && !list.isEmpty()) {
                    loadingUi.loadingResult("ok");
                    // 清空所有
                    data.clear();
                    // Clearing before addAll makes each refresh replace the goods rather than
                    // append to them.
                    data.addAll(list);
                    goodsGvAdapter.refresh(data);
                } else {
                    loadingUi.loadingResult(getString(R.string.app_no_data));
                }
            } else {
                BaseApi.handleFailure(this, content, data, loadingUi);
            }
        } else {
            BaseApi.handleFailure(this, content, data, loadingUi);
        }

        // 加载完成
        lvGoods.onRefreshComplete(isPullDown, null);
    }

    @OnClick({R.id.tvBack, R.id.btnRight, R.id.btnGoTop})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                close();
                break;
            case R.id.btnRight:
                if (zcShare != null) {
                    SharePanel sharePanel = new SharePanel(this);
                    sharePanel.share(zcShare.getShareTitle(), zcShare.getShareSubTitle(),
                            zcShare.getShareImg(), zcShare.getShareUrl());
                }
                break;
            case R.id.btnGoTop:
                // Jumping to row 0 and then reporting a stop hides the go-to-top button at once,
                // as if a scroll had ended.
                lvGoods.getRefreshableView().setSelection(0);
                onScrollStateChanged(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into data, the same list that was passed to
        // goodsGvAdapter.refresh.
        this.onBuy(data.get(position));
    }

    /**
     * 处理商品的点击
     */
    public void onBuy(IndexGoods goods) {
        // The helper is made on the first tap and then reused, so it still holds the last goods
        // when the purchase is retried after login.
        if (goodsHelper == null) {
            goodsHelper = new GoodsHelper(this, this);
        }
        goodsHelper.dealGoodsBuy(goods);
    }

    @Override
    public void onDealGoodsBuy(int buyWhat, int goodsId, boolean needFan) {
        // The dialog opened here is closed in onBuy(String, Integer), the method named in the
        // response handler below.
        showLoadingDailog();
        // When the goods id equals the liquId extra, the goodsFrom extra is sent; any other
        // goods uses the helper's jump source.
        HomeApi.buyItem(this, buyWhat, goodsId, needFan,
                goodsId == liquId ? goodsFrom : goodsHelper.getAppJumpFrom(),
                getHttpResponseHandler(this, "onBuy"));
    }

    @Override
    public void onDealGoodsGoLogin() {
        // Request code 2 is matched in onActivityResult so the purchase can be retried after
        // login.
        startActivityForResult(new Intent(this, LoginActivity.class), 2);
    }

    public void onBuy(String content, Integer code) {
        closeLoadingDialog();
        if (goodsHelper != null) {
            goodsHelper.onBuyDeal(content, code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase is retried only on RESULT_OK with a logged-in user; goodsHelper is null
        // until the first goods tap.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (LQApplication.isLoggedIn() && goodsHelper != null) {
                        onBuy(goodsHelper.getGoods());
                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onScrollStateChanged(boolean stop) {
        // Each branch checks the current visibility first, so repeated calls in the same state
        // don't replay the animation; INVISIBLE keeps the button's layout space.
        if (stop) {
            // 停
            if (btnGoTop.getVisibility() == View.VISIBLE) {
                btnGoTop.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.btn_gone_animation));
                btnGoTop.setVisibility(View.INVISIBLE);
            }
        } else {
            // 滑
            if (btnGoTop.getVisibility() == View.INVISIBLE) {
                btnGoTop.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.btn_show_animation));
                btnGoTop.setVisibility(View.VISIBLE);
            }
        }
    }

}
