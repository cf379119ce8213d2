/*
 * Checks a vehicle owner's entered details against the server record. The constructor copies the
 * hpzl, hphm, fdjh, sfzmhm, fzjg and sjhm entries from the parameter map. verify() shows a
 * blocking loading dialog and sends a V010 query for the plate. VehicleVerifyResponseCallback then
 * reads these package-visible fields, stores the returned row in vehicleRow, dismisses the dialog
 * and notifies the listener on a full match.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Context;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class VehicleVerifier {

	Context context;
	String hpzl;
	String hphm;
	String fzjg;
	String fdjh;
	String sfzmhm;
	String sjhm;

	Map<String, String> vehicleRow;
	LoadingDialog loadingDialog;
	MessageDialogHelper messageHelper;
	/**
	 * Optional; while null, a successful check only closes the loading dialog.
	 */
	VerifyResultListener listener=null;

	public VehicleVerifier(Context context, Map<String, String> param) {
		this.context = context;

		this.hpzl = param.get("hpzl");
		this.hphm = param.get("hphm");
		this.fdjh = param.get("fdjh");
		this.sfzmhm = param.get("sfzmhm");
		this.fzjg = param.get("fzjg");
		this.sjhm = param.get("sjhm");

		messageHelper = new MessageDialogHelper(context);
	}

	public void verify() {

		loadingDialog = new LoadingDialog(context);
		loadingDialog.setMessage("正在验证,请稍后...");
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		Gson gson = new Gson();
		ServiceObj so = new ServiceObj();
		// Only plate type and number go to the server; the other values are compared locally when
		// the reply arrives.
		Map<String, String> vehicleMap = new HashMap<String, String>();
		vehicleMap.put("HPZL", hpzl);
		vehicleMap.put("HPHM", hphm);

		String vehicleInfo = gson.toJson(vehicleMap);
		so.functionId = "V010";
		so.sendData = vehicleInfo;
		so.curFzjg = fzjg;

		ServiceCall vehicleFindCall = new ServiceCall(context, so, 2);
		vehicleFindCall.setCallback(new VehicleVerifyResponseCallback(this));
		vehicleFindCall.start();

	}

	/**
	 * Can be set after verify(), since the listener is read only when a successful reply is
	 * handled.
	 */
	public void setVerifyListener(VerifyResultListener listener) {
		this.listener = listener;
	}

}
