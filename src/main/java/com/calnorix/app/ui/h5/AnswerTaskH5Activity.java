/*
 * Shows a web page for a question-answer task and submits answers to the server through
 * TaskApi.doTask. init reads the page URL and the Answer from the launching intent, shows the
 * question text, and then builds and loads the web view. The response handler records the outcome
 * in answerResult, answerTip and isHadAnswer. setResult reads these fields when the user leaves by
 * the back key, the back icon or the close icon. Each of these paths calls setResult before
 * navigating, so the caller receives the answer id, status and tip once any answer has come back
 * with an OK code.
 */
package com.calnorix.app.ui.h5;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.TaskApi;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.sign.Answer;
import com.calnorix.app.ui.sign.AnswerDetailDialog;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class AnswerTaskH5Activity extends BaseH5Activity {

    private Answer answer;

    @InjectView(R.id.tv_answer) TextView tvAnswer;

    /**
     * Starts at 0. It becomes 1 for a correct answer, 2 when the failure data is 2 or 3, and 3
     * when it is 1 or 4.
     */
    int answerResult;
    String answerTip;

    private AnswerDetailDialog answerDetailDialog;

    /**
     * Set to true for any OK-code response, whether the answer was right or wrong. It gates
     * whether setResult returns anything.
     */
    boolean isHadAnswer = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        Intent intent = getIntent();
        linkUrl = intent.getStringExtra("url");
        answer = intent.getParcelableExtra("answer");
        // Without an answer extra, the question label keeps its layout visibility and text.
        if(answer != null) {
            tvAnswer.setVisibility(View.VISIBLE);
            tvAnswer.setText(answer.getQuestion());
        }

        initWebView();
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        realWv.setWebChromeClient(new BaseH5Activity.BaseMyWebChromeClient());
        realWv.setWebViewClient(new BaseH5Activity.BaseMyWebViewClient());
        loadInitUrl();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed on pause so it is not left showing while the activity is in the
        // background.
        if(answerDetailDialog != null) {
            answerDetailDialog.dismiss();
        }
    }

    /**
     * Once an answer has been marked correct (1), later submissions only show a tip and send no
     * request.
     */
    public void submitAnswer(String value) {
        if(answerResult == 1) {
            showTip("该题已经回答正确");
        } else {
            TaskApi.doTask(this, answer.getId(), value, getHttpResponseHandler());
        }
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result2<Integer, State> result = handleRequestSuccess2(new String(responseBody), new TypeReference<Result2<Integer, State>>() {});

                if (Result2.OK_CODE == result.getCode()) {

                    State state = result.getState();
                    int stateType = state.getStatus();
                    if(1 == stateType) {
                        // 回答成功
                        answerResult = 1;
                    }else if(0 == stateType) {

                        // 回答失败
                        int data = result.getData();
                        // Example: data 4 gives answerResult 3 and data 3 gives 2. Any other value
                        // leaves answerResult unchanged.
                        switch (data) {
                            case 1:
                            case 4:
                                answerResult = 3;
                                break;
                            case 2:
                                answerResult = 2;
                                break;

                            case 3:
                                answerResult = 2;
                                break;
                            default:
                                break;
                        }

                        // answerTip is only updated on a wrong answer, so after a correct answer
                        // it keeps any earlier failure tip, or null.
                        answerTip = state.getStatusDesc();
                    }

                    showTip(state.getStatusDesc());

                    isHadAnswer = true;
                } else {
                    // A non-OK code only shows the server message. No result state changes.
                    showTip(result.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleRequestFail(error);
            }

            @Override
            public void onStart() {
                showLoadingDailog();
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }
        };
    }

    private void setResult() {
        // If no answer ever came back with an OK code, no result is set and the caller gets the
        // activity's default result.
        if(isHadAnswer) {
            Intent intent = new Intent();
            intent.putExtra("id", answer.getId());
            intent.putExtra("status", answerResult);
            intent.putExtra("tip", answerTip);
            setResult(RESULT_OK, intent);
        }
    }

    private void goBack() {
        // Web history is walked first. The activity only closes when the web view cannot go back
        // further.
        if(realWv.canGoBack()) {
            realWv.goBack();
        } else {
            close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // The back key is always consumed here, so the default finish-on-back never runs.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
            goBack();
            isHandled = true;
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.tv_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult();
                goBack();
                break;

            case R.id.iv_close:
                setResult();
                close();
                break;

            case R.id.tv_answer:
                // The dialog is created lazily on the first tap and then reused.
                if(answerDetailDialog == null) {
                    answerDetailDialog = new AnswerDetailDialog(this, answer);
                }
                // Showing a dialog on an activity that is finishing could fail, so the show is
                // skipped then.
                if(!isFinishing()) {
                    answerDetailDialog.show();
                }
                break;
        }
    }
}
