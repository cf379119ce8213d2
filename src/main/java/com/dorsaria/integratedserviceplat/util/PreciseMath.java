package com.dorsaria.integratedserviceplat.util;

import java.math.BigDecimal;

/**
 * Operands pass through Double.toString, so BigDecimal works on the short decimal form:
 * multiply2(0.1, 3) returns 0.3, not 0.30000000000000004.
 */
public class PreciseMath {
	/**
	 * 提供（相对）精确的加法运算
	 * 
	 * @param splitString
	 *            加数
	 * @param offset
	 *            被加数
	 * @return 两个参数的和
	 */
	public static double add2(double splitString, double offset) {
		BigDecimal b1 = new BigDecimal(Double.toString(splitString));
		BigDecimal b2 = new BigDecimal(Double.toString(offset));
		return b1.add(b2).doubleValue();
	}

	/**
	 * 提供（相对）精确的乘法运算
	 * 
	 * @param splitString
	 *            被乘数
	 * @param offset
	 *            乘数
	 * @return 两个参数的积
	 */
	public static double multiply2(double splitString, double offset) {
		BigDecimal b1 = new BigDecimal(Double.toString(splitString));
		BigDecimal b2 = new BigDecimal(Double.toString(offset));
		return b1.multiply(b2).doubleValue();
	}
}
