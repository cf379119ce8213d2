/*
 * Callbacks that a ServiceCall delivers: onStart from start, and the other four through its
 * ServiceHandler messages.
 */
package com.dorsaria.integratedserviceplat;

import com.dorsaria.integratedserviceplat.model.ServiceObj;

public interface ServiceCallback {
	public abstract void onStart();

	public abstract void onResult(ServiceObj result);

	public abstract void onError(ServiceObj request, Exception ex);
	
	public abstract void onFinish(ServiceObj request);
	
	public abstract void onTimeout(ServiceObj request);
}
