/*
 * Shows a paged list of search results for the hosting S8SearchActivity, reading the search
 * criteria from that activity on every request. init wires the retry view, the pull-to-refresh
 * list and the adapter, then lazyLoad fetches page one once the fragment is ready, visible and
 * still empty. One response handler fills the shared data list and keeps the returned page for the
 * next pull-up, and onFinish ends the list's refresh state.
 */
package com.calnorix.app.ui.tbback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import butterknife.InjectView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.a.e;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.fanli.S8Result;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;

import java.util.ArrayList;
import java.util.List;

import org.yx.android.httpframework.HttpResponseHandler;
import org.apache.http.Header;

public class S8Fragment extends LazyFragment implements OnItemClickListener, OnRefreshListener2<ListView>, OnLoadingRefresh {
	@InjectView(R.id.loading_ui)
	LoadingUI loadingUi;
	@InjectView(R.id.lv_goods)
	LQListView lvGoods;

	/**
	 * The adapter is handed this same list through refresh, and lazyLoad takes an empty list to
	 * mean that nothing has loaded yet.
	 */
	List<S8Result> data = new ArrayList<S8Result>();
	Page<S8Result> page;
	S8SearchActivity searchActivity;
	S8LvAdapter s8LvAdapter;
	/**
	 * searchS8 recomputes this from the page index, so it is true for page 1 and false for any
	 * later page.
	 */
	boolean isPullDown = true;
	private int type;

	public static S8Fragment newInstance(int type) {
		S8Fragment f = new S8Fragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fills the inherited rootView and detaches it from any parent before the superclass
		// returns the view.
		rootView = (View) inflater.inflate(R.layout.fragment_searchs8, container, false);
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void init() {

		// The host must be an S8SearchActivity, and the fragment must be created through
		// newInstance so that the type argument exists.
		searchActivity = (S8SearchActivity) getActivity();
		type = getArguments().getInt("type");
		loadingUi.setOnLoadingRefresh(this);
		lvGoods.init(searchActivity, Mode.BOTH, this);
		lvGoods.setOnItemClickListener(this);
		s8LvAdapter = new S8LvAdapter(searchActivity);
		lvGoods.setAdapter(s8LvAdapter);

		lazyLoad();
	}

	@Override
	protected void lazyLoad() {
		// Coming back to the fragment after results have arrived does not fetch again, because
		// data is no longer empty.
		if (isPrepared && isVisible && data.isEmpty()) {
			searchS8(1, false);
		}
	}

	public void searchS8(int pageIndex, boolean isShowLoadingDialog) {
		if (isShowLoadingDialog) {
			showLoadingDailog();
		}
		isPullDown = pageIndex == 1 ? true : false;
		// Both variants pass the same criteria, except that type 1 passes null where type 2 passes
		// the activity's sort. Any other type sends nothing.
		if (type == 1) {
			e.a(searchActivity, LQApplication.getAuthToken(), searchActivity.getKeyword(), searchActivity.isTmall(),
					searchActivity.getMaxPrice(), searchActivity.getMinPrice(), searchActivity.getItemLoc(), null,
					pageIndex, getHttpResponseHandler());
		} else if (type == 2) {
			e.a(searchActivity, LQApplication.getAuthToken(), searchActivity.getKeyword(), searchActivity.isTmall(),
					searchActivity.getMaxPrice(), searchActivity.getMinPrice(), searchActivity.getItemLoc(),
					searchActivity.getSort(), pageIndex, getHttpResponseHandler());
		}
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Result<Page<S8Result>> result = handleRequestSuccess(new String(responseBody),
						new TypeReference<Result<Page<S8Result>>>() {
						});
				// page is replaced by whatever BaseApi.handlePageResult returns. The next pull-up depends on this
				// value.
				page = BaseApi.handlePageResult(searchActivity, result, data, isPullDown, loadingUi, "未找到您搜索的商品或该商品无返利");
				s8LvAdapter.refresh(data);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failed request passes the error message, the current list and the loading view
				// to BaseApi.handleFailure, and page keeps its last value.
				BaseApi.handleFailure(searchActivity, BaseApi.getErrorMessage(error), data, loadingUi);
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
				// Uses the page stored by the latest successful response, or the older one if this
				// request failed.
				lvGoods.onRefreshComplete(isPullDown, page);
			}
		};
	}

	@Override
	public void onRefreshTry() {
		// Retrying from the loading view restarts at page 1. searchS8 sets isPullDown to the same
		// value for page 1 anyway.
		isPullDown = true;
		searchS8(1, false);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = true;
		searchS8(1, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = false;
		// Asks for the page after the stored one, so stored page ID 3 requests page 4. Before any
		// page has loaded, page is null and nothing is requested.
		if (page != null)
			searchS8(page.getPageID() + 1, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Data indexes sit one below the click position, so clicking position 2 opens data.get(1).
		// That item's buy URL and appShare are passed to GoodsBuyH5Activity.
		S8Result s8Result = data.get(position - 1);
		Intent itent = new Intent(getActivity(), GoodsBuyH5Activity.class);
		itent.putExtra("url", s8Result.getBuyUrl());
		itent.putExtra("appShare", s8Result.getAppShare());
		startActivity(itent);
	}
}
