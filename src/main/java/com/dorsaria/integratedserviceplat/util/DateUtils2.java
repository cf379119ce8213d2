package com.dorsaria.integratedserviceplat.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting with a pattern per call. A value that doesn't fit its pattern
 * parses to null and formats as it came.
 */
public class DateUtils2 {

	public static Date parse(String date, String pattern) {
		if (date == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date parseDate(String date, String pattern) {
		return parse(date, pattern);
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String formatDate(String date, String fromPattern, String toPattern) {
		Date parsed = parse(date, fromPattern);
		return parsed == null ? date : formatDate(parsed, toPattern);
	}

	public static String convertDateFormat(String date, String fromPattern, String toPattern) {
		return formatDate(date, fromPattern, toPattern);
	}

	/**
	 * The day of a yyyy-MM-dd HH:mm:ss value, as yyyy-MM-dd.
	 */
	public static String formatDate(String date) {
		return formatDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
	}

	public static String getCurrentDate() {
		return formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
	}
}
