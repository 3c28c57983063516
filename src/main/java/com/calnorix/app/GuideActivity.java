/*
 * On any click, marks the guide as seen in "first_pref" and closes, returning to the screen below.
 */
package com.calnorix.app;

import android.view.View;

/**
 * 旧版主页面首次启动的引导页：翻到最后一页点"立即体验"，记下已看过后回到旧版主页面
 */
public class GuideActivity extends com.calnorix.app.ui.main.GuideActivity {

	@Override
	public void onClick(View v) {
		getSharedPreferences("first_pref", MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		finish();
	}
}
