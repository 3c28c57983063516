/*
 * Null-tolerant list helpers: a null list counts as size 0.
 */
package com.ys.androidutils;

import java.util.List;

public class ListUtils {

	public static int sizeOf(List<?> list) {
		return list == null ? 0 : list.size();
	}

	/**
	 * 越界或列表为 null 时返回 null
	 */
	public static <T> T getOrNull(List<T> list, int position) {
		// For size 3, positions 0 to 2 are read; -1 or 3 give null.
		return position >= 0 && position < sizeOf(list) ? list.get(position) : null;
	}

	public static boolean isEmptyList(List<?> list) {
		return sizeOf(list) == 0;
	}
}
