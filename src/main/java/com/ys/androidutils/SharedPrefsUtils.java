/*
 * All values live in one private preferences file, share_data. putValue and getValue pick the
 * typed call from the runtime type, and put and get only forward to them.
 */
package com.ys.androidutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，类型由值（或默认值）的类型决定
 */
public class SharedPrefsUtils {

	private static final String FILE_NAME = "share_data";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void putValue(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Any other type, such as Double, is stored as its toString text; null goes to
			// putString, which removes the key.
			editor.putString(key, value == null ? null : value.toString());
		}
		// apply updates memory at once and writes the file in the background.
		editor.apply();
	}

	public static Object getValue(Context context, String key, Object defaultValue) {
		SharedPreferences sp = getPrefs(context);
		if (defaultValue instanceof Boolean)
			return sp.getBoolean(key, (Boolean) defaultValue);
		if (defaultValue instanceof Integer)
			return sp.getInt(key, (Integer) defaultValue);
		if (defaultValue instanceof Long)
			return sp.getLong(key, (Long) defaultValue);
		if (defaultValue instanceof Float)
			return sp.getFloat(key, (Float) defaultValue);
		// The default's type must match the stored one: reading an int key with a String default
		// throws ClassCastException.
		return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
	}

	public static void put(Context context, String key, Object value) {
		putValue(context, key, value);
	}

	public static Object get(Context context, String key, Object defaultValue) {
		return getValue(context, key, defaultValue);
	}
}
