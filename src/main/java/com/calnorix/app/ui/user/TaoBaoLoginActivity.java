package com.calnorix.app.ui.user;

import android.content.Intent;
import android.os.Bundle;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.calnorix.app.ui.BaseActivity;

import java.net.URLEncoder;

/**
 * Taobao authorisation through Baichuan's login. A success returns RESULT_OK with the Taobao
 * "taobaoUserId" and the URL-encoded "nickname" that the callers decode; a failure shows the
 * message and returns without a result.
 */
public class TaoBaoLoginActivity extends BaseActivity {

    @Override
    protected void onPreInject() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showLoadingDailog();
        AlibcLogin.getInstance().showLogin(this, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                closeLoadingDialog();
                Session session = AlibcLogin.getInstance().getSession();
                Intent data = new Intent();
                data.putExtra("taobaoUserId", session.openId);
                data.putExtra("nickname", URLEncoder.encode(session.nick));
                setResult(RESULT_OK, data);
                close();
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoadingDialog();
                showTip(msg);
                close();
            }
        });
    }
}
