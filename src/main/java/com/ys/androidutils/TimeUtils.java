/*
 * Formats and measures times in milliseconds. Fixed patterns use the CHINA locale, countdown texts
 * are built by integer division with the unit constants, and today's bounds are taken in the
 * default time zone, which isToday compares against.
 */
package com.ys.androidutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	private static final long SECOND = 1000, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

	public static String formatDate(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/**
	 * 解析 yyyy-MM-dd HH:mm:ss，失败返回 null
	 */
	public static Date parseDate(String str) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str);
		} catch (ParseException | NullPointerException e) {
			return null;
		}
	}

	/** HH:mm */
	public static String formatHourMinute(long time) {
		return formatDate(time, "HH:mm");
	}

	/** 倒计时：剩X小时X分 */
	public static String formatDurationHours(long ms) {
		// Hours are not capped at a day: 26 h 30 min gives 剩26小时30分.
		return "剩" + ms / HOUR + "小时" + ms % HOUR / MINUTE + "分";
	}

	/** 倒计时：剩X分钟 */
	public static String formatDurationMinutes(long ms) {
		return "剩" + ms / MINUTE + "分钟";
	}

	/** 倒计时：X天XX:XX:XX */
	public static String formatDurationFull(long ms) {
		// Days appear only from 24 hours on: 90061000 ms gives 1天01:01:01, while 3599000 gives
		// 00:59:59.
		return (ms >= DAY ? ms / DAY + "天" : "")
				+ String.format(Locale.CHINA, "%02d:%02d:%02d", ms % DAY / HOUR, ms % HOUR / MINUTE, ms % MINUTE / SECOND);
	}

	/** 毫秒数折合的整天数 */
	public static int daysBetween(long ms) {
		return (int) (ms / DAY);
	}

	/** 今天 0 点 */
	public static long getTodayStart() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** 今天最后一毫秒 */
	public static long getTodayEnd() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(getTodayStart());
		// Adding a calendar day rather than 24 hours keeps the end correct on days that gain or
		// lose an hour for daylight saving.
		c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis() - 1;
	}

	public static boolean isToday(Long time) {
		return time != null && time >= getTodayStart() && time <= getTodayEnd();
	}
}
