/*
 * Gson type token for a list of string-to-object maps. It holds the paged query callback that
 * creates it.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class PageRowTypeToken extends TypeToken<List<Map<String, Object>>> {
	
	final PagedQueryCallback callback;
	
	PageRowTypeToken(PagedQueryCallback callback) {
		this.callback = callback;
	}
}
