/*
 * On a verification result, hides validateLayout and shows infoLayout on the owner's activity; the
 * columnsMap values are not read, and HideResultClickListener switches back.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import java.util.Map;

/**
 * 类别描述：设置核查结果
 */
class ShowResultCallback implements VerifyResultListener {
	final VehBizAppointmentActivity activity;

	ShowResultCallback(VehBizAppointmentActivity argOwner) {
		activity = argOwner;
	}

	@Override
	public void onVerified(Map<String, String> columnsMap) {
		activity.activity.validateLayout.setVisibility(View.GONE);
		activity.activity.infoLayout.setVisibility(View.VISIBLE);
	}

}
