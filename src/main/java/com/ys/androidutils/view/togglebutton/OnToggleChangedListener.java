/*
 * Callback that ToggleButton fires after a click flips it, given the new state.
 */
package com.ys.androidutils.view.togglebutton;

/**
 * 开关被点击切换时回调
 */
public interface OnToggleChangedListener {
	void onToggle(boolean on);
}
