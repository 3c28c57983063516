/*
 * Shows the signed-in user's name, qubi and balance, and opens one activity per entry button.
 * ENTRIES and PAGES are parallel arrays: the button at index i opens the activity at index i.
 * onCreateView wires the buttons and calls reloadAccount. That method fetches the user on a worker
 * thread and posts the text updates through handler, so the views are only touched on the
 * handler's thread.
 */
package com.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.util.AppUtils;
import com.app.util.NotLoggedInException;
import com.app.view.AppContext;
import com.calnorix.app.ContactActivity;
import com.calnorix.app.MainActivity;
import com.calnorix.app.MyAccountActivity;
import com.calnorix.app.MyRebateActivity;
import com.calnorix.app.R;
import com.calnorix.app.RebateGuideActivity;
import com.calnorix.app.RewardDetailsActivity;
import com.calnorix.app.ShoppingcartActivity;

import org.json.JSONObject;

/**
 * 帐号页：用户的趣币和集分宝，以及帐户、返利、奖励、指南、客服和购物车入口
 */
public class AccountFragment extends Fragment implements View.OnClickListener {
    /**
     * Must keep the same length and order as PAGES, or a click opens the wrong screen or indexes
     * past the end of PAGES.
     */
    private static final int[] ENTRIES = {R.id.btnMyAccount, R.id.btnMyRebate, R.id.btnRewardDetails, R.id.btnRebateGuide,
            R.id.btnContact, R.id.btnCart};
    private static final Class<?>[] PAGES = {MyAccountActivity.class, MyRebateActivity.class, RewardDetailsActivity.class,
            RebateGuideActivity.class, ContactActivity.class, ShoppingcartActivity.class};
    private final Handler handler = new Handler();
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.legacy_account, container, false);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        reloadAccount();
        return view;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ENTRIES.length; i++) {
            if (v.getId() == ENTRIES[i]) {
                startActivity(new Intent(getActivity(), PAGES[i]));
            }
        }
    }

    /**
     * 重新读取用户信息；登录失效时去登录
     */
    public void reloadAccount() {
        // Returns before onCreateView has run (view is null) or when no auth token is stored, so
        // no request goes out without a token.
        if (view == null || !AppUtils.isLoggedIn()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is a blocking call. loadUser also saves the returned user; on a 401 it
                    // clears the saved session before rethrowing.
                    final JSONObject user = AppUtils.loadUser(view.getContext());
                    // Missing fields fall back to "" and 0. A reply with qubi 120 and no balance
                    // shows "趣币：120" and "集分宝：0".
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) view.findViewById(R.id.tvName)).setText(user.optString("liqu_name"));
                            ((TextView) view.findViewById(R.id.tvQubi)).setText("趣币：" + user.optInt("qubi"));
                            ((TextView) view.findViewById(R.id.tvBalance)).setText("集分宝：" + user.optInt("balance"));
                        }
                    });
                } catch (NotLoggedInException e) {
                    ((MainActivity) AppContext.mainActivity).gotoLogin();
                } catch (Exception e) {
                    // Network and parse failures are only logged, and the labels keep their
                    // previous text.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
