/*
 * Checks the format first, then the birth date, then, for 18-character numbers only, the check
 * character from a weighted digit sum.
 */
package com.dorsaria.integratedserviceplat.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验: 15 digits, or 17 digits and a check character (0-9 or X), with a real
 * birth date that is not in the future.
 */
public class IdCardValidator {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * @throws ParseException when the birth date part is not a date
	 */
	public boolean validate(String idCard) throws ParseException {
		// null is treated as empty, which matches neither pattern and gives false; upper-casing
		// lets a lower-case x pass.
		String id = idCard == null ? "" : idCard.trim().toUpperCase(Locale.ROOT);
		String birth;
		if (id.matches("\\d{15}")) {
			// A 15-digit number keeps a yyMMdd birth date at positions 6 to 11, read as 19yy.
			birth = "19" + id.substring(6, 12);
		} else if (id.matches("\\d{17}[0-9X]")) {
			birth = id.substring(6, 14);
		} else {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Strict parsing makes a date such as 19990230 throw instead of rolling over into March.
		format.setLenient(false);
		Date birthDate = format.parse(birth);
		if (birthDate.after(new Date())) {
			return false;
		}
		if (id.length() == 15) {
			return true;
		}
		// Weighted sum of the first 17 digits; sum % 11 picks the expected character from
		// CHECK_CODES, so a remainder of 2 expects X.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
	}
}
