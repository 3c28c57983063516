/*
 * Registers each created activity as AppContext.context and requires subclasses to supply a
 * client, an authorize listener and showPage. gotoTaskList restarts the activity's own class with
 * CLEAR_TOP and SINGLE_TOP. An existing instance then has the activities above it closed and
 * receives "page" 2 in onNewIntent, which passes it to showPage.
 */
package com.calnorix.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.view.AppContext;
import com.taobao.top.android.TopAndroidClient;
import com.taobao.top.android.auth.AuthorizeListener;

/**
 * 旧版主页面的基类：登记为当前页面，提供淘宝授权和回到任务列表
 */
public abstract class BaseActivity extends FragmentActivity {

	protected abstract TopAndroidClient getTopClient();

	protected abstract AuthorizeListener getAuthorizeListener();

	public abstract void showPage(int pageIndex);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.context = this;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.hasExtra("page")) {
			showPage(intent.getIntExtra("page", 0));
		}
	}

	/**
	 * 关掉上面的页面，回到任务列表
	 */
	public void gotoTaskList() {
		Intent intent = new Intent(this, getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Index 2 is the position MainPagerAdapter gives the "task" list.
		intent.putExtra("page", 2);
		startActivity(intent);
	}
}
