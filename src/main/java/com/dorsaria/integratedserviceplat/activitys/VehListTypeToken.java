/*
 * Subclassing TypeToken keeps the generic type List<Map<String, Object>> at runtime, and getType
 * returns it for Gson. The callback reference is only stored.
 */
package com.dorsaria.integratedserviceplat.activitys;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson 解析 List&lt;Map&lt;String, Object&gt;&gt; 用的类型标记
 */
class VehListTypeToken extends TypeToken<List<Map<String, Object>>> {

	final VehListLoadCallback callback;

	VehListTypeToken(VehListLoadCallback callback) {
		this.callback = callback;
	}
}
