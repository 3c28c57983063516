/*
 * Shows the sign-in entry screen as a fragment with a hidden back button and a title. onCreateView
 * inflates the layout into rootView before handing over to the base class, and init adjusts the
 * header. onClick opens one of three screens depending on the clicked view: the shake sign-in
 * activity (only after the login check passes), TaskLvActivity, or the invite rule web page.
 */
package com.calnorix.app.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.common.WebShowActivity;

public class SignLoseZiehenFragment extends BaseFragment {
    @InjectView(R.id.btn_left)
    ImageButton btnBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, and the value returned is
        // whatever super.onCreateView gives back.
        rootView = inflater.inflate(R.layout.fragment_signziehen, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void init() {
        // INVISIBLE rather than GONE keeps the button's space in the header, so the title does not
        // shift.
        btnBack.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.str_task);
    }

    @OnClick({R.id.ll_shake, R.id.tv_task, R.id.tv_lose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.color.vbid_00c0:
                // LoseZiehenActivity opens only when isLogin returns true; the string is the
                // prompt passed to that check.
                if (isLogin("签到需要登录的哦~~~"))
                    startActivity(new Intent(getActivity(), LoseZiehenActivity.class));
                break;
            case R.color.vbid_0164:
                startActivity(new Intent(getActivity(), TaskLvActivity.class));
                break;
            case R.color.vbid_0165:
                Intent intent = new Intent(getActivity(), WebShowActivity.class);
                // The LQApplication.getAuthToken() value is passed to the page as its authToken query
                // parameter.
                intent.putExtra("url", UrlConstants.inviteRuleUrl + "?authToken=" + LQApplication.getAuthToken());
                startActivity(intent);
                break;
        }
    }
}
