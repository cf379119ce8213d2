/*
 * Gson type token capturing Map<String, String> for parsing the background reply; it keeps its
 * creating runnable.
 */
package com.dorsaria.integratedserviceplat.pay;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ResultMapTypeToken extends TypeToken<Map<String, String>> {
	final PayResultRunnable parent;

	ResultMapTypeToken(PayResultRunnable parent) {
		this.parent = parent;
	}
}
