/*
 * Subclasses Gson's TypeToken so getType returns the generic List<Map<String, Object>> type at
 * runtime.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class VehicleListTypeToken extends TypeToken<List<Map<String, Object>>> {
  final BusinessVehicleCallback callback;

  VehicleListTypeToken(BusinessVehicleCallback callback) {
    this.callback = callback;
  }
}
