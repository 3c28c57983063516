/*
 * Shows the user's exchange record as a paged pull-to-refresh list. init sets up the title, list
 * and adapter, then loads page 1. Pulling down or retrying from the loading view reloads page 1
 * with isPullDown true, and pulling up requests the page after the last one received. Every
 * request shares the handler from getHttpResponseHandler, which merges results into data through
 * BaseApi.handlePageResult, stores the returned page and hands data to the adapter. isPullDown
 * must be set before each request because the handler passes it to handlePageResult and
 * onRefreshComplete.
 */
package com.calnorix.app.ui.mine;

import java.net.HttpURLConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.QubiExchange.ListBean;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.mine.reward.QuBiDetailLvAdapter;
import com.calnorix.app.ui.mine.reward.QubiExchangeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class QubiExangeActivity extends BaseActivity implements
		OnRefreshListener2<ListView>, OnLoadingRefresh {

	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.btn_right)
	ImageButton btnRight;
	@InjectView(R.id.tv_qubi)
	TextView tvQubi;
	@InjectView(R.id.btn_convert_qubi)
	Button btnConvertQubi;
	@InjectView(R.id.lv_qubi)
	LQListView lvQuBi;
	@InjectView(R.id.loadingUI)
	LoadingUI loadingUI;
	@InjectView(R.id.ll_qubi_header)
	LinearLayout ll_qubi_header;

	private User user;
	private QuBiDetailLvAdapter quBiDetailLvAdapter;
	/**
	 * The most recent page result; it stays null until the first successful load, and pull-up
	 * requests nothing while it is null.
	 */
	Page<ListBean> page;
	/**
	 * Rows gathered across pages; the same list is passed to handlePageResult, handleFailure and
	 * the adapter.
	 */
	List<ListBean> data = new ArrayList<>();

	QubiExchangeAdapter qubiExchangeAdapter;

	@Override
	protected void onPreInject() {
		// The layout is set here, before injection, so the injected views exist when the fields
		// are bound.
		super.setContentView(R.layout.qubi_exchange_activity);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.exchange_record);
		btnRight.setVisibility(View.INVISIBLE);
		user = LQApplication.getUser();
		ll_qubi_header.setVisibility(View.GONE);
		
		loadingUI.setOnLoadingRefresh(this);
		// Mode.BOTH allows both pull-down and pull-up, which send calls to the two refresh methods
		// below.
		lvQuBi.init(QubiExangeActivity.this, Mode.BOTH, this);
		qubiExchangeAdapter = new QubiExchangeAdapter(this);
		lvQuBi.setAdapter(qubiExchangeAdapter);

		getQuBiDetail(1);
	}

	@OnClick({ R.id.btn_left})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			close();
			break;
		}
	}

	private void getQuBiDetail(int pageID) {
		UserApi.exchangeQubi(QubiExangeActivity.this,  LQApplication.getAuthToken(), pageID,
				getHttpResponseHandler());
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				// 204 carries no body, so the loading view shows an empty-data message and page
				// and data stay as they were.
				if (statusCode == 204) {
					closeLoadingDialog();
					loadingUI.loadingResult("暂无数据");
				} else if (statusCode == HttpURLConnection.HTTP_OK) {

					String json = new String(responseBody);
					Result<Page<ListBean>> result = handleRequestSuccess(json,
							new TypeReference<Result<Page<ListBean>>>() {
							});

					// The returned page replaces the stored one, so the next pull-up works from
					// its page id.
					page = BaseApi.handlePageResult(QubiExangeActivity.this, result,
							data, isPullDown, loadingUI, "");

					qubiExchangeAdapter.refresh(data);
				}
			}

			@Override
			public void onFinish() {
				// Ends the list's refresh indicator using the current isPullDown and page.
				lvQuBi.onRefreshComplete(isPullDown, page);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				// Failures pass the error message and current data to the shared handler, which
				// also receives the loading view.
				BaseApi.handleFailure(QubiExangeActivity.this,
						BaseApi.getErrorMessage(error), data, loadingUI);
			}

		};
	}

	@Override
	public void onRefreshTry() {
		isPullDown = true;
		getQuBiDetail(1);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = true;
		getQuBiDetail(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = false;
		// For example, if the last page received has id 2, pull-up requests page 3.
		if (page != null)
			getQuBiDetail(page.getPageID() + 1);
	}
}
