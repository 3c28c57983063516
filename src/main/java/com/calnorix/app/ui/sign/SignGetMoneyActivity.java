/*
 * Shows a screen with a title and a set of entries, each of which opens another activity or a web
 * page. init fills in the title and hides the llZjfb entry when the app has no URL for it. The
 * click handler then routes by view id to the matching screen.
 */
package com.calnorix.app.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.ys.androidutils.StringUtils;

public class SignGetMoneyActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_zjfb)
    LinearLayout llZjfb;

    private String zjfbUrl;

    /**
     * The layout must be set before views are bound, because binding looks up each required view
     * in it.
     */
    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_sign_get_money);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_sign_get_money);
        zjfbUrl = LQApplication.getMjbUrl();
        // Hiding the entry when the URL is empty keeps the ll_zjfb click case from opening a page
        // that has no address.
        if (StringUtils.isEmpty(zjfbUrl)) {
            llZjfb.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ib_close, R.id.btn_login, R.id.ll_sign, R.id.ll_invite, R.id.ll_zjfb, R.id.ll_newbie})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                close();
                break;
            case R.id.btn_login:
                startActivity(new Intent(this, ShakeSignActivity.class));
                break;
            case R.id.ll_sign:
                startActivity(new Intent(this, TaskLvActivity.class));
                break;
            case R.id.ll_invite:
                // The invite page receives the current auth token as a query parameter, so a token
                // abc gives inviteRuleUrl?authToken=abc.
                UIHelper.showH5(this, UrlConstants.inviteRuleUrl + "?authToken=" + LQApplication.getAuthToken());
                break;
            case R.id.ll_zjfb:
                UIHelper.showH5(this, zjfbUrl);
                break;
            case R.id.ll_newbie:
                startActivity(new Intent(this, AnswerListActivity.class));
                break;
        }
    }
}
