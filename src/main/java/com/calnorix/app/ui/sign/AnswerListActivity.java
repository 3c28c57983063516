/*
 * Lists answer tasks with pull-to-refresh, merges each task's answer state into the list and opens
 * the answer page for open tasks. A successful load replaces data, caches the tasks through
 * LQApplication and calls getAnswerState. getAnswerState either applies the states already in
 * answerStateList or fetches them from the server by task id. answerStateList is restored in init
 * only if it was saved today, is updated when the answer page returns a result, and is saved with
 * the current time in onStop. The adapter renders data and calls goAnswer when a row's button is
 * tapped.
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

import com.orhanobut.logger.Logger;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.TaskApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.sign.AnswerState;
import com.calnorix.app.bean.sign.AnswerTask;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.h5.AnswerTaskH5Activity;
import com.ys.androidutils.TimeUtils;
import com.ys.androidutils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class AnswerListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        LoadingUI.OnLoadingRefresh{

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.loadingUi)
    LoadingUI loadingUi;
    @InjectView(R.id.lvAnswer)
    LQListView lvAnswer;

    /**
     * Last page returned by the server. onFinish hands it to the list, and onPullUpToRefresh reads
     * its page id, so it stays null until the first successful load.
     */
    Page page;
    /**
     * The adapter holds this same list, so it is changed in place and followed by adapter.refresh
     * rather than being replaced.
     */
    List<AnswerTask> data = new ArrayList<>();
    AnswerLvAdapter adapter;
    /**
     * Answer results per task id, kept for the rest of the day across visits to this screen.
     */
    List<AnswerState> answerStateList = new ArrayList<>();

    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_answerlist);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(R.string.answer_title);
        lvAnswer.init(this, PullToRefreshBase.Mode.PULL_FROM_START, this);
        loadingUi.setOnLoadingRefresh(this);
        lvAnswer.setOnItemClickListener(this);
        adapter = new AnswerLvAdapter(this, data);
        lvAnswer.setAdapter(adapter);
        // States are restored before the first load so the first getAnswerState call can match
        // them locally instead of asking the server.
        initAnswerState();
        getAnswerList(1);
    }

    private void initAnswerState() {
        // The time of the last save in milliseconds; defaults to 0 when nothing has been saved
        // yet.
        Long cacheTime = (Long) SharedPrefsUtils.getValue(this,
                "answerState_cache_time", 0l);
        // States saved on an earlier day are not restored, so the list stays empty and
        // getAnswerState fetches fresh states from the server.
        boolean isToday = TimeUtils.isToday(cacheTime);
        if (isToday) {
            List<AnswerState> stateList = LQApplication.getAnswerStates();
            if (stateList != null) {
                answerStateList.addAll(stateList);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving with the current time marks these states as today's for the next initAnswerState.
        LQApplication.saveAnswerStates(answerStateList,System.currentTimeMillis());
    }

    private void getAnswerList(int pageNo) {
        // isPullDown is inherited; onFinish passes it on so the list knows whether page 1 was
        // requested.
        isPullDown = pageNo == 1;
        TaskApi.getTaskList(this, pageNo, new HttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] b) {
                String jsonData = new String(b);
                Result<Page<AnswerTask>> result = handleRequestSuccess(
                        jsonData,
                        new TypeReference<Result<Page<AnswerTask>>>() {
                        });
                if (Result.OK_CODE == result.getCode()) {
                    page = result.getData();
                    List<AnswerTask> list = page.getList();
                    // Even for a pull-up page the list is cleared first, so data holds only the
                    // most recently returned page.
                    if (list != null && !list.isEmpty()) {
                        loadingUi.loadingResult("ok");
                        data.clear();
                        data.addAll(list);
                        adapter.refresh();
                        // The page's signStamp is stored with the tasks; the CACHE_CODE branch
                        // later reads these tasks back.
                        LQApplication.saveAnswerTasks(data,page.getSignStamp());
                        getAnswerState(list);
                    } else if (data.isEmpty()) {
                        data.clear();
                        loadingUi.loadingResult(getResources().getString(
                                R.string.data_null));
                    }
                } else if (Result.CACHE_CODE == result.getCode()) {
                    List<AnswerTask> list = LQApplication.getAnswerTasks();
                    if (list != null) {
                        loadingUi.loadingResult("ok");
                        data.clear();
                        data.addAll(list);
                        adapter.refresh();
                        getAnswerState(list);
                    } else {
                        loadingUi.loadingResult(getResources().getString(
                                R.string.data_null));
                    }
                } else {
                    // With rows already visible, only a tip is shown so the list stays usable;
                    // with no rows, the loading view also switches to its failure state.
                    if (data.isEmpty()) {
                        loadingUi.loadingResult("fail");
                        showTip(result.getMsg());
                    } else {
                        showTip(result.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Ends the list's refresh state, passing the request direction and the last known
                // page.
                lvAnswer.onRefreshComplete(isPullDown, page);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] b,
                                  Throwable throwable) {
                // Passes the error message, current data and loading view to BaseApi, which
                // decides how the failure is shown.
                BaseApi.handleFailure(AnswerListActivity.this,BaseApi.getErrorMessage(throwable),data,loadingUi);
            }
        });
    }


    /**
     * For each task, copies status and desc from the first state whose taskId equals the task id,
     * then refreshes the adapter once. Tasks without a matching state keep the values from the
     * server, and a later duplicate state for the same id is never reached because of the break.
     */
    final void matchState(){
        for(int i =0;i<data.size();i++){
            AnswerTask answerTask = data.get(i);
            for(AnswerState answerState:answerStateList){
                if(answerTask.getId()==answerState.getTaskId()) {
                    Logger.d(
                            "answerTask " +
                                    answerTask.getNick() +
                                    " " +
                                    answerTask.getId() +
                                    " == answerState " + answerState.getTaskId(),
                            new Object[0]);
                    answerTask.setAppTaskStatus(answerState.getAppTaskStatus());
                    answerTask.setDesc(answerState.getDesc());
                    data.set(i,answerTask);
                    break;
                }
            }
        }
        adapter.refresh();
    }

    /**
     * Any state held locally is used without a server call, even if list contains ids that
     * answerStateList lacks. Only when answerStateList is empty are states requested for every id
     * in list.
     */
    final void getAnswerState(List<AnswerTask> list){
        ArrayList<Integer> request = new ArrayList<>();
        if(!answerStateList.isEmpty()){
            matchState();
        }else if(list != null && !list.isEmpty()) {
            for(AnswerTask answerTask:list){
                request.add(answerTask.getId());
            }
            TaskApi.getTaskStatus(this, request, new HttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] b) {
                    String jsonData = new String(b);
                    Result2<List<AnswerState>,State> result = handleRequestSuccess2(
                            jsonData,
                            new TypeReference<Result2<List<AnswerState>,State>>() {
                            });
                    if (Result2.OK_CODE == result.getCode()) {
                        State state = result.getState();
                        // Status 1 allows the states to be applied. Any other status sets every
                        // loaded task to status 3 with a fixed message: the adapter still shows
                        // those tasks as answerable, and goAnswer then shows the message as a tip.
                        if(state.getStatus()==1){
                            List<AnswerState> areList = result.getData();
                            if(areList!=null && !areList.isEmpty()){
                                // Server states are appended to answerStateList, so they are
                                // matched now and saved later in onStop.
                                answerStateList.addAll(areList);
                            }
                            matchState();
                        }else{
                            for(AnswerTask answerTask:data){
                                answerTask.setAppTaskStatus(3);
                                answerTask.setDesc("您今日不能再答题");
                            }
                        }
                        // Runs after either branch; in the first branch matchState has already
                        // refreshed once.
                        adapter.refresh();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] b,
                                      Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @OnClick(R.id.ivBtnBack)
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBtnBack:
                close();
                break;
        }
    }

    /**
     * Only status 0 opens the answer page, with the task's shop url and answer. Statuses 1 and 2
     * do nothing, status 3 shows the task's desc as a tip, and any other value is ignored.
     */
    public void goAnswer(AnswerTask task){
        switch (task.getAppTaskStatus()){
            case 0:
                Intent intent = new Intent(this,
                        AnswerTaskH5Activity.class);
                intent.putExtra("url", task.getShopUrl());
                intent.putExtra("answer", task.getAnswer());
                // Request code 17 is checked again in onActivityResult to recognise this page's
                // result.
                startActivityForResult(intent, 17);
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                showTip(task.getDesc());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Acts only on RESULT_OK with a non-null intent; a missing id or status reads as 0.
        if(resultCode==RESULT_OK && requestCode==17 && data!=null){
            int id = data.getIntExtra("id",0);
            int status= data.getIntExtra("status",0);
            String tip = data.getStringExtra("tip");
            boolean isExist=false;
            // The inner scan does not depend on the row, so it finds the same state on every pass
            // and isExist records whether a state for id exists. If data is empty, the scan never
            // runs and a new state is always appended.
            for(int i = 0;i<this.data.size();i++){
                AnswerTask task = this.data.get(i);
                if(task.getId()==id){
                    task.setAppTaskStatus(status);
                    task.setDesc(tip);
                    this.data.set(i,task);
                }
                for(int j = 0;j<answerStateList.size();j++){
                    AnswerState state = answerStateList.get(j);
                    if(state.getTaskId()==id){
                        Logger.d(
                                "answerTask " +
                                        task.getNick() +
                                        " " +
                                        task.getId() +
                                        " == answerState " +
                                        state.getTaskId(),
                                new Object[0]);
                        state.setAppTaskStatus(status);
                        state.setDesc(tip);
                        answerStateList.set(j,state);
                        isExist = true;
                        break;
                    }
                }

            }
            // The new state lets the result survive a reload through matchState and the save in
            // onStop.
            if(!isExist){
                AnswerState state = new AnswerState();
                state.setTaskId(id);
                state.setAppTaskStatus(status);
                state.setDesc(tip);
                answerStateList.add(state);
            }

            adapter.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pull) {
        getAnswerList(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pull) {
        // Requests the page after the last one loaded; before the first successful load there is
        // no page, so nothing happens.
        if (page != null)
            getAnswerList(page.getPageID() + 1);
    }

    @Override
    public void onRefreshTry() {
        // A retry from the loading view always restarts at page 1.
        getAnswerList(1);
    }
}
