/*
 * Three names for the same conversion, each delegating to ScreenUtils: 8dp at density 2.0 gives 16
 * px.
 */
package com.ys.androidutils;

import android.content.Context;

/**
 * dp 转 px，同 ScreenUtils.dp2px
 */
public class DensityUtils {

	public static int dip2px(Context context, float dp) {
		return ScreenUtils.dp2px(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return ScreenUtils.dp2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return ScreenUtils.dp2px(context, dp);
	}
}
