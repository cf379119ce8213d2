/*
 * Runs the vehicle check of the appointment screen. After validateInput passes, it puts plate, ID,
 * office, phone and engine data into a map, hands the map to VehicleVerifier and registers
 * ShowResultCallback for the outcome.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 类别描述：核查的点击事件监听器
 */
class VehBizAppointmentSubmitListener implements View.OnClickListener {
	final VehBizAppointmentActivity activity;

	VehBizAppointmentSubmitListener(VehBizAppointmentActivity argOwner) {
		activity = argOwner;
	}

	@Override
	public void onClick(View v) {
		// 校验输入
		if (activity.validateInput()) {
			// Lowercase keys are passed to VehicleVerifier. The plate and org fields come from the
			// vehicle chosen earlier.
			Map<String, String> params = new HashMap<String, String>();
			params.put("hpzl", activity.plateType);
			params.put("hphm", activity.plateNumber);
			// activity.activity is the hosting screen that owns these text fields and the user;
			// the ID and engine numbers are sent untrimmed.
			params.put("sfzmhm", activity.activity.idNumberEdit.getText()
					.toString());
			params.put("fzjg", activity.orgCode);
			// The phone comes from the logged-in user, not from any field on this form.
			params.put("sjhm", activity.activity.user.getSJHM());
			params.put("fdjh", activity.activity.engineNoEdit.getText()
					.toString());
			// 生成核查器核查
			VehicleVerifier verifier = new VehicleVerifier(activity.activity,
					params);
			verifier.verify();
			// On a passed check, ShowResultCallback switches to the info layout.
			verifier.setVerifyListener(new ShowResultCallback(
					activity));
		}
	}
}
