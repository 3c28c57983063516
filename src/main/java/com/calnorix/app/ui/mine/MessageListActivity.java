/*
 * Shows the user's paged site messages with pull-to-refresh in both directions and a mark-all-read
 * action. init binds the list, adapter and loading view, then requests page 1; each reply arrives
 * in onMessageList, which merges the page into data through BaseApi.handlePageResult and redraws.
 * The inherited isPullDown flag, set by the refresh callbacks before each request, tells the merge
 * and the list which kind of load it was. Tapping an item opens its page and marks it read
 * locally, and a successful mark-all-read reply marks every loaded item read.
 */
package com.calnorix.app.ui.mine;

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
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.Message;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

import org.apache.http.HttpStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 站内信
 */
public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.loadingUi)
    LoadingUI loadingUi;
    @InjectView(R.id.lvMessage)
    LQListView lvMessage;

    private MessageLvAdapter adapter;
    /**
     * Last page returned by the server; it stays null until a load succeeds, and pull-up sends
     * nothing while it is null.
     */
    private Page page;
    /**
     * List handed to the adapter at construction; onMessageList fills it, and taps and the
     * all-read reply change entries in place.
     */
    private List<Message> data = new ArrayList<>();


    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_message_list);
    }

    @Override
    protected void init(Bundle bundle) {
        tvTitle.setText(R.string.my_message_title);
        // The right-hand mark-all-read button is made visible only when the launching intent
        // passes hasMessage true.
        if (getIntent().getBooleanExtra("hasMessage", false)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("全标已读");
        }

        lvMessage.init(this, PullToRefreshBase.Mode.BOTH, this);
        loadingUi.setOnLoadingRefresh(this);

        lvMessage.setOnItemClickListener(this);
        adapter = new MessageLvAdapter(this, data);
        lvMessage.setAdapter(adapter);

        getMessage(1);
    }

    private void getMessage(int pageId) {
        // The handler receives its callback as the method name "onMessageList", so that name has
        // to stay in step with the method below.
        UserApi.getSiteMessageList(this, pageId, getHttpResponseHandler(this, "onMessageList"));
    }

    public void onMessageList(String jsonResult, Integer statusCode) {
        if (HttpStatus.SC_OK == statusCode) {  // 请求成功
            Result result = (Result) handleRequestSuccess(new String(jsonResult), new TypeReference<Result<Page<Message>>>() {
            });
            page = BaseApi.handlePageResult(this, result, data, isPullDown, loadingUi, "");
            adapter.refresh();
            // Only a fresh page-1 load that comes back empty hides the mark-all-read button; an
            // empty later page leaves it as it is.
            if (isPullDown && data.isEmpty()) {
                tvRight.setVisibility(View.GONE);
            }
        } else { // 请求失败
            BaseApi.handleFailure(this, jsonResult, data, loadingUi);
        }

        // Runs on success and failure alike so the refresh indicator always stops; on failure page
        // keeps its previous value.
        lvMessage.onRefreshComplete(isPullDown, page);
    }

    public void onAllRead(String jsonResult, Integer statusCode) {
        closeLoadingDialog();
        if (HttpStatus.SC_OK == statusCode) {
            Result result = (Result) handleRequestSuccess(new String(jsonResult), new TypeReference<Result<State>>() {
            });

            // Two checks apply: the HTTP status, then the code inside the Result body. Only a body
            // code of 200 with a State status of 1 changes the list; another body code shows the
            // server message, and an HTTP failure does nothing beyond closing the dialog.
            if (HttpStatus.SC_OK == result.getCode()) {
                if (((State) result.getData()).getStatus() == 1) {
                    // Only messages already loaded are marked; pages not yet fetched are not
                    // touched here.
                    for (Message message : data) {
                        message.setStatus(1);
                    }
                    adapter.refresh();
                    tvRight.setVisibility(View.GONE);
                }
            } else {
                showTip(result.getMsg());
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        getMessage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        // Example: if page.getPageID() returns 2, page 3 is requested.
        if (null != page) {
            getMessage(page.getPageID() + 1);
        }
    }

    @Override
    public void onRefreshTry() {
        getMessage(1);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                close();
                break;

            case R.id.tv_right:
                // The loading dialog shown here is closed at the start of onAllRead.
                showLoadingDailog();
                UserApi.markAllMessagesRead(this, getHttpResponseHandler(this, "onAllRead"));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the list position, so position 1 maps to data index 0.
        Message message = data.get(position - 1);
        UIHelper.showH5(this, UrlConstants.siteMessageUrl + "?id=" + message.getId());
        // The message is marked read locally right after it is opened; this method sends no
        // request for it.
        message.setStatus(1);
        adapter.refresh();
    }
}
