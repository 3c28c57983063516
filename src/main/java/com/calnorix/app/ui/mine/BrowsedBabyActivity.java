/*
 * Shows the signed-in user's browsing history as a paged, pull-to-refresh list and opens the
 * matching goods page when an entry is tapped. Every load goes through getBrowsedList. One shared
 * response handler passes the result, the data list and isPullDown to BaseApi.handlePageResult,
 * keeps the returned page for paging, and hands the list to the adapter. isPullDown is set before
 * each request: true for page-1 reloads and retries, false for pull-up. A failed request while the
 * list is empty switches loadingUI to its failure state, whose retry reloads page 1.
 */
package com.calnorix.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.BrowsedRecord;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.index.TaoBaoGoodsNewDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;
import com.alibaba.fastjson.TypeReference;

public class BrowsedBabyActivity extends BaseActivity implements OnItemClickListener , OnRefreshListener2<ListView>, OnLoadingRefresh{
	/**
	 * Page returned by the last successful response; it stays null until then, and while it is
	 * null a pull-up requests nothing.
	 */
	Page<BrowsedRecord>page;
	@InjectView(R.id.lvBaby)
	LQListView lvBaby;
	/**
	 * The same list object is passed to handlePageResult and then handed to the adapter, which
	 * keeps the reference.
	 */
	List<BrowsedRecord>data = new ArrayList<BrowsedRecord>();
	BrowsedBabyLvAdapter browsedBabyLvAdapter;
	@InjectView(R.id.loadingUI)
	LoadingUI loadingUI;
	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@Override
	protected void onPreInject() {
		// Setting the content view here gives the injected view lookups a layout to search.
		setContentView(R.layout.activity_browsed_baby);
	}
	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.browsed_baby);
		loadingUI.setOnLoadingRefresh(this);
		// Mode.BOTH enables pulling in both directions, which arrive at onPullDownToRefresh and
		// onPullUpToRefresh below.
		lvBaby.init(this, Mode.BOTH, this);
		browsedBabyLvAdapter = new BrowsedBabyLvAdapter(BrowsedBabyActivity.this);
		lvBaby.setAdapter(browsedBabyLvAdapter);
		lvBaby.setOnItemClickListener(this);
		getBrowsedList(1);
	}
	@OnClick({R.id.llBack})
	protected void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			close();
			break;

		default:
			break;
		}
	}
	private void getBrowsedList(int page) {
		UserApi.getBrowseList(this, LQApplication.getAuthToken(), page, getHttpResponseHandler());
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = true;
		getBrowsedList(1);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = false;
		if(page != null){
			// Requests the page after the last one loaded, e.g. a page with pageID 3 leads to a
			// request for page 4.
			getBrowsedList(page.getPageID() + 1);
		}
		
	}
	@Override
	public void onRefreshTry() {
		isPullDown = true;
		getBrowsedList(1);
	}
	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode,Header[] headers, byte[] responseBody) {
				Result<Page<BrowsedRecord>>result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<Page<BrowsedRecord>>>(){});
				page = BaseApi.handlePageResult(BrowsedBabyActivity.this, result , data , isPullDown , loadingUI, "");
				browsedBabyLvAdapter.refresh(data);
				
			}
			@Override
			public void onFinish() {
				// Completes the list's refresh with the current page, which is still the previous
				// one when this request failed.
				lvBaby.onRefreshComplete(isPullDown, page);
			}
			@Override
			public void onFailure(int statusCode,Header[] headers, byte[] responseBody, Throwable error) {
				// With nothing displayed, the failure replaces the list with loadingUI's failure
				// view; otherwise the shown entries stay and handleRequestFail deals with the
				// error.
				if(data.isEmpty()){
					loadingUI.loadingResult("fail");
				}else{
					handleRequestFail(error);
				}
			}
		};
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// List positions are offset by one from data indices here, so tapping position 1 opens
		// data.get(0).
		BrowsedRecord browsedRecord = data.get(position - 1);
		// buyType selects the destination; values other than 0, 1 and 2 do nothing on tap.
		int buyType = browsedRecord.getBuyType();
//		1.淘宝 h5
//		0.淘宝原生
//		2.自己h5
		if(buyType == 0){
			Intent intent = new Intent(this , TaoBaoGoodsNewDetailActivity.class);
			intent.putExtra("goodsId", browsedRecord.getOutId());
			intent.putExtra("jumpFrom", 18);
			startActivity(intent);
		} else if(buyType == 1){
			UIHelper.showH5(this, browsedRecord.getBuyUrl());
		} else if(buyType == 2){
			MyGoodsHelper.goGoodsH5BuyPage(this, browsedRecord.getBuyUrl(),browsedRecord.getOutId() , true, 18);
		}
	}

}
