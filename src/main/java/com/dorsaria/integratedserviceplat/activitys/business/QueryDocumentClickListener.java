package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Starts the archive number check for the licence.
 */
class QueryDocumentClickListener implements
		android.view.View.OnClickListener {
	final DrvLxfsUpdate update;

	QueryDocumentClickListener(DrvLxfsUpdate paramDrvLxfsUpdate) {
		this.update = paramDrvLxfsUpdate;
	}

	public void onClick(View paramView) {
		// No request is sent unless validateLicense returns true.
		if (this.update.validateLicense()) {
			Gson localGson = new Gson();
			ServiceObj localServiceObj = new ServiceObj();
			HashMap<String, Object> localHashMap = new HashMap<String, Object>();
			// The lookup is keyed by idNumberArg from the activity, not by the typed archive
			// number. LicenseVerifyCallback compares the archive number afterwards.
			localHashMap.put("SFZMHM", update.activity.idNumberArg);
			String str = localGson.toJson(localHashMap);
			localServiceObj.functionId = "D010";
			localServiceObj.sendData = str;
			localServiceObj.curFzjg = update.activity.branchArg;
			ServiceCall localServiceCall = new ServiceCall(
					update.activity, localServiceObj, 2);
			// The reply goes to LicenseVerifyCallback.
			localServiceCall.setCallback(new LicenseVerifyCallback(update));
			localServiceCall.start();
		}
	}
}
