/*
 * Shows the reward menu screen with a title and five entries, each of which opens its own detail
 * or exchange screen.
 */
package com.calnorix.app.ui.mine.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.mine.QubiExangeActivity;

/**
 *         我的奖励
 */
public class MyRewardActivity extends BaseActivity{

	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	
	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_my_reward);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.my_reward);
	}
	
	/**
	 * One handler serves all six registered ids. The switch chooses the action by the clicked
	 * view's id, and an id with no case does nothing.
	 */
	@OnClick({R.id.ibtn_previous,R.id.rl_item0,R.id.rl_item1,R.id.rl_item2,R.id.rl_item3,R.id.rl_item4})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.btnBack:
			close();
			break;
		case R.id.rl_item0:
			startActivity(new Intent(this, QuBiDetailActivity.class));
			break;
		case R.id.rl_item1:
			startActivity(new Intent(this, TaskDetailActivity.class));
			break;
		case R.id.rl_item2:
			// The third entry opens the two-tab invite detail screen.
			startActivity(new Intent(this, InviteDetailActivity.class));
			break;
		case R.id.rl_item3:
			startActivity(new Intent(this, FuDaiDetailActivity.class));
			break;
		case R.id.rl_item4:
			startActivity(new Intent(this, QubiExangeActivity.class));
			break;
		default:
			break;
		}
	}
}
