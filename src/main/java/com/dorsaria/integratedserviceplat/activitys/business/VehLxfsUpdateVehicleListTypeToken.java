/*
 * Gson type token that captures List<Map<String, Object>> in a subclass, so Gson can read that
 * generic shape; holder only keeps the LoadVehicleCallback it was given.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class VehLxfsUpdateVehicleListTypeToken extends TypeToken<List<Map<String, Object>>> {

    final LoadVehicleCallback holder;

    VehLxfsUpdateVehicleListTypeToken(LoadVehicleCallback holder) {
        this.holder = holder;
    }
}
