package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class VehicleListTypeToken2 extends TypeToken<List<Map<String, Object>>> {

    final LoadVehicleCallback holder;

    VehicleListTypeToken2(LoadVehicleCallback holder) {
        this.holder = holder;
    }
}
