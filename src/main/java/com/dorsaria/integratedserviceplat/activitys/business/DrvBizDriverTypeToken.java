/*
 * Gson TypeToken subclass for List<Map<String, Object>>, keeping a reference to the
 * DrvBizQueryCallback that creates it.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class DrvBizDriverTypeToken extends TypeToken<List<Map<String, Object>>> {
    final DrvBizQueryCallback owner;

    DrvBizDriverTypeToken(DrvBizQueryCallback owner) {
        this.owner = owner;
    }
}
