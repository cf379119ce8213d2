/*
 * Holds one SOAP request's settings and callback state. start runs onStart on the calling thread,
 * then hands this object to a SoapCallThread. That thread fills in the operation and sends results
 * back through the ServiceHandler made in the constructor, so the callbacks run on the thread that
 * built this object.
 */
package com.dorsaria.integratedserviceplat;

import android.content.Context;
import android.os.Handler;

import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.ServiceObj;

import org.ksoap2.serialization.SoapObject;

public class ServiceCall {
	protected Context context;
	protected String tag="";
	/**
	 * These are defaults, used unless SoapCallThread overrides them for request types 1 and 2.
	 */
	String operationName = "QueryData";
	String queryDocName = "QueryDoc";
	String writeDocName = "WriteDoc";
	String propertyName = "QueryDoc";
	ServiceObj request;
	Header header;
	int requestType;
	protected SoapObject soapRequest = null;
	
	
	private final int startState = 1;
	private final int timeoutMs = 55000;
	private boolean succeeded = true;
	ServiceCallback callback = null;

	public Handler handler;
	public static final int dataMessage = 2;
	public static final int stopServiceMessage = -1;
	public static final int timeoutMessage = 1;
	public static final int doneMessage = 3;
	private SoapCallThread workerThread;
	
	public ServiceCall(Context context, ServiceObj request, int requestType) {
		this.handler = new ServiceHandler(this);
		this.context = context;
		this.request = request;
		this.requestType = requestType;
	}

	/**
	 * If onStart throws, onError gets the request and no thread is started.
	 */
	public void start() {
		try {
			if (callback != null)
			    callback.onStart();
		} catch (Exception e) {
			if (callback != null)
			    callback.onError(request, e);
			this.succeeded = false;
			return;
		}
		workerThread = new SoapCallThread(this);
		workerThread.setName(request.functionId);
		workerThread.start();
	}
	
	public void setCallback(ServiceCallback callback) {
		this.callback = callback;
	}
	
	public void setHeader(Header header) {
		this.header = header;
	}

}
