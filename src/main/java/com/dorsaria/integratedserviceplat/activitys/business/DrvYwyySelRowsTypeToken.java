/*
 * Gson reads the generic type from this subclass's superclass at run time, so a fromJson call
 * given this token returns a List of Maps rather than raw types.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * TypeToken capturing List<Map<String, Object>>, holding the handler that created it.
 */
class DrvYwyySelRowsTypeToken extends TypeToken<List<Map<String, Object>>> {
    final LoadResponseHandler owner;

    DrvYwyySelRowsTypeToken(final LoadResponseHandler owner) {
        this.owner = owner;
    }
}
