/*
 * Keeps one random id in preferences under device_id and returns it.
 */
package com.ys.androidutils;

import android.content.Context;

import java.util.UUID;

public class DeviceUtils {

	/**
	 * 设备标识：首次调用时生成并保存，同一安装内不变
	 */
	public static synchronized String getDeviceId(Context context) {
		String id = (String) SharedPrefsUtils.getValue(context, "device_id", "");
		if (StringUtils.isEmpty(id)) {
			// 32 hex characters; the method is synchronized, so concurrent first calls share one
			// id.
			id = UUID.randomUUID().toString().replace("-", "");
			SharedPrefsUtils.putValue(context, "device_id", id);
		}
		return id;
	}
}
