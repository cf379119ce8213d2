/*
 * Callback for a passed vehicle check; it receives the first vehicle row returned by the server.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import java.util.Map;

public interface VerifyResultListener {
	
	void onVerified(Map<String, String> data);

}
