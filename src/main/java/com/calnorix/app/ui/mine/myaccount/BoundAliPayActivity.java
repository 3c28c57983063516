/*
 * Screen that binds an Alipay account and phone number to the logged-in user, confirmed by a
 * verification code. The send button checks the account and phone fields and requests a code. On
 * status 1 the send button disables itself and starts a 60-second countdown that re-enables it.
 * Submit checks all three fields and sends the bind request; on status 5 the entered account and
 * phone are written into the cached user and saved before the screen closes. A shared text watcher
 * keeps submit enabled only while every field has text, and onDestroy cancels the countdown.
 */
package com.calnorix.app.ui.mine.myaccount;

import java.net.HttpURLConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;

public class BoundAliPayActivity extends BaseActivity {

    @InjectView(R.id.edt_zhifubao)
    ClearEditText edtZhifubao;
    @InjectView(R.id.edt_tel)
    ClearEditText edtTel;
    @InjectView(R.id.edt_ac)
    ClearEditText edtAc;
    @InjectView(R.id.btn_sendAc)
    Button btnSendAc;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Cached application user, null when none is stored; binding still runs then, but nothing is
     * saved locally.
     */
    private User user;
    /**
     * Values from the last bind submission, kept so onBoundAlipay saves what was sent rather than
     * rereading fields the user may have edited while the request ran.
     */
    private String tel;
    private String alipay;


    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_boundalipay);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(R.string.bound_alipay);
        // One watcher instance serves all three fields; it rereads every field on each change, so
        // which field fired does not matter.
        MyTextChangeListener myTextChangeListener = new MyTextChangeListener(this);
        edtAc.addTextChangedListener(myTextChangeListener);
        edtTel.addTextChangedListener(myTextChangeListener);
        edtZhifubao.addTextChangedListener(myTextChangeListener);

        user = LQApplication.getUser();
        // The watchers are attached before this, so prefilling the phone fires the watcher once
        // and sets the submit button's state.
        if (user != null)
            edtTel.setText(user.getMobile());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from changing btnSendAc after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    private void sendAc() {
        String str_alipay = edtZhifubao.getText().toString().trim();
        String str_tel = edtTel.getText().toString().trim();
        if (StringUtils.isEmpty(str_alipay)) {
            showTip(R.string.alipay_hint_edt);
        } else if (StringUtils.isEmpty(str_tel)) {
            showTip(R.string.tel_hint_edt);
        } else {
            showLoadingDailog();
            // The string names the public onSendAc callback below, which receives the response and
            // status code.
            UserApi.sendAlipayCode(this, LQApplication.getAuthToken(), str_alipay, str_tel, 3, getHttpResponseHandler(this, "onSendAc"));
        }
    }

    public void onSendAc(String response, Integer statusCode) {
        closeLoadingDialog();
        // Any status other than 200 shows the raw response text as the tip.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Result result = (Result) handleRequestSuccess(response, new TypeReference<Result<State>>() {});
            if (Result.OK_CODE == result.getCode()) {
                State state = (State) result.getData();
                // Only status 1 means a code was sent; any other status shows its description and
                // leaves the send button enabled so the user can retry.
                if (state.getStatus() == 1) {
                    showTip("验证码已发送，请注意查收");
                    // Disabling prevents a second code request while the countdown runs.
                    btnSendAc.setBackgroundResource(R.drawable.shape_btn_bg_blue_non);
                    btnSendAc.setEnabled(false);
                    startCountDown();
                } else {
                    showTip(state.getStatusDesc());
                }
            } else {
                showTip(result.getMsg());
            }
        } else
            showTip(response);
    }


    private void boundAlipay() {
         alipay = edtZhifubao.getText().toString().trim();
         tel = edtTel.getText().toString().trim();
        String ac = edtAc.getText().toString().trim();
        if (StringUtils.isEmpty(alipay)) {
            showTip(R.string.alipay_hint_edt);
        } else if (StringUtils.isEmpty(tel)) {
            showTip(R.string.tel_hint_edt);
        } else if (StringUtils.isEmpty(ac)) {
            showTip(R.string.ac_hint_edt);
        } else {
            showLoadingDailog();
            // The result arrives in the public onBoundAlipay callback, named by the string
            // argument.
            UserApi.setAlipay(this, LQApplication.getAuthToken(), alipay, tel, ac, getHttpResponseHandler(this, "onBoundAlipay"));
        }
    }

    public void onBoundAlipay(String response, Integer statusCode) {
        closeLoadingDialog();
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Result result = (Result) handleRequestSuccess(response, new TypeReference<Result<State>>() {});
            if (Result.OK_CODE == result.getCode()) {
                State state = (State) result.getData();
                if (state.getStatus() == 5) {//绑定成功
                    if (user != null) {
                        user.setAlipay(alipay);
                        user.setMobile(tel);
                        LQApplication.saveUser(user);
                    }
                    // The tip below still runs after close(), so the server's description is shown
                    // on every status, not only on failure.
                    close();
                }
                showTip(state.getStatusDesc());
            } else
                showTip(result.getMsg());
        } else
            showTip(response);
    }

    private CountDownTimer countDownTimer;

    private void startCountDown() {
        // The timer is created once and reused; start() on the existing instance restarts the full
        // 60 seconds, and the button is disabled until onFinish, so it is only restarted after it
        // has finished.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division gives whole seconds; for example, 59500 ms left shows 59.
                    btnSendAc.setText("重新发送（" + millisUntilFinished / 1000 + "秒）");
                }

                @Override
                public void onFinish() {
                    // Restores the enabled look and state that onSendAc changed before the
                    // countdown.
                    btnSendAc.setBackgroundResource(R.drawable.shape_btn_bg_blue);
                    btnSendAc.setEnabled(true);
                    btnSendAc.setText("重新发送");
                }
            };
        }
        countDownTimer.start();
    }


    @OnClick({R.id.top_back, R.id.btn_sendAc, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                close();
                break;
            case R.id.btn_sendAc:
                sendAc();
                break;
            case R.id.btn_submit:
                boundAlipay();
                break;
        }
    }

    /**
     * Holds the activity explicitly and reads its package-visible injected views directly.
     */
    static class MyTextChangeListener implements TextWatcher {
        final BoundAliPayActivity activity;

        MyTextChangeListener(BoundAliPayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String edtAlipay_str = activity.edtZhifubao.getText().toString().trim();
            String edtTel_str = activity.edtTel.getText().toString().trim();
            String edtAc_str = activity.edtAc.getText().toString().trim();

            // Example: account and phone filled but the code blank leaves submit greyed and
            // disabled; boundAlipay still checks each field itself before sending.
            if (StringUtils.isEmpty(edtAlipay_str) || StringUtils.isEmpty(edtTel_str) || StringUtils.isEmpty(edtAc_str)) {
                activity.btnSubmit.setBackgroundResource(R.drawable.shape_btn_bg_blue_non);
                activity.btnSubmit.setEnabled(false);
            } else {
                activity.btnSubmit.setBackgroundResource(R.drawable.shape_btn_bg_red);
                activity.btnSubmit.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
