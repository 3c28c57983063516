/*
 * Formats amounts and masks contact strings for display.
 */
package com.ys.androidutils;

import java.text.DecimalFormat;

public class FormatUtils {

	/**
	 * 金额：最多两位小数，去掉末尾的 0，如 12.50 -> 12.5
	 */
	public static String formatDouble(double value) {
		// The decimal separator follows the default locale; 7.0 prints as 7.
		return new DecimalFormat("0.##").format(value);
	}

	public static String formatFloat(float value) {
		return formatDouble(value);
	}

	/**
	 * 手机号或邮箱打码：138****5678，ab***@qq.com
	 */
	public static String maskPhoneOrEmail(String str) {
		if (StringUtils.isEmpty(str))
			return "";
		int at = str.indexOf('@');
		if (at > 0)
			return str.substring(0, Math.min(2, at)) + "***" + str.substring(at);
		if (str.length() >= 7)
			return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
		return str;
	}
}
