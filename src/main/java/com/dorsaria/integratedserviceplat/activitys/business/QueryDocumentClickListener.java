/*
 * Starts the D010 lookup for the DrvLxfsUpdate screen once validateLicense returns true. The
 * request body is a JSON object holding only SFZMHM, taken from idNumberArg, and branchArg goes
 * along as curFzjg. LicenseVerifyCallback handles the reply. If validation fails, nothing is sent.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;

class QueryDocumentClickListener implements
		android.view.View.OnClickListener {
	final DrvLxfsUpdate update;

	QueryDocumentClickListener(DrvLxfsUpdate drvLxfsUpdate) {
		this.update = drvLxfsUpdate;
	}

	public void onClick(View view) {
		if (this.update.validateLicense()) {
			Gson gson = new Gson();
			ServiceObj serviceObj = new ServiceObj();
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("SFZMHM", update.activity.idNumberArg);
			String str = gson.toJson(hashMap);
			serviceObj.functionId = "D010";
			serviceObj.sendData = str;
			serviceObj.curFzjg = update.activity.branchArg;
			ServiceCall serviceCall = new ServiceCall(
					update.activity, serviceObj, 2);
			serviceCall.setCallback(new LicenseVerifyCallback(update));
			serviceCall.start();
		}
	}
}
