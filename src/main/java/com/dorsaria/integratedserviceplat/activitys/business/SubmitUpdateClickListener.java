package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Builds and sends the D031 contact-change request.
 */
class SubmitUpdateClickListener implements
		android.view.View.OnClickListener {
	final DrvLxfsUpdate update;

	SubmitUpdateClickListener(DrvLxfsUpdate paramDrvLxfsUpdate) {
		this.update = paramDrvLxfsUpdate;
	}

	public void onClick(View paramView) {
		if (!this.update.validateContact()) {
			return;
		}
		HashMap<String, Object> localHashMap = new HashMap<String, Object>();
		// userInfo must already be set by a successful archive number check, because several
		// fields below are read from it.
		localHashMap.put("ZDBH", AppUtils.getLocalIp());
		localHashMap.put("YHDH", update.activity.currentUser.getYHDH());
		localHashMap.put("SJLY", "04");
		localHashMap.put("SFZMHM",
				update.activity.userInfo.get("SFZMHM"));
		// LXZS is the label ("安徽省", the city and district) followed by the street text the user
		// typed.
		localHashMap.put(
				"LXZS",
				update.activity.addressLabelView
								.getText().toString()
						+ update.activity.addressInput
								.getText().toString());
		localHashMap.put("YZBM", update.activity.postcodeInput
				.getText().toString());
		// An empty mobile field keeps the stored SJHM. Otherwise mobileNumber on update is sent,
		// not the field text.
		if (update.activity.mobileInput.getText().toString()
				.isEmpty()) {
			localHashMap.put(
					"SJHM",
					update.activity.userInfo
							.get("SJHM"));
		} else {
			localHashMap.put("SJHM", update.mobileNumber);
		}
		// YSJHM always carries the stored number, so the old and new numbers both go to the
		// server.
		localHashMap.put(
				"YSJHM",
				update.activity.userInfo
						.get("SJHM"));

		// fall back to the mobile number when no usable contact phone is on record
		if ((this.update.userInfo.get("LXDH").isEmpty())
				|| (this.update.userInfo
						.get("LXDH").length() < 6))
			localHashMap.put("LXDH",
					(String) localHashMap.get("SJHM"));
		else
			localHashMap.put("LXDH",
					update.userInfo.get("LXDH"));
		localHashMap.put("DZYX", update.activity.emailInput
				.getText().toString());
		Gson localGson = new Gson();
		ServiceObj localServiceObj = new ServiceObj();
		String str = localGson.toJson(localHashMap);
		localServiceObj.functionId = "D031";
		localServiceObj.sendData = str;
		localServiceObj.curFzjg = update.activity.branchArg;
		ServiceCall localServiceCall = new ServiceCall(
				update.activity, localServiceObj, 1);
		Header localHeader = new Header();
		localHeader.setGnid("DRV_L");
		// The SMS verification code travels in the header, not in the body.
		localHeader
				.setVerificationCode(update.activity.smsAuthView
						.getTxtDxyzm().getText().toString());
		// The header number is the account's SJHM, which can differ from the new number being
		// submitted.
		localHeader.setSjhm(update.activity.currentUser.getSJHM());
		localServiceCall.setHeader(localHeader);
		localServiceCall.setCallback(new ChangeDriverInfoCallback(update));
		localServiceCall.start();
	}
}
