/*
 * Dispatches worker-thread messages for one ServiceCall to its callback on this handler's thread,
 * mapping each message code to one callback method.
 */
package com.dorsaria.integratedserviceplat;

import android.os.Handler;
import android.os.Message;

import com.dorsaria.integratedserviceplat.model.ServiceObj;

class ServiceHandler extends Handler {
	final ServiceCall call;

	ServiceHandler(ServiceCall call) {
		this.call = call;
	}

	@Override
	public void handleMessage(Message msg) {
		// Unknown codes are dropped, and every case does nothing when no callback is set.
		switch (msg.what) {
		case ServiceCall.dataMessage: {
			if (call.callback != null)
			    call.callback.onResult((ServiceObj) msg.obj);
			break;
		}
		case ServiceCall.stopServiceMessage:
			if (call.callback != null)
			    call.callback.onError(call.request, (Exception)msg.obj);
			break;
		case ServiceCall.doneMessage:
			if (call.callback != null)
			    call.callback.onFinish((ServiceObj) msg.obj);
			break;
		case ServiceCall.timeoutMessage:
			if (call.callback != null)
			    call.callback.onTimeout(call.request);
			break;
		}

	}
}
