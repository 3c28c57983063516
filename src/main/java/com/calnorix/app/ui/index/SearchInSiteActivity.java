/*
 * Shows the in-site goods search screen: a keyword box, a list of past keywords, and a two-column
 * result list that loads further pages as the user scrolls to its end. startSearch, a history tap
 * and pull-down request page 1 through search(int), and the scroll listener requests the next
 * page; every reply lands in onSearch, which uses isPullDown to replace or extend data and toggles
 * the loading and empty-result footers. Tapping a result goes through GoodsHelper, which either
 * asks the server for a buy link via onDealGoodsBuy or sends the user to log in with request code
 * 2. The empty-result footer offers a second search through SearchApi, whose reply is handled by
 * getHttpResponseHandler.
 */
package com.calnorix.app.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.SearchPage;
import com.calnorix.app.dao.DaoManager;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.backtools.S8SearchActivity;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.MultiItemRowListAdapter;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.h5.S8GoodsBuyH5Activity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.KeyboardUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;
import com.ys.androidutils.view.dialog.DialogAnimation;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SearchInSiteActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		OnRefreshListener2<ListView>, GoodsHelper.GoodsHelperInterface {

	@InjectView(R.id.edt_keyword)
	ClearEditText edtKeyword;
	@InjectView(R.id.btn_search)
	TextView btnSearch;
	@InjectView(R.id.lv_goods)
	LQListView lvGoods;

	@InjectView(R.id.ll_history)
	ScrollView llHistory;
	@InjectView(R.id.lv_history)
	ListView lvHistory;
	@InjectView(R.id.tv_null)
	TextView tvNull;

	/**
	 * Keyword of the current search; set by startSearch or a history tap and reused by paging, the
	 * empty-result text and s8search.
	 */
	String keyWord;

	private MultiItemRowListAdapter multiItemRowListAdapter;
	private GoodsGvAdapter goodsGvAdapter;
	/**
	 * footerViewNew holds the spinning loading indicator; footerView holds the empty-result block
	 * bound to footerViewHolder.
	 */
	private View footerView, footerViewNew;
	private SearchInSiteActivity$ViewHolder footerViewHolder;
	private ImageView iv;

	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_searchinsite);
	}

	/**
	 * Goods shown in the result list; replaced on fresh searches, appended to on scroll loads, and
	 * indexed directly by onItemClick.
	 */
	private List<IndexGoods> data = new ArrayList<IndexGoods>();

	@Override
	protected void init(Bundle savedInstanceState) {
		edtKeyword.addTextChangedListener(new SearchInSiteActivity$MyTextChangeListener(this));
		edtKeyword.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter is consumed on both key down and key up, but the search runs only on key
				// down, so one press starts one search.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						startSearch();
					}
					return true;
				}
				return false;
			}
		});

		DaoManager.getInstance().init(this);
		// The history list comes from HomeApi.addUserParams; when it is null or empty, the panels
		// keep the visibility set by the layout.
		final List<String> list = HomeApi.addUserParams();
		if (list != null && !list.isEmpty()) {
			tvNull.setVisibility(View.GONE);
			llHistory.setVisibility(View.VISIBLE);
			lvHistory.setAdapter(new ArrayAdapter<>(this,
					android.R.layout.simple_list_item_1, list));
			lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A history tap fills the box with that keyword and requests page 1 of results
					// for it.
					keyWord = list.get(position);
					edtKeyword.setText(keyWord);

					KeyboardUtils.hideKeyboard(edtKeyword,
							SearchInSiteActivity.this);
					showLoadingDailog();
					search(1);
				}
			});
		}

		// Both footers are inflated once and kept for the activity's life; onSearch only changes
		// their visibility.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.item_s8search_null, null);
		footerViewHolder = new SearchInSiteActivity$ViewHolder(this, footerView);

		lvGoods.init(this, Mode.PULL_FROM_START, this);
		footerViewNew = LayoutInflater.from(this).inflate(
				R.layout.item_searchinsite_more, null);
		iv = (ImageView) footerViewNew.findViewById(R.id.iv);
		Animation rotateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.mp);
		// A linear interpolator keeps the loaded rotation at constant speed; onDestroy clears the
		// animation.
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		iv.setAnimation(rotateAnimation);
		// Added as non-selectable footers, the loading indicator first and the empty-result block
		// below it.
		lvGoods.getRefreshableView().addFooterView(footerViewNew, null, false);
		lvGoods.getRefreshableView().addFooterView(footerView, null, false);
		goodsGvAdapter = new GoodsGvAdapter(this);
		// Wraps the goods adapter so that each list row holds two items, separated by the
		// gv_horizontalSpacing dimension.
		multiItemRowListAdapter = new MultiItemRowListAdapter(SearchInSiteActivity.this,
				goodsGvAdapter, 2, (int) getResources().getDimension(
						R.dimen.gv_horizontalSpacing));
		lvGoods.setAdapter(multiItemRowListAdapter);

		lvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// load the next page once the end of the list becomes visible
				if ((firstVisibleItem + visibleItemCount == totalItemCount
						&& totalcount < totalItemCount)) {
					// Recording the count blocks repeat requests while the list keeps the same
					// length: with 12 total rows and totalcount 0, one request is sent and
					// totalcount becomes 12. Later callbacks at 12 rows send nothing until the
					// list grows or a failed reply lowers totalcount to 11.
					totalcount = totalItemCount;
					// isPullDown false tells onSearch to append this page rather than replace the
					// list.
					isPullDown = false;
					// Before any reply has carried data, page is null, so reaching the end sends
					// nothing.
					if (page != null) {
						search(page.getPageID() + 1);
					}
				}
			}
		});

		goodsGvAdapter.setOnItemClickListener(this);
	}

	/**
	 * Last page received; its page id drives the next scroll load and its mid values are sent back
	 * with each request. It is null before the first reply with data, or after a reply without
	 * any.
	 */
	SearchPage<IndexGoods> page;
	int totalcount = 0;

	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard is raised only while no results are held, so returning to a filled list
		// leaves it hidden.
		if (data.isEmpty()) {
			KeyboardUtils.showKeyboard(edtKeyword, this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		iv.clearAnimation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		KeyboardUtils.hideKeyboard(edtKeyword, this);
	}

	final void search(int pageID) {
		// A page-1 request resets totalcount so the scroll listener can fire again for the new
		// list.
		if (pageID == 1) {
			totalcount = 0;
		}
		// midCount and midPage come from the last page received, or are 0 before any; the string
		// matches the name of onSearch, so keep the two in step when renaming.
		HomeApi.searchItems(this, keyWord, page == null ? 0 : page.getMidCount(),
				page == null ? 0 : page.getMidPage(), pageID,
				getHttpResponseHandler(this, "onSearch"));
	}

	@SuppressWarnings("unchecked")
	public void onSearch(String response, Integer statusCode) {
		closeLoadingDialog();

		// The refresh header is finished before the status is checked, so it also stops on failed
		// replies.
		lvGoods.onRefreshComplete1(isPullDown, page);

		if (HttpURLConnection.HTTP_OK == statusCode) {
			Result<SearchPage<IndexGoods>> result = handleRequestSuccess(
					response, new TypeReference<Result<SearchPage<IndexGoods>>>() {
					});
			if (Result.OK_CODE == result.getCode()) {
				tvNull.setVisibility(View.GONE);
				llHistory.setVisibility(View.GONE);
				lvGoods.setVisibility(View.VISIBLE);

				List<IndexGoods> tempData = new ArrayList<IndexGoods>();

				// page takes the reply's data, which may be null; tempData then stays an empty
				// list.
				page = result.getData();
				if (page != null) {
					tempData = page.getList();
				}

				if (footerViewNew != null) {
					// The loading footer stays visible only when this page has more than 6 items:
					// 8 items show it, while 6 or fewer hide it.
					if (tempData != null && tempData.size() > 6) {
						footerViewNew.setVisibility(View.VISIBLE);
					} else {
						footerViewNew.setVisibility(View.GONE);
					}
				}

				if (isPullDown) {
					if (page != null && page.isHasNext()) {
						lvGoods.setMode(Mode.PULL_FROM_START);
					} else {
						lvGoods.setMode(Mode.PULL_FROM_START);
						if (tempData == null || tempData.isEmpty()) {
							footerViewHolder.tvSearchNull.setText(Html.fromHtml(String
									.format(getString(R.string.s8search_null),
											keyWord)));
						}
					}
				}

				// An empty page on a fresh search clears the list and shows the empty-result
				// block. On a scroll load it only reports that no more data exists, unless the
				// list is still empty, in which case it shows the block.
				if (tempData == null || tempData.isEmpty()) {
					if (isPullDown) {
						data.clear();
						goodsGvAdapter.refresh(data);

						footerViewHolder.llSearchNull.setVisibility(View.VISIBLE);
						footerViewHolder.tvSearchNull.setText(Html.fromHtml(String
								.format(getString(R.string.s8search_null),
										keyWord)));
					} else {
						if (this.data.size() > 0) {
							RnToast.showToast(this, "沒有数据了");
							footerViewNew.setVisibility(View.GONE);
							// Returning here leaves the current list and the empty-result block as
							// they are.
							return;
						} else {

							footerViewNew.setVisibility(View.GONE);
							footerView.setVisibility(View.VISIBLE);
							footerViewHolder.llSearchNull.setVisibility(View.VISIBLE);
							footerViewHolder.tvSearchNull.setText(Html.fromHtml(String
									.format(getString(R.string.s8search_null),
											keyWord)));
						}
					}
				} else {
					// A fresh search replaces the list and a scroll load appends to it; in both
					// cases the empty-result block is hidden.
					if (isPullDown) {
						data.clear();
						data.addAll(tempData);
					} else {
						data.addAll(tempData);
					}
					goodsGvAdapter.refresh(data);
					footerViewHolder.llSearchNull.setVisibility(View.GONE);
				}
			} else if (Result.NO_DATE_CODE == result.getCode()) {
				RnToast.showToast(this, "沒有数据了");
				footerViewNew.setVisibility(View.GONE);
			}
		} else {
			showTip(response);
			// Lowering totalcount by one lets the list length exceed it again, so the next scroll
			// to the end retries the load.
			totalcount--;
		}
	}

	private boolean isRefreshing = false;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
		// Pull-down always restarts at page 1 and replaces the list.
		isPullDown = true;
		search(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {

	}

	@OnClick({ R.id.btn_search, R.id.btn_clear })
	protected void onClick(View view) {
		// Both ids share this handler; btn_clear calls HomeApi.addDeviceParams and swaps the
		// history panel for tvNull.
		switch (view.getId()) {
		case R.id.btn_search:
			startSearch();
			break;

		case R.id.btn_clear:
			HomeApi.addDeviceParams();
			llHistory.setVisibility(View.GONE);
			tvNull.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		onBuy(data.get(position));
	}

	final void startSearch() {
		// The text watcher sets this label while the box is blank, so the button then closes the
		// screen instead of searching.
		if ("取消".equals(btnSearch.getText())) {
			close();
		} else {
			KeyboardUtils.hideKeyboard(edtKeyword, this);
			showLoadingDailog();
			isPullDown = true;
			// The keyword is trimmed before it is saved to history and sent, so surrounding spaces
			// never reach the request.
			keyWord = edtKeyword.getText().toString().trim();
			HomeApi.addSearchHistory(keyWord);
			search(1);
		}
	}

	private GoodsHelper goodsHelper;

	public void onBuy(IndexGoods goods) {
		// One GoodsHelper is created on first use and kept, so it still holds the last goods when
		// a login result returns.
		if (goodsHelper == null) {
			goodsHelper = new GoodsHelper(this, this);
		}
		goodsHelper.dealGoodsBuy(goods);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 comes from onDealGoodsGoLogin and retries the purchase of the goods the
		// helper holds. Code 3 comes from the login dialog in s8search and reruns that search once
		// the user is logged in.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2 && LQApplication.isLoggedIn()
					&& goodsHelper != null) {
				onBuy(goodsHelper.getGoods());
			}
			if (requestCode == 3 && LQApplication.isLoggedIn()) {
				search(keyWord, LQApplication.getAuthToken());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDealGoodsBuy(int buyWhat, int goodsId, boolean needFan) {
		showLoadingDailog();
		// The buy request uses the ids and flags kept in goodsHelper; its reply goes to
		// onBuy(String, Integer), whose name the string matches.
		HomeApi.searchBuyItem(this, goodsId, needFan,
				goodsHelper.getQueqiaoId(), goodsHelper.getNid(),
				goodsHelper.getBuyWhat(), goodsHelper.getAppJumpFrom(),
				getHttpResponseHandler(this, "onBuy"));
	}

	@Override
	public void onDealGoodsGoLogin() {
		startActivityForResult(new Intent(this, LoginActivity.class), 2);
	}

	public void onBuy(String data, Integer statusCode) {
		closeLoadingDialog();
		if (goodsHelper != null)
			goodsHelper.onBuyDeal(data, statusCode);
	}

	final void s8search() {
		// With no keyword yet only a tip is shown. A guest is offered a choice between searching
		// with an empty token and logging in first.
		if (StringUtils.isEmpty(keyWord)) {
			showTip(R.string.tips_input_keyword);
		} else {
			if (!LQApplication.isLoggedIn()) {
				DialogBuilder.showDialog(this, "亲，登录后购买才有返利哦~", "跳过", "去登录",
						DialogAnimation.Shake, new DialogBuilder.DialogBuilderListener() {

							@Override
							public void onRightClick() {
								startActivityForResult(new Intent(
										SearchInSiteActivity.this,
										LoginActivity.class), 3);
							}

							@Override
							public void onLeftClick() {
								search(keyWord, "");
							}
						});
			} else {
				search(keyWord, LQApplication.getUser().getAuthToken());
			}
		}
	}

	final void search(String keyWord, String authToken) {
		// Unlike search(int), this request uses the anonymous handler below rather than a named
		// callback.
		SearchApi.searchBuy(this, authToken, keyWord, getHttpResponseHandler());
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				Result<State> result = handleRequestSuccess(
						new String(responseBody),
						new TypeReference<Result<State>>() {
						});
				if (Result.OK_CODE == result.getCode()) {
					State state = result.getData();
					// Status 1 opens the buy page with the link from statusDesc and the rebate
					// link from ext1. Status 9 opens S8SearchActivity for the same keyword, and
					// any other status shows statusDesc as a tip.
					if (state.getStatus() == 1) {
						String goWhat = state.getStatusDesc();
						String fanWhat = state.getExt1();
						Intent intent = new Intent(SearchInSiteActivity.this,
								S8GoodsBuyH5Activity.class);
						intent.putExtra("url", goWhat);
						intent.putExtra("fanURL", fanWhat);
						startActivity(intent);
					} else if (state.getStatus() == 9) {
						Intent intent = new Intent(SearchInSiteActivity.this,
								S8SearchActivity.class);
						intent.putExtra("keyword", keyWord);
						startActivity(intent);
					} else {
						showTip(state.getStatusDesc());
					}
				} else {
					showTip(result.getMsg());
				}
				super.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onStart() {
				// The loading dialog opened here is closed in onFinish.
				showLoadingDailog();
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				handleRequestFail(error);
			}
		};
	}
}
