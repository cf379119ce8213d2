/*
 * Gson TypeToken subclass for List<Map<String, Object>>, keeping a reference to the
 * AddressLoadCallback that creates it.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class AddressRowsTypeToken extends TypeToken<List<Map<String, Object>>> {
    final AddressLoadCallback owner;

    AddressRowsTypeToken(AddressLoadCallback owner) {
        this.owner = owner;
    }
}
