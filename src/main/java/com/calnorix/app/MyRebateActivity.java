/*
 * Menu screen with a back button and two entries, rebate orders and browse history. Each entry
 * opens its screen only when AppUtils reports a logged-in user; otherwise it asks the main
 * activity to show login.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.view.AppContext;
import com.app.util.AppUtils;

public class MyRebateActivity extends Activity {

	Button backButton;

	/**
	 * Login is checked on every tap, so a user who logs in elsewhere can open the order list on
	 * the next tap without reopening this screen.
	 */
	final void openRebateOrder() {
		if (AppUtils.isLoggedIn()) {
			Intent intent = new Intent(this, RebateorderActivity.class);
			startActivity(intent);
		} else {
			((MainActivity) AppContext.mainActivity).gotoLogin();
		}
	}

	/**
	 * Same login rule as the rebate orders entry, leading to the browse history list.
	 */
	final void openBrowseHistory() {
		if (AppUtils.isLoggedIn()) {
			Intent intent = new Intent(this, BrowsehistoryActivity.class);
			startActivity(intent);
		} else {
			((MainActivity) AppContext.mainActivity).gotoLogin();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.myrebate);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new RebateBackClickListener(this));

		// Both entries are whole rows, so a tap anywhere on a row triggers its listener.
		RelativeLayout btnRebateOrder = (RelativeLayout) findViewById(R.id.btnRebateOrder);
		btnRebateOrder.setOnClickListener(new RebateOrderClickListener(this));

		RelativeLayout btnBrowseHistory = (RelativeLayout) findViewById(R.id.btnBrowseHistory);
		btnBrowseHistory.setOnClickListener(new BrowseHistoryClickListener(this));

	}

	static class RebateBackClickListener implements View.OnClickListener {
		private final MyRebateActivity host;

		RebateBackClickListener(MyRebateActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.finish();
		}
	}

	static class RebateOrderClickListener implements View.OnClickListener {
		private final MyRebateActivity host;

		RebateOrderClickListener(MyRebateActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.openRebateOrder();
		}
	}

	static class BrowseHistoryClickListener implements View.OnClickListener {
		private final MyRebateActivity host;

		BrowseHistoryClickListener(MyRebateActivity host) {
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			host.openBrowseHistory();
		}
	}
}
