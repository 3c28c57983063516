/*
 * Shows goods for the category and channel named in the launching intent as a two-column list,
 * loading pages from HomeApi and buying a tapped item through GoodsHelper. getGoods starts each
 * request and sets isPullDown and totalcount. The shared response handler reads isPullDown to
 * decide whether to replace or append rows in data, and stores the returned page. Reaching the
 * list bottom requests the next page, a pull-down reloads page 1, and the go-top button appears
 * whenever the list rests away from the top. A buy that needs login opens LoginActivity and is
 * retried on return.
 */
package com.calnorix.app.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ui.BaseFragmentActivity;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.custom.MultiItemRowListAdapter;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.index.GoodsHelper.GoodsHelperInterface;
import com.calnorix.app.ui.user.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 分类汇总的数据列表
 */
public class SecondMenuActivity extends BaseFragmentActivity implements OnClickListener, 
				OnItemClickListener, OnRefreshListener2<ListView>, OnLoadingRefresh, GoodsHelperInterface{
	
	@InjectView(R.id.btnBack)
	ImageButton btnBack;
	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.btnRight)
	ImageButton btnRight;
	@InjectView(R.id.tvRight)
	TextView tvRight;
	@InjectView(R.id.loadingUI)
	LoadingUI loadingUI;
	@InjectView(R.id.lvGoods)
	LQListView lvGoods;
	@InjectView(R.id.btn_go_top)
	ImageButton btn_go_top;
	View footerView;
	private ImageView iv;
	
	/**
	 * The classifyId, channelId and subCategory extras default to 0 when absent from the intent.
	 */
	private int classifyId;
	private int channelId;
	private String title;
	/**
	 * Carries the subCategory filter and is sent unchanged with every page request.
	 */
	Map<String, Object> params;
	private int subCategory;
	GoodsGvAdapter goodsGvAdapter;
	/**
	 * Holds all rows loaded so far; the adapter is refreshed from it and onItemClick indexes into
	 * it.
	 */
	List<IndexGoods> data = new ArrayList<IndexGoods>();  
	
	private GoodsHelper goodsHelper;
	@Override
	protected void onPreInject() {
		// The layout is set here, before view injection, so the injected fields can find their
		// views.
		super.setContentView(R.layout.order_detail_menu);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		subCategory = intent.getIntExtra("subCategory", 0);
		classifyId = intent.getIntExtra("classifyId", 0);
		channelId = intent.getIntExtra("channelId", 0);
		params = new HashMap<String,Object>();
		params.put("subCategory", subCategory);
		
		// Only pull-from-start is enabled, so paging comes from the scroll listener rather than
		// pull-up.
		lvGoods.init(this, Mode.PULL_FROM_START, this);
		tvTitle.setText(title);
		
		// The footer holds a loading icon given a looping animation with a linear interpolator, so
		// it spins at a steady speed.
		footerView = LayoutInflater.from(this).inflate(R.layout.list_item_footer, null);
		iv = (ImageView) footerView.findViewById(R.id.loading_icon);//footer
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		iv.setAnimation(operatingAnim);
		
		// The footer is added as not selectable, so taps on it are not treated as item clicks.
		lvGoods.getRefreshableView().addFooterView(footerView,null,false);
		goodsGvAdapter = new GoodsGvAdapter(this);
		goodsGvAdapter.setOnItemClickListener(this);
		// Wraps the goods adapter so each list row holds two items, separated by the
		// dimension-defined divider.
		MultiItemRowListAdapter multiItemRow = new MultiItemRowListAdapter(this,goodsGvAdapter,2, (int)getResources().getDimension(R.dimen.second_divider_height));
		lvGoods.setAdapter(multiItemRow);
		
		lvGoods.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { 
				// Button visibility changes only once scrolling stops, not on every scroll frame.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					int topPosition = view.getFirstVisiblePosition();
					if(topPosition == 0){
						hideSlideMenu();
					}else{
						showSlideMenu();
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem + visibleItemCount == totalItemCount) {//是否滑到底
					// totalcount guards against repeated bottom callbacks: with totalcount 0 and
					// 12 items, it becomes 12 and one next-page request is sent, and no further
					// request follows until loaded rows raise the count.
					if(totalcount < totalItemCount) {
						totalcount = totalItemCount;
						if (page != null && params != null) {
							getGoods(page.getPageID() + 1, params);
						}
					}
				}
			}
		});
		
		getGoods(1,params);
		
	}
	
	/**
	 * Item count at the last next-page request; it is reset to 0 on page 1 and lowered by one on
	 * failure so the same bottom position triggers again.
	 */
	int totalcount;
	final void showSlideMenu() {
		if(btn_go_top.getVisibility()== ImageView.INVISIBLE){
			btn_go_top.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_zoom_small_in));
			btn_go_top.setVisibility(View.VISIBLE);
		}
	}

	final void hideSlideMenu() {
		if(btn_go_top.getVisibility() == ImageView.VISIBLE){
			btn_go_top.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_zoom_small_out));
			btn_go_top.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * The last page returned; its page ID gives the next index, and it is passed to the list's
	 * refresh completion.
	 */
	Page<IndexGoods> page;
	final void getGoods(int PageIndex, Map<String,Object> params) {
		// Page 1 means a full reload, so the handler replaces rows instead of appending, and only
		// then is the loading dialog shown.
		if(PageIndex == 1){
			isPullDown = true;
			showLoadingDailog();
		}else{
			isPullDown = false;
		}
		if(PageIndex ==1 ){
			totalcount = 0;
		}
		
		HomeApi.getFilteredHomeItems(this,params, classifyId, channelId,PageIndex, 
				getHttpResponseHandler());
	}

	@OnClick(value = {R.id.btnBack,R.id.btn_go_top})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			close();
			break;
		case R.id.btn_go_top:
			// Jumps straight to the first item and hides the button at once, without waiting for a
			// scroll-idle event.
			lvGoods.getRefreshableView().setSelection(0);
			hideSlideMenu();
			break;
		default:
			break;
		}
	}
	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		// Each call returns a new handler, but all of them write the same activity fields, data,
		// page and totalcount.
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] json) {
				Result<Page<IndexGoods>> result = handleRequestSuccess(new String(json), new TypeReference<Result<Page<IndexGoods>>>(){});
				if (Result.OK_CODE == result.getCode()) {
					page = result.getData();
					if(page!=null) {
						List<IndexGoods> list = page.getList();
						// An empty first page clears the rows and shows the empty state; an empty
						// later page keeps the rows and shows a toast.
						if(list == null || list.isEmpty()) {
							if(data.isEmpty() || isPullDown){
								data.clear();
								goodsGvAdapter.refresh(data);
								loadingUI.loadingResult("\u6682\u65e0\u6570\u636e");
								footerView.setVisibility(View.GONE);
							}else{
								RnToast.showToast(SecondMenuActivity.this, "\u6c92\u6709\u6570\u636e\u4e86");
								footerView.setVisibility(View.GONE);
							}
						}else {
							loadingUI.loadingResult("ok");
							if (footerView != null) {
								// The footer spinner shows only when this page held more than six
								// items; with 10 it shows, with 6 it is hidden.
								if(list.size() > 6){
									footerView.setVisibility(View.VISIBLE);
								}else{
									footerView.setVisibility(View.GONE);
								}
							}
							// A reload replaces every row, while a later page is appended to those
							// already shown.
							if (isPullDown) {
								data.clear();
								data.addAll(list);
							} else {
								data.addAll(list);
							}
							goodsGvAdapter.refresh(data);
						}
					}
				} else if(Result.NO_DATE_CODE == result.getCode()){
					// The existing rows stay, and only the footer is hidden.
					RnToast.showToast(SecondMenuActivity.this, "\u6c92\u6709\u6570\u636e\u4e86");
					footerView.setVisibility(View.GONE);
				}else {
					// For other codes the failure view appears only when nothing is on screen, so
					// loaded rows are kept.
					if(data.isEmpty()){
						loadingUI.loadingResult("fail");
					}
				}
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
				// With no rows, the list is not told that refreshing finished.
				if(data.isEmpty()) return;
				lvGoods.onRefreshComplete1(isPullDown, page);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
				if(data.isEmpty()){
					loadingUI.loadingResult("fail");
				}else{
					// Example: totalcount 12 drops to 11, so the next bottom callback with 12
					// items resends the request.
					totalcount--;
					handleRequestFail(error);
				}
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MobclickAgent.onEvent(this, "_itemClicked");
		// The click position is used directly as an index into data, the list the adapter was
		// refreshed with.
		IndexGoods goods = data.get(position);
		onBuy(goods);
	}

	@Override
	public void onRefreshTry() {
	}

	private void refresh() {
		// getGoods(1) already sets totalcount to 0; it is set again after the call.
		getGoods(1, params);
		totalcount = 0;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onDealGoodsBuy(int buyWhat, int goodsId, boolean needFan) {
		showLoadingDailog();
		// The dialog opened here is closed in Buy, which passes the reply to the helper.
		HomeApi.buyItem(this, buyWhat, goodsId, needFan, goodsHelper.getAppJumpFrom(), getHttpResponseHandler(this, "Buy"));
	}

	@Override
	public void onDealGoodsGoLogin() {
		// Request code 2 is the one onActivityResult checks before retrying the buy.
		startActivityForResult(new Intent(this, LoginActivity.class), 2);
	}
	
	public void onBuy(IndexGoods goods){
		// The helper is created on the first buy and reused afterwards, which lets
		// onActivityResult reach its current goods after login.
		if(goodsHelper == null){
			goodsHelper = new GoodsHelper(this,this);
		}
		goodsHelper.dealGoodsBuy(goods);
	}
	public void Buy(String json,Integer from) {
		closeLoadingDialog();
		if(goodsHelper!=null){
			goodsHelper.onBuyDeal(json, from);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The buy is retried only when login returned OK for request 2, the user is now logged in,
		// and a helper already exists.
		if(resultCode == Activity.RESULT_OK && requestCode == 2){
			if(LQApplication.isLoggedIn()){
				if(goodsHelper!=null){
					onBuy(goodsHelper.getGoods());
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
