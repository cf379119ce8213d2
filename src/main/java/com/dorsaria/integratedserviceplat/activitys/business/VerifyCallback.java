/*
 * Receives the matched driver record once verification passes both checks.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import java.util.Map;

public interface VerifyCallback {

    public void onVerified(Map<String ,String> driverRow);
    
}
