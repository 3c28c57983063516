/*
 * Static Android helpers for string checks, turning a Drawable into PNG bytes, and reading the
 * version, manifest meta-data, network type, OS release and running services through the given
 * Context. Every meta-data reader goes through one private lookup that returns null when the
 * package is missing, so each caller applies its own empty or false default. The compiled e-mail
 * pattern is the only state kept.
 */
package com.ys.androidutils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

public class StringUtils {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	/**
	 * Drawable 转 PNG 字节（分享缩略图）
	 */
	public static byte[] drawableToBytes(Drawable drawable) {
		Bitmap bitmap;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			// A non-bitmap drawable is rendered onto a new canvas at its intrinsic size, clamped
			// to at least 1x1 because a drawable without a size reports -1 and createBitmap
			// rejects zero or negative sizes.
			bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
					Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * 版本名 versionName
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	private static Bundle getMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data, so callers treat that the
			// same as a missing package.
			return info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 渠道：manifest 中 meta-data UMENG_CHANNEL
	 */
	public static String getChannel(Context context) {
		Bundle meta = getMetaData(context);
		// get rather than getString, because a numeric channel value in the manifest is stored as
		// an Integer, and toString still yields its text.
		Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
		return channel == null ? "" : channel.toString();
	}

	/**
	 * manifest 中布尔型 meta-data，没有时为 false
	 */
	public static boolean getBoolean(Context context, String key) {
		Bundle meta = getMetaData(context);
		return meta != null && meta.getBoolean(key, false);
	}

	public static boolean isConfigEnabled(Context context, String key) {
		return getBoolean(context, key);
	}

	public static boolean isFlagSet(Context context, String key) {
		return getBoolean(context, key);
	}

	public static boolean readFlag(Context context, String key) {
		return getBoolean(context, key);
	}

	/**
	 * 网络类型：wifi / mobile / none
	 */
	public static String getNetType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network and a network that is not yet connected both count as none; any
		// connected type other than Wi-Fi reports mobile.
		if (info == null || !info.isConnected())
			return "none";
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className))
				return true;
		}
		return false;
	}
}
