/*
 * Sends the contact change for the DrvLxfsUpdate screen as function D031, once validateContact
 * passes. The body mixes typed fields with the userInfo row that LicenseVerifyCallback stored, so
 * that lookup must have succeeded first. A header carries the DRV_L id, the SMS code typed in
 * smsAuthView and the current user's SJHM. ChangeDriverInfoCallback shows the result.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;

class SubmitUpdateClickListener implements
		android.view.View.OnClickListener {
	final DrvLxfsUpdate update;

	SubmitUpdateClickListener(DrvLxfsUpdate drvLxfsUpdate) {
		this.update = drvLxfsUpdate;
	}

	public void onClick(View view) {
		if (!this.update.validateContact()) {
			return;
		}
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("ZDBH", AppUtils.getLocalIp());
		hashMap.put("YHDH", update.activity.currentUser.getYHDH());
		hashMap.put("SJLY", "04");
		hashMap.put("SFZMHM",
				update.activity.userInfo.get("SFZMHM"));
		// LXZS is the label ("安徽省", the city and district) followed by the street text the user
		// typed.
		hashMap.put(
				"LXZS",
				update.activity.addressLabelView
								.getText().toString()
						+ update.activity.addressInput
								.getText().toString());
		hashMap.put("YZBM", update.activity.postcodeInput
				.getText().toString());
		// An empty mobile field sends the SJHM on record. Otherwise the value held in
		// update.mobileNumber is sent, not the field's text.
		if (update.activity.mobileInput.getText().toString()
				.isEmpty()) {
			hashMap.put(
					"SJHM",
					update.activity.userInfo
							.get("SJHM"));
		} else {
			hashMap.put("SJHM", update.mobileNumber);
		}
		// YSJHM is always the SJHM on record. In the LXDH choice below, an empty LXDH or one with
		// fewer than six characters, such as "12345", is replaced by the SJHM put above; an LXDH
		// of six or more characters is sent as recorded.
		hashMap.put(
				"YSJHM",
				update.activity.userInfo
						.get("SJHM"));

		// fall back to the mobile number when no usable contact phone is on record
		if ((this.update.userInfo.get("LXDH").isEmpty())
				|| (this.update.userInfo
						.get("LXDH").length() < 6))
			hashMap.put("LXDH",
					(String) hashMap.get("SJHM"));
		else
			hashMap.put("LXDH",
					update.userInfo.get("LXDH"));
		hashMap.put("DZYX", update.activity.emailInput
				.getText().toString());
		Gson gson = new Gson();
		ServiceObj serviceObj = new ServiceObj();
		String str = gson.toJson(hashMap);
		serviceObj.functionId = "D031";
		serviceObj.sendData = str;
		serviceObj.curFzjg = update.activity.branchArg;
		ServiceCall serviceCall = new ServiceCall(
				update.activity, serviceObj, 1);
		// These values travel in the call's header, not in the JSON body. The SMS code is read
		// from the view at the moment of the click.
		Header header = new Header();
		header.setGnid("DRV_L");
		header
				.setVerificationCode(update.activity.smsAuthView
						.getTxtDxyzm().getText().toString());
		header.setSjhm(update.activity.currentUser.getSJHM());
		serviceCall.setHeader(header);
		serviceCall.setCallback(new ChangeDriverInfoCallback(update));
		serviceCall.start();
	}
}
