package com.dorsaria.integratedserviceplat.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * 判断时间大小
	 * @param sysDate 第一个时间
	 * @param newDate 第二个时间
	 * @return 第一个时间早于第二个时间时为true，否则或解析失败时为false
	 */
	public static Boolean isBefore(String sysDate,String newDate) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe; both inputs must
		// follow yyyy-MM-dd HH:mm:ss.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date smtSysDate;
        try {
        	smtSysDate = simpleDateFormat.parse(sysDate);
			// Equal times give false, and so does an unparseable value in either argument.
			if(smtSysDate.before(simpleDateFormat.parse(newDate))){
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * date转换为yyyy-MM-dd HH:mm:ss格式
	 */
	public static String formatDate(Date datatime) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return simpleDateFormat.format(datatime);
	}

	/**
	 * Parsing and formatting with a pattern per call. A value that doesn't fit its pattern
	 * parses to null and formats as it came.
	 */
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
