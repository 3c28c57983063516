/*
 * Shows the current user's task reward entries as a paged list with pull-to-refresh. init sets the
 * total-earnings header from LQApplication.getUser() and requests page 1. Pull-down and the
 * loading view's retry also request page 1, while pull-up requests the page after the last one
 * received. Every request gets a handler from getHttpResponseHandler that passes the parsed
 * result, data and isPullDown to BaseApi.handlePageResult, keeps the returned page, and hands data
 * to the adapter. onFinish ends the list's refresh state.
 */
package com.calnorix.app.ui.mine.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.TaskDetail;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class TaskDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> ,LoadingUI.OnLoadingRefresh {

	/**
	 * A single list instance is shared with BaseApi's result and failure handling and with the
	 * adapter, which keeps a reference to it after refresh.
	 */
	List<TaskDetail> data = new ArrayList<TaskDetail>();
	/**
	 * Holds the page returned by the last successful response. It is null until then, which makes
	 * pull-up send no request.
	 */
	Page<TaskDetail> page;
	TaskLvAdapter taskLvAdapter;
	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.tvTotalQubi)
	TextView tvTotalQubi;
	@InjectView(R.id.lvTask)
	LQListView lvTask;
	@InjectView(R.id.loadingUI)
	LoadingUI loadingUI;
	
	private User user;
	@Override
	protected void onPreInject() {
		super.setContentView(R.layout.activity_task_detail);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.task_detail);
		user = LQApplication.getUser();
		// When no user is available, the total-earnings text keeps whatever the layout shows.
		if(user!=null){
			tvTotalQubi.setText("任务总收益："+user.getJobrewardqubi()+"趣币");
		}
		loadingUI.setOnLoadingRefresh(this);
		// Mode.BOTH enables both pull directions, and this activity receives both callbacks as the
		// OnRefreshListener2.
		this.lvTask.init(this, PullToRefreshBase.Mode.BOTH, this);
		taskLvAdapter = new TaskLvAdapter(this);
		lvTask.setAdapter(taskLvAdapter);
		getTaskDetail(1);
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		// A fresh handler is built for each request, but all handlers write to the same data, page
		// and adapter.
		return new HttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				BaseApi.handleFailure(TaskDetailActivity.this, 
						BaseApi.getErrorMessage(error), data, loadingUI);
			}

			@Override
			public void onFinish() {
				// Passes the direction flag and the latest page so the list can finish its refresh
				// state.
				lvTask.onRefreshComplete(isPullDown, page);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				TypeReference<Result<Page<TaskDetail>>> type = 
						new TypeReference<Result<Page<TaskDetail>>>() {};
				Result<Page<TaskDetail>> result  = 
						handleRequestSuccess(new String(responseBody), type);
				
				// The page is replaced on every success, so the next pull-up continues from the
				// newest page id.
				page = BaseApi.handlePageResult(TaskDetailActivity.this, result, data, isPullDown, loadingUI, "");
				// The adapter is pointed at the same list again and redrawn.
				taskLvAdapter.refresh(data);
			}
		};
	}

	@OnClick(R.id.btnBack)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			this.close();
			break;
		}
	}

	private void getTaskDetail(int pageId) {
		UserApi.getJobReward(this, LQApplication.getAuthToken(), pageId, getHttpResponseHandler());
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.isPullDown = true;
		getTaskDetail(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.isPullDown = false;
		if(page != null){
			// If the last response carried page id 3, this requests page 4, while a pull-down
			// starts over at 1.
			getTaskDetail(page.getPageID() + 1);
		}
	}


	@Override
	public void onRefreshTry() {
		// A retry from the loading view always starts over at page 1.
		getTaskDetail(1);
	}

}
