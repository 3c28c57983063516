/*
 * Lets the signed-in user withdraw their balance, confirmed by a code sent to their phone. init
 * reads the cached user and fills in the balance, the masked account and phone, and the tips.
 * sendAc requests a code and, on success, locks its button for a 60-second countdown. convertMoney
 * submits the withdrawal; onConvertMoney either zeroes the local balance and closes, or shows a
 * dialog whose left button resubmits with isContinue true. The reply handlers are named by string
 * in getHttpResponseHandler, so renaming them means changing those strings too.
 */
package com.calnorix.app.ui.mine.myaccount;

import java.net.HttpURLConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.ConvertMoneyState;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.DialogBuilder.DialogBuilderListener;
import com.ys.androidutils.FormatUtils;
import com.ys.androidutils.KeyboardUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;
import com.ys.androidutils.view.dialog.DialogAnimation;

public class ConvertMoneyActivity extends BaseActivity {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tvJfb)
    TextView tvJfb;
    @InjectView(R.id.tvRmb)
    TextView tvRmb;

    @InjectView(R.id.tvZhifubao)
    TextView tvZhifubao;
    @InjectView(R.id.tvTel)
    TextView tvTel;

    @InjectView(R.id.edtAc)
    ClearEditText edtAc;
    @InjectView(R.id.btnSendAc)
    Button btnSendAc;

    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    @InjectView(R.id.tvTip1)
    TextView tvTip1;
    @InjectView(R.id.tvTip2)
    TextView tvTip2;

    @InjectView(R.id.sc)
    ScrollView sc;

    /**
     * Created lazily by startCountDown, reused by later sends and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private MyTextChangeListener myTextChangeListener;

    /**
     * Fetched once in init; refreshInfo fills nothing while it is null, and onConvertMoney updates
     * and saves it.
     */
    private User user;

    @Override
    protected void onPreInject() {
        // Sets the layout that the @InjectView fields are found in.
        setContentView(R.layout.activity_convert_money);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(R.string.token_convert);
        // The watcher is attached to edtAc only, so typing in the code field is what toggles
        // btnSubmit.
        myTextChangeListener = new MyTextChangeListener(this);
        edtAc.addTextChangedListener(myTextChangeListener);
        user = LQApplication.getUser();
        refreshInfo();
    }

    private void refreshInfo() {
        if (user != null) {
            tvJfb.setText(user.getBalance() + "集分宝");
            // Balance is in hundredths; multiplying by 1.0 forces floating division, so 250 shows
            // "(值2.5元)" rather than the truncated 2.
            double money = user.getBalance() * 1.0 / 100;
            tvRmb.setText("(值" + money + "元)");
            // The masked texts are what convertMoney and sendAc later check for emptiness, not the
            // raw account and phone.
            tvZhifubao.setText(FormatUtils.maskPhoneOrEmail(user.getAlipay()));
            tvTel.setText(FormatUtils.maskPhoneOrEmail(user.getMobile()));

            String s;
            int gradeBalance = user.getGradeBalacne();
            // For a grade balance of 500 this builds "500集分宝(5.0元)", which fills the placeholder
            // in convert_money_tip1.
            s = gradeBalance + "集分宝(" + (gradeBalance * 1.0 / 100) + "元)";
            tvTip1.setText(Html.fromHtml(String.format(getString(R.string.convert_money_tip1), s)));
            // Any exception while setting the next-grade tip hides tvTip2 rather than leaving it
            // shown.
            try {
                tvTip2.setVisibility(View.VISIBLE);
                tvTip2.setText(Html.fromHtml(user.getNextGradeTips()));
            } catch (Exception e) {
                tvTip2.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching btnSendAc after the activity is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.back, R.id.btnSendAc, R.id.btnSubmit, R.id.edtAc, R.id.tvTip1})
    public void onClick(View view) {
        // Ids matched by no case fall through and do nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                close();
                break;
            case R.id.btnSubmit:
                // A first submission passes false; only the dialog's left button sends true.
                convertMoney(false);
                break;
            case R.id.btnSendAc:
                sendAc();
                break;
            case R.id.edtAc:
                // Tapping the code field scrolls sc to its end.
                KeyboardUtils.scrollToBottom(sc);
                break;
            case R.id.tvTip1:
                UIHelper.showH5(this, UrlConstants.mzQaUrl);
                break;
        }
    }

    /**
     * 提现
     */
    final void convertMoney(boolean isContinue) {
        String zhifubao = tvZhifubao.getText().toString().trim();
        String tel = tvTel.getText().toString().trim();
        String ac = edtAc.getText().toString().trim();

        // Checks run in order; the first empty field shows its tip and nothing is sent.
        if (StringUtils.isEmpty(zhifubao)) {
            showTip(R.string.tip_zhifubao);
        } else if (StringUtils.isEmpty(tel)) {
            showTip(R.string.tip_tel);
        } else if (StringUtils.isEmpty(ac)) {
            showTip(R.string.tip_ac);
        } else {

            showLoadingDailog();
            // The reply arrives at onConvertMoney with the body and the HTTP status.
            UserApi.withdraw(this, user.getAuthToken(), isContinue, ac, getHttpResponseHandler(this, "onConvertMoney"));
        }
    }

    /**
     * 兑换
     */
    public void onConvertMoney(String responseJson, Integer responseStatus) {
        // The loading dialog is closed first, whatever the outcome.
        closeLoadingDialog();
        if (HttpURLConnection.HTTP_OK == responseStatus) {
            Result<ConvertMoneyState> rt = handleRequestSuccess(responseJson, new TypeReference<Result<ConvertMoneyState>>() {
            });
            if (Result.OK_CODE != rt.getCode()) {
                showTip(rt.getMsg());
                return;
            }

            ConvertMoneyState data = rt.getData();
            int status = data.getStatus();
            // Status 6 clears the whole local balance, saves and redisplays it, then closes.
            // Status 0 shows the shortfall, e.g. difference 3 and reward 500 give
            // "还差3元返利就能拿到500集分宝啦~…". Status 2 shows a fixed top-level dialog. Any other status
            // just shows statusDesc.
            if (6 == status) {

                user.setBalance(0);
                LQApplication.saveUser(user);
                refreshInfo();

                showTip(data.getStatusDesc());
                close();
            } else if (0 == status) {
                showDialogTip("还差" + data.getDifference() + "元返利就能拿到" + data.getReward() + "集分宝啦~不妨再多攒几日？", "继续提现", "我再等等");
            } else if (2 == status) {
                showDialogTip("您已达到最高级别\n可获得10000集分宝奖励~", "继续提现", "取消");
            } else {
                showTip(data.getStatusDesc());
            }

        } else {
            // On a non-200 status the raw response text is shown as the tip.
            showTip(responseJson);
        }
    }

    /**
     * 发送验证码
     */
    private void sendAc() {
        String zhifubao = tvZhifubao.getText().toString().trim();
        String tel = tvTel.getText().toString().trim();

        if (StringUtils.isEmpty(zhifubao)) {
            showTip(R.string.tip_zhifubao);
        } else if (StringUtils.isEmpty(tel)) {
            showTip(R.string.tip_tel);
        } else {
            showLoadingDailog();
            // The raw account from user is sent, not the masked text in tvZhifubao.
            UserApi.sendAlipayCode(this, user.getAuthToken(), user.getAlipay(), tel, 5, getHttpResponseHandler(this, "onSendAc"));
        }
    }

    /**
     * 发送验证码
     */
    public void onSendAc(String responseJson, Integer responseStatus) {
        closeLoadingDialog();
        if (HttpURLConnection.HTTP_OK == responseStatus) {
            Result<State> rt = handleRequestSuccess(responseJson, new TypeReference<Result<State>>() {
            });
            if (Result.OK_CODE == rt.getCode()) {
                State data = rt.getData();
                // Only status 1 locks the button and starts the countdown; other statuses show
                // statusDesc and leave the button usable.
                if (1 == data.getStatus()) {
                    showTip("验证码已发送，请注意查收");
                    // While locked the button uses selector_btn; onFinish restores
                    // selector_getcode2 and re-enables it.
                    btnSendAc.setBackgroundResource(R.drawable.selector_btn);
                    btnSendAc.setEnabled(false);
                    startCountDown();
                } else {
                    showTip(data.getStatusDesc());
                }
            } else {
                showTip(rt.getMsg());
            }
        } else {
            showTip(responseJson);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        if (null == countDownTimer) {
            // 60000 ms in total, ticking every 1000 ms; integer division shows whole seconds left,
            // so 59400 ms reads "59秒".
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnSendAc.setText("重新发送（" + millisUntilFinished / 1000 + "秒）");
                }

                @Override
                public void onFinish() {
                    btnSendAc.setBackgroundResource(R.drawable.selector_getcode2);
                    btnSendAc.setEnabled(true);
                    btnSendAc.setText("重新发送");
                }
            };
        }
        // Calling start on an existing timer restarts the full 60 seconds.
        countDownTimer.start();
    }

    public void showDialogTip(String s, String left, String right) {
        // The left button resubmits with isContinue true; the right button runs no code.
        DialogBuilder.showDialog(this, s, left, right, DialogAnimation.Fall, new DialogBuilderListener() {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                convertMoney(true);
            }
        });
    }

    /**
     * 手机号和验证码都填写后才允许提交
     */
    static class MyTextChangeListener implements TextWatcher {

        /**
         * Kept so the watcher can read tvTel and edtAc and toggle btnSubmit; as a static nested
         * class it captures no implicit outer reference.
         */
        final ConvertMoneyActivity activity;

        MyTextChangeListener(ConvertMoneyActivity act) {
            this.activity = act;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Both values are read again on each edit; tvTel holds the masked phone text.
            String phone = activity.tvTel.getText().toString().trim();
            String ac = activity.edtAc.getText().toString().trim();
            if (StringUtils.isEmpty(phone)
                    || StringUtils.isEmpty(ac)) {
                // Empty input disables submit with the selector_btn background; otherwise it is
                // enabled with selector_btn2.
                activity.btnSubmit.setBackgroundResource(R.drawable.selector_btn);
                activity.btnSubmit.setEnabled(false);
            } else {
                activity.btnSubmit.setBackgroundResource(R.drawable.selector_btn2);
                activity.btnSubmit.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
