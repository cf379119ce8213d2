/*
 * Gson type token for a list of string-to-object maps; it holds the LxfsQueryCallback that creates
 * it.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class PageRowsTypeToken extends TypeToken<List<Map<String, Object>>> {
	final LxfsQueryCallback owner;

	PageRowsTypeToken(LxfsQueryCallback lxfsQueryCallback) {
		this.owner = lxfsQueryCallback;
	}
}
