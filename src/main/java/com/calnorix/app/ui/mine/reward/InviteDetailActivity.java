/*
 * Shows a titled screen with a tab strip above a two-page pager of invite lists. onPreInject sets
 * the layout that the injected fields refer to, and init then sets the title, the pager adapter
 * and the tabs.
 */
package com.calnorix.app.ui.mine.reward;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.calnorix.app.R;
import com.calnorix.app.ui.BaseFragmentActivity;

/**
 *         邀请明细界面
 */

public class InviteDetailActivity extends BaseFragmentActivity{
	@InjectView(2131689596)
	ViewPager viewpager;
	@InjectView(2131689689)
	PagerSlidingTabStrip tabs;
	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	private InviteDetailActivity$MyFragmentAdapter fragmentAdapter;
	
	@Override
	protected void onPreInject() {
		super.setContentView(R.layout.activity_invite_detail);
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.invite_detail);
		fragmentAdapter = new InviteDetailActivity$MyFragmentAdapter(this);
		viewpager.setAdapter(fragmentAdapter);
		// The strip takes its tab count and titles from the pager's adapter, so the adapter has to
		// be set first.
		tabs.setViewPager(viewpager);
		// The limit equals the page count (2), so both pages stay alive once they are created.
		viewpager.setOffscreenPageLimit(fragmentAdapter.getCount());
	}
	
	@OnClick({ R.id.ibtn_previous})
	protected void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			close();
			break;

		default:
			break;
		}
	}
}
