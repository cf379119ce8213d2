/*
 * Starts driver verification: once validateInput passes, it sends reservedText2 as SFZMHM under
 * function D010 to the office in reservedText, and VerifyCallback handles the reply.
 * DriverChoiceClick sets reservedText2, and reservedText is set either by DriverChoiceClick or by
 * BindDriverCallback.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class VerifyClick implements View.OnClickListener {
	final VioChuLi vioChuLi;

	VerifyClick(VioChuLi vioChuLi) {
		this.vioChuLi = vioChuLi;
	}

	@Override
	public void onClick(View v) {
		if (vioChuLi.validateInput()) {
			Gson gson = new Gson();
			ServiceObj serviceObj = new ServiceObj();
			Map<String, String> params = new HashMap<String, String>();
			params.put("SFZMHM", vioChuLi.reservedText2);
			String json = gson.toJson(params);

			serviceObj.functionId = "D010";
			serviceObj.sendData = json;
			serviceObj.curFzjg = vioChuLi.reservedText;

			ServiceCall call = new ServiceCall(vioChuLi.activity, serviceObj,
					2);
			call.setCallback(new VerifyCallback(vioChuLi));
			call.start();
		}
	}
}
