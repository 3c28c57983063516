/*
 * Delegates to JsonHelper.parse, so both give the same result for the same input.
 */
package org.yx.android.httpframework;

import com.alibaba.fastjson.TypeReference;

/**
 * 同 JsonHelper.parse
 */
public class JsonParser {

	public static <T> T parse(String json, TypeReference<T> type) {
		return JsonHelper.parse(json, type);
	}
}
