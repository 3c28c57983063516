/*
 * Parses JSON text through fastjson into the generic type that the TypeReference carries.
 */
package org.yx.android.httpframework;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * JSON 解析（fastjson）
 */
public class JsonHelper {

	public static <T> T parse(String json, TypeReference<T> type) {
		return JSON.parseObject(json, type);
	}
}
