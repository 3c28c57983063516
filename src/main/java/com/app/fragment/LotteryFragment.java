/*
 * Shows the user's qubi count, plus buttons that open the shake-lottery screen and the lottery
 * records screen. The count is not loaded in onCreateView; reloadLottery has to be called
 * afterwards. It fetches the user on a worker thread and posts the new text through handler.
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
import com.calnorix.app.LotterydetailsActivity;
import com.calnorix.app.LotteyActivity;
import com.calnorix.app.R;

import org.json.JSONObject;

/**
 * 抽奖页：用户的趣币，摇一摇抽奖和抽奖记录入口
 */
public class LotteryFragment extends Fragment {
    private final Handler handler = new Handler();
    private TextView qubiView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.legacy_lottery, container, false);
        qubiView = (TextView) view.findViewById(R.id.tvMyQubi);
        view.findViewById(R.id.btnShake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LotteyActivity.class));
            }
        });
        view.findViewById(R.id.btnLotteryRecords).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LotterydetailsActivity.class));
            }
        });
        return view;
    }

    /**
     * 重新读取用户的趣币
     */
    public void reloadLottery() {
        // qubiView is only set in onCreateView, so calls made before the view exists do nothing.
        if (qubiView == null) {
            return;
        }
        // There is no login check here. Without a valid token the reply is a 401, loadUser clears
        // the saved session, and the exception is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject user = AppUtils.loadUser(qubiView.getContext());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // optInt yields 0 when qubi is absent, which shows "我的趣币：0".
                            qubiView.setText("我的趣币：" + user.optInt("qubi"));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
