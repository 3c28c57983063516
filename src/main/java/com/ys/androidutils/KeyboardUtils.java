/*
 * Shows or hides the soft keyboard for a view and scrolls a ScrollView to its end.
 */
package com.ys.androidutils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

public class KeyboardUtils {

	public static void hideKeyboard(View view, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view supplies the window token, so it must be attached to a window.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showKeyboard(View view, Context context) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 滚到底部（键盘弹出后让输入框可见）
	 */
	public static void scrollToBottom(final ScrollView scrollView) {
		// Posting runs the scroll after pending layout, so the new content height is known.
		scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
	}
}
