/*
 * Formats the current time or unix-second strings with China-locale patterns, building a new
 * SimpleDateFormat on each call.
 */
package cn.fenbevan.bjqdb.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateTimeUtil {

	/** 当前时间，如 2026-12-16 08:30 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/** unix秒数转为 yyyy-MM-dd HH:mm:ss */
	public static String getUnixLongDate(String seconds) {
		return format("yyyy-MM-dd HH:mm:ss", seconds);
	}

	/** unix秒数转为 yyyy-MM-dd */
	public static String getUnixDate(String seconds) {
		return format("yyyy-MM-dd", seconds);
	}

	private static String format(String pattern, String seconds) {
		// Seconds are multiplied by 1000 because Date takes milliseconds. A null or non-numeric
		// string makes Long.parseLong throw NumberFormatException, and the default time zone
		// decides the hour shown.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
	}
}
