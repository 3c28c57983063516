/*
 * fastjson wrappers: objects parse through JsonHelper, lists parse as arrays of one class, and any
 * object serializes to JSON text.
 */
package org.yx.android.httpframework;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class JsonUtils {

	public static <T> T parseObject(String json, TypeReference<T> type) {
		return JsonHelper.parse(json, type);
	}

	public static <T> List<T> parseList(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}

	public static String toJsonString(Object object) {
		return JSON.toJSONString(object);
	}
}
