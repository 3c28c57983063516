/*
 * Shows a paged task list. It loads page 1 on start, reloads page 1 on pull-down or on the loading
 * view's retry, and asks for the next page on pull-up. Each request goes through TaskApi with a
 * fresh handler from getHttpResponseHandler. On success, BaseApi.handlePageResult updates the
 * shared data list and returns the page, and the adapter re-reads the list. onFinish hands that
 * page to the list view to end the refresh. isPullDown is set before each request and is passed
 * along with the result, so the handler knows which gesture started it.
 */
package com.calnorix.app.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.TaskApi;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.sign.Task;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能 任务列表界面
 */
public class TaskLvActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.loading_ui)
    LoadingUI loadingUI;
    @InjectView(R.id.lv_task)
    LQListView lvTask;

    /**
     * Backing list shared by reference with the adapter: handlePageResult updates it, and
     * onItemClick and onFailure read it.
     */
    List<Task> data = new ArrayList<Task>();
    /**
     * Last page returned by handlePageResult; it stays null until the first successful response,
     * and pull-up requests nothing while it is null.
     */
    Page<Task> page;
    TaskLvAdapter taskLvAdapter;

    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_task_lv);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.rule_desc);
        tvTitle.setText(R.string.jl_task);
        loadingUI.setOnLoadingRefresh(this);
        // Mode.BOTH enables both the pull-down and pull-up gestures, so both refresh callbacks
        // below can fire.
        lvTask.init(this, PullToRefreshBase.Mode.BOTH, this);
        lvTask.setOnItemClickListener(this);
        taskLvAdapter = new TaskLvAdapter(this);
        lvTask.setAdapter(taskLvAdapter);
        getTask(1);
    }

    /**
     * tv_right and tv_tip each open a different rule URL through UIHelper.showH5.
     */
    @OnClick({R.id.ib_back, R.id.tv_right, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                UIHelper.showH5(this, UrlConstants.jobRuleUrl);
                break;
            case R.id.tv_tip:
                UIHelper.showH5(this, UrlConstants.qubiRuleUrl);
                break;
            case R.id.btnBack:
                close();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions arrive offset by one row, so position 1 opens data.get(0).
        Task task = data.get(position - 1);
        Intent intent = new Intent(this, TaskDetailActivity.class);
        // Task travels as an intent extra, so TaskDetailActivity gets its own instance rather than
        // this list's object.
        intent.putExtra("task", task);
        startActivity(intent);
    }

    /**
     * @功能 获取任务列表数据
     */
    private void getTask(int pageID) {
        TaskApi.getJobList(this, pageID, getHttpResponseHandler());
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        // Each request gets a new handler, but all its callbacks work on the activity's shared
        // data, page and isPullDown.
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The fastjson TypeReference keeps the full generic type, so the body parses into
                // a Result holding a Page of Task.
                Result<Page<Task>> result = handleRequestSuccess(new String(bytes), new TypeReference<Result<Page<Task>>>() {
                });
                page = BaseApi.handlePageResult(TaskLvActivity.this, result, data, isPullDown, loadingUI, "");
                taskLvAdapter.refresh(data);
            }

            @Override
            public void onFinish() {
                // Passes the last successfully loaded page, or null if none has loaded yet, along
                // with isPullDown, so the list can end its refresh state.
                lvTask.onRefreshComplete(isPullDown, page);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // With nothing on screen, the loading view shows its fail state, whose retry calls
                // onRefreshTry. Otherwise the existing rows stay and handleRequestFail deals with
                // the error.
                if (data.isEmpty()) {
                    loadingUI.loadingResult("fail");
                } else {
                    handleRequestFail(throwable);
                }
            }
        };
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        getTask(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        if (page != null) {
            // Requests the page after the last one received; for example, page 2 after page 1 has
            // loaded.
            getTask(page.getPageID() + 1);
        }
    }

    @Override
    public void onRefreshTry() {
        // Retry from the loading view behaves like a pull-down and starts again from page 1.
        isPullDown = true;
        getTask(1);
    }
}
