/*
 * Captures the generic type of a list of String-to-Object maps for Gson through TypeToken
 * subclassing, holding the VehicleQueryCallback that creates it.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 类别描述：Gson解析返回信息类型
 */
class VehicleRowsTypeToken extends TypeToken<List<Map<String, Object>>> {
	final VehicleQueryCallback owner;

	VehicleRowsTypeToken(VehicleQueryCallback argOwner) {
		owner = argOwner;
	}
}
