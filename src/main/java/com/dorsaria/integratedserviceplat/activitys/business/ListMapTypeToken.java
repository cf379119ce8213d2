/*
 * Gson type token for List<Map<String, Object>>, whose getType() gives fromJson the generic type
 * it needs; holder is only stored.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ListMapTypeToken extends TypeToken<List<Map<String, Object>>> {
    final AddressCcCallback holder;

    ListMapTypeToken(AddressCcCallback holder) {
        this.holder=holder;
    }
}
