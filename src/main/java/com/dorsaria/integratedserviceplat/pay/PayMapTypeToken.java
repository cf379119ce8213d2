/*
 * Gson type token capturing Map<String, String>, so parsing yields string values; it also keeps
 * the creating activity.
 */
package com.dorsaria.integratedserviceplat.pay;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class PayMapTypeToken extends TypeToken<Map<String, String>> {
	final PayActivity activity;

	PayMapTypeToken(PayActivity activity) {
		this.activity = activity;
	}
}
