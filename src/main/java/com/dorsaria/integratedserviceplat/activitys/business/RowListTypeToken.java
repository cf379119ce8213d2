package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson type token for a list of string-to-object maps. It holds the callback that created it.
 */
class RowListTypeToken extends TypeToken<List<Map<String, Object>>> {
	
	final DriverBindCallback callback;
	
	RowListTypeToken(DriverBindCallback callback) {
		this.callback = callback;
	}
}
