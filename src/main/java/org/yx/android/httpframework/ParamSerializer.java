/*
 * Writes a list as JSON array text through JsonUtils, for use as one parameter.
 */
package org.yx.android.httpframework;

import java.util.List;

/**
 * 列表参数序列化为 JSON 数组字符串，如 [1,2]
 */
public class ParamSerializer {

	public static <T> String serialize(List<T> list) {
		return JsonUtils.toJsonString(list);
	}
}
