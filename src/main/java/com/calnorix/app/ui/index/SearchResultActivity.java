/*
 * Shows paged product search results for a keyword and lets the user re-sort, filter, scroll for
 * more and open an item to buy it. Every query goes through getItems, which on page 1 resets the
 * scroll counter and bumps searchGen. The handler built by getHttpResponseHandler captures that
 * generation and the pull-down flag, so responses from superseded searches are dropped. The
 * keyword, sort and params fields are changed by the sort buttons, the filter event from the event
 * bus, the Enter key and pull-to-refresh, and each then reloads page 1. Tapping an item requests a
 * buy link through one of two APIs and opens it in GoodsBuyH5Activity.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.fanli.S8buyResult;
import com.calnorix.app.bean.index.NewS8Result;
import com.calnorix.app.ui.BaseFragmentActivity;
import com.calnorix.app.ui.backtools.S8LvAdapter;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.umeng.analytics.MobclickAgent;
import com.ys.androidutils.KeyboardUtils;
import com.ys.androidutils.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.yx.android.httpframework.HttpResponseHandler;

public class SearchResultActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private SearchResultActivity searchResultActivity;
	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.btn_right)
	ImageButton btnRight;
	@InjectView(R.id.tv_right)
	TextView tvRight;

	@InjectView(R.id.btn_back)
	ImageButton btnBack;
	@InjectView(R.id.edt_keyword)
	ClearEditText edtKeyword;

	@InjectView(R.id.rb_all)
	RadioButton rbAll;

	@InjectView(R.id.rb_sale)
	RadioButton rbSale;

	@InjectView(R.id.rb_price)
	RadioButton rbPrice;
	@InjectView(R.id.btn_filter)
	TextView btnFilter;

	@InjectView(R.id.ll_content)
	LinearLayout llContent;

	// 返回列表
	@InjectView(R.id.lv_s8)
	LQListView lv_s8;

	@InjectView(R.id.rg_sort)
	RadioGroup rg_sort;

	// loadingBar
	@InjectView(R.id.loadingUi)
	LoadingUI loadingUi;
	/**
	 * Starts as the intent extra and is replaced by the trimmed edit text when Enter is released.
	 */
	String keyword;
	private String tip;
	@InjectView(R.id.resultTip)
	TextView resultTip;
	/**
	 * Last page returned by handlePageResult; the scroll listener uses its number and isS8 flag to
	 * request the next page, and stays idle while this is null.
	 */
	Page<NewS8Result.DataBean.ListBean> page;
	private boolean isTmall = false; // 是否天猫
	private long maxPrice;
	private long minPrice;
	private String itemLoc;
	/**
	 * Empty means no sort order; otherwise holds one of the four constants below and is sent as-is
	 * to searchS8WithFilters.
	 */
	private String sort = "";
	protected boolean isPullDown = true;
	/**
	 * List size at which the scroll listener last requested a page, so one list size triggers only
	 * one request.
	 */
	int totalcount = 0;
	S8LvAdapter s8LvAdapter;
	/**
	 * Filled by BaseApi.handlePageResult and shown by s8LvAdapter; item clicks index into it with
	 * the list position minus one.
	 */
	List<NewS8Result.DataBean.ListBean> data = new ArrayList<NewS8Result.DataBean.ListBean>();
	/**
	 * Filter map received from the filter event; every sort change clears it, so sorting drops any
	 * active filter.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();
	private static final String SORT_ASC = "total_sales_asc"; // 总销量上升
	private static final String SORT_DES = "total_sales_des"; // 总销量下降
	private static final String PRICE_ASC = "zk_final_price_asc"; // 价格上升
	private static final String PRICE_DES = "zk_final_price_des"; // 价格下降
	private boolean isRefreshing = false;
	/**
	 * Set when the price radio becomes checked, so the click that follows starts at ascending
	 * instead of flipping the order.
	 */
	private boolean priceJustChecked = false;
	/**
	 * Incremented on each page-1 request; response handlers compare their captured copy against it
	 * to discard stale results.
	 */
	private int searchGen = 0;

	public String getKeyword() {
		return keyword;
	}

	public boolean isTmall() {
		return isTmall;
	}

	public long getMaxPrice() {
		return maxPrice;
	}

	public long getMinPrice() {
		return minPrice;
	}

	public String getItemLoc() {
		return itemLoc;
	}

	public String getSort() {
		return sort;
	}

	@Override
	protected void onPreInject() {
		// The layout must be in place before ButterKnife.inject looks views up by id.
		setContentView(R.layout.activity_search_reslut);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		Intent intent = getIntent();

		keyword = intent.getStringExtra("keyword");
		tip = intent.getStringExtra("tip");
		tvTitle.setText("搜索结果");
		edtKeyword.setText(keyword);
		tvRight.setVisibility(View.INVISIBLE);
		if (!TextUtils.isEmpty(tip)) {
			resultTip.setText(tip);
			resultTip.setVisibility(View.VISIBLE);
		} else {
			resultTip.setVisibility(View.GONE);
		}

		rg_sort.setOnCheckedChangeListener(this);
		// If rbAll was not already checked, this fires onCheckedChanged, which starts a page-1
		// search; the getItems call below bumps searchGen again, so only the later response is
		// used.
		rbAll.setChecked(true);

		// Only pull-from-start is enabled, so paging is driven by the scroll listener and
		// onPullUpToRefresh does nothing.
		lv_s8.init(this, Mode.PULL_FROM_START, this);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.listview_loadmore, null);
		footerImage = (ImageView) footerView
				.findViewById(R.id.footerlayout_imageview);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading);
		animation.setInterpolator(new LinearInterpolator());

		footerImage.setAnimation(animation); // 设置动画
		// The footer is added as non-selectable, so taps on the loading spinner are not treated as
		// items.
		lv_s8.getRefreshableView().addFooterView(footerView, null, false);

		s8LvAdapter = new S8LvAdapter(this);
		lv_s8.setAdapter(s8LvAdapter);

		getItems(1, false);
		lv_s8.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Example: first 12, visible 8, total 22 gives 20 >= 20; totalcount 0 < 22, so it
				// becomes 22 and the next page is requested. Later scroll events at 22 rows are
				// skipped until a new page grows the list.
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
					// 距离列表底部两项时加载下一页
					if (totalcount < totalItemCount) {
						totalcount = totalItemCount;
						if (page != null) {
							// Passes the current page's isS8 flag along, so the next page
							// continues the same listing.
							getItems(page.getPage() + 1, page.isS8());
						}
					}
				}

			}
		});

		lv_s8.setOnItemClickListener(this);

		edtKeyword.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on key release, so one Enter press starts one search; sort and params
				// keep their current values.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					KeyboardUtils.hideKeyboard(edtKeyword,
							SearchResultActivity.this);
					keyword = edtKeyword.getText().toString().trim();
					getItems(1, false);
					return true;
				}
				return false;
			}
		});

	}

	/**
	 * Page 1 starts a new generation and resets the scroll counter. Later pages keep the
	 * generation, so their responses still pass the check in the handler. isPullDown must be set
	 * before the handler is built, because the handler captures it.
	 */
	final void getItems(final int pageNum, boolean isS8) {
		isPullDown = pageNum == 1;
		if (pageNum == 1) {

			totalcount = 0;
			searchGen++;
		}
		SearchApi.searchS8WithFilters(this,
				LQApplication.getAuthToken(), keyword, sort, isS8, pageNum,
				params, getHttpResponseHandler());
	}

	private ImageView footerImage;
	View footerView;

	@Override
	protected void onResume() {
		// Also dismisses the loading dialog left open after an item tap opened the purchase page.
		closeLoadingDialog();
		KeyboardUtils.hideKeyboard(edtKeyword, this);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		// Registration lets onEvent receive filter results; it is undone in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Stops the footer spinner animation started in init.
		footerImage.clearAnimation();
	}

	@Subscribe
	public void onEvent(EventInfo eventInfo) {
		// Only the filter event is handled: its value replaces params, and page 1 is reloaded with
		// the current sort. Other event ids are ignored.
		if (EventInfo.EVENT_FILTER_GOODS == eventInfo.getEventId()) {
			showLoadingDailog();
			params = (Map<String, Object>) eventInfo.getValue();
			getItems(1, false);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		switch (i) {
		case R.id.rb_all:
			sort = "";
			params.clear();
			getItems(1, false);
			break;

		case R.id.rb_sale:
			sort = SORT_DES;
			params.clear();
			getItems(1, false);
			break;

		case R.id.rb_price:

			// Makes the first rb_price click after checking choose ascending rather than toggle.
			priceJustChecked = true;
			sort = PRICE_ASC;
			params.clear();
			getItems(1, false);
			break;

		default:
			break;
		}

	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		// Generation and pull-down flag are copied at creation time, so a response is judged
		// against the search that started it, not against later state.
		final int gen = searchGen;
		final boolean pullDown = isPullDown;
		return new HttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (gen != searchGen) {
					return;
				}

				String s = new String(responseBody);
				Result<Page<NewS8Result.DataBean.ListBean>> result = handleRequestSuccess(
						s,
						new TypeReference<Result<Page<NewS8Result.DataBean.ListBean>>>() {
						});
				page = BaseApi.handlePageResult(SearchResultActivity.this,
						result, data, pullDown, loadingUi,
						"未找到您搜索的商品或该商品无返利");
				if (page != null) {
					// Fewer than 20 items in the returned page hides the footer as the last page.
					// For example, 12 items hides it and 20 shows it.
					if (page.getList().size() < 20) {
						footerView.setVisibility(View.GONE);
					} else {
						footerView.setVisibility(View.VISIBLE);
					}
					KeyboardUtils.hideKeyboard(edtKeyword,
							SearchResultActivity.this);
					s8LvAdapter.refresh(data);
				}

			}

			@Override
			public void onFinish() {
				SearchResultActivity.this.closeLoadingDialog();
				// onFinish is not gated by generation, so it always ends the refresh indicator and
				// closes the dialog, including for stale responses.
				lv_s8.onRefreshComplete1(pullDown, page);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if (gen != searchGen) {
					return;
				}
				BaseApi.handleFailure(SearchResultActivity.this,
						BaseApi.getErrorMessage(error), data, loadingUi);
				// Drops the counter below the current list size, for example from 22 to 21, so the
				// next scroll near the end requests the page again.
				totalcount = totalcount - 1;
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MobclickAgent.onEvent(SearchResultActivity.this, "_itemClicked");
		// Position 0 and an empty list are ignored; other positions are shifted down by one to
		// index data.
		if (data.size() == 0) {
			return;
		}
		if (position - 1 < 0) {
			return;
		}
		showLoadingDailog();
		final NewS8Result.DataBean.ListBean item = data.get(position - 1);
		final long numIid = item.getNumIid();
		final int id1 = item.getId();
		final boolean isS8 = item.isS8();
		// An item id of 0 is looked up by numIid through getS8Buy; any other id goes through
		// buyItem. On OK_CODE both open GoodsBuyH5Activity with statusDesc as url and ext1 as
		// fanURL. On any other code or a failure they close the dialog.
		if (id1 == 0) {
			SearchApi.getS8Buy(SearchResultActivity.this, numIid,
					new HttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

							String s = new String(responseBody);
							Result<S8buyResult> result = handleRequestSuccess(
									s,
									new TypeReference<Result<S8buyResult>>() {
									});
							Intent intent = new Intent(
									SearchResultActivity.this,
									GoodsBuyH5Activity.class);
							if (result.getCode() == Result.OK_CODE) {
								intent.putExtra("url", result.getData()
										.getStatusDesc());
								intent.putExtra("fanURL", result.getData()
										.getExt1());
								intent.putExtra("nId", numIid);
								intent.putExtra("itemId", id1);
								startActivity(intent);
							} else {
								SearchResultActivity.this.closeLoadingDialog();
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,
									error);
							SearchResultActivity.this.closeLoadingDialog();
						}
					});
		} else {
			HomeApi.buyItem(this, 1, id1, true, 16, new HttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String s = new String(responseBody);
					Result<State> result = handleRequestSuccess(s,
							new TypeReference<Result<State>>() {
							});
					if (Result.OK_CODE == result.getCode()) {
						Intent intent = new Intent(SearchResultActivity.this,
								GoodsBuyH5Activity.class);

						intent.putExtra("fanURL", result.getData().getExt1());
						intent.putExtra("url", result.getData()
								.getStatusDesc());
						intent.putExtra("nId", numIid);
						intent.putExtra("itemId", id1);
						startActivity(intent);
					} else {
						SearchResultActivity.this.closeLoadingDialog();
					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {

					super.onFailure(statusCode, headers, responseBody, error);
					SearchResultActivity.this.closeLoadingDialog();
				}
			});
		}

	}

	@OnClick({ R.id.rb_all, R.id.rb_sale, R.id.rb_price, R.id.btn_filter,
			R.id.btn_back, R.id.btn_cancel })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			close();
			break;
		case R.id.rb_all:
			cancelDrawableRight2();

			showLoadingDailog();
			sort = "";
			params.clear();
			getItems(1, false);
			break;

		case R.id.rb_sale:
			cancelDrawableRight2();
			showLoadingDailog();
			sort = SORT_DES;
			params.clear();
			getItems(1, false);
			break;

		case R.id.rb_price:

			showLoadingDailog();

			// Example: sort is PRICE_ASC and priceJustChecked is false, so sort becomes PRICE_DES
			// and the icon_price_1 arrow is shown. Any other state sets PRICE_ASC with the
			// icon_price_1_action arrow.
			if (!priceJustChecked && TextUtils.equals(sort, PRICE_ASC)
					&& !TextUtils.equals(sort, PRICE_DES)) {
				if (TextUtils.equals(sort, PRICE_ASC)) {
					sort = PRICE_DES;
					setDrawableRight2(R.drawable.icon_price_1);
				} else if (TextUtils.equals(sort, PRICE_DES)) {
					sort = PRICE_ASC;
					setDrawableRight2(R.drawable.icon_price_1_action);
				}
			} else {
				sort = PRICE_ASC;
				setDrawableRight2(R.drawable.icon_price_1_action);
			}

			// Clearing the flag lets the next rb_price click toggle the direction.
			priceJustChecked = false;
			params.clear();
			cancelDrawableRight();
			getItems(1, false);
			break;

		case R.id.btn_filter:
			// The dialog's choice comes back through onEvent as an EVENT_FILTER_GOODS event.
			GoodsFilterDialogFragment.newInstance().show(
					getSupportFragmentManager(), "GoodsFilterDialogFragment");
			break;
		case R.id.btnBack:
			close();
			break;
		default:
			break;
		}
	}

	private void setDrawableRight(int drawableId) {
		Drawable drawable = getResources().getDrawable(drawableId);
		// Bounds must be set by hand, because setCompoundDrawables draws using the drawable's
		// existing bounds.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		rbSale.setCompoundDrawables(null, null, drawable, null);
	}

	private void cancelDrawableRight() {
		rbSale.setCompoundDrawables(null, null, null, null);
	}

	private void cancelDrawableRight2() {
		rbPrice.setCompoundDrawables(null, null, null, null);
	}

	private void setDrawableRight2(int drawableId) {
		Drawable drawable = getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		rbPrice.setCompoundDrawables(null, null, drawable, null);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads page 1 with the current keyword, sort and params.
		isPullDown = true;
		getItems(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
