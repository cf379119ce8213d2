/*
 * Gson TypeToken subclass for List<Map<String, Object>>, keeping a reference to the
 * YwBlddLoadCallback that creates it.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class YwBlddRowsTypeToken extends TypeToken<List<Map<String, Object>>> {
    final YwBlddLoadCallback owner;

    YwBlddRowsTypeToken(YwBlddLoadCallback owner) {
        this.owner = owner;
    }
}
