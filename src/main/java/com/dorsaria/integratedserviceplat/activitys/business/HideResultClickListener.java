/*
 * Switches the owner's activity from the result view back to the check view by hiding infoLayout
 * and showing validateLayout; ShowResultCallback makes the opposite switch.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

/**
 * 类别描述：返回核查的点击事件监听器
 */
class HideResultClickListener implements View.OnClickListener {
	final VehBizAppointmentActivity activity;

	HideResultClickListener(VehBizAppointmentActivity argOwner) {
		activity = argOwner;
	}

	@Override
	public void onClick(View v) {
		activity.activity.infoLayout.setVisibility(View.GONE);
		activity.activity.validateLayout.setVisibility(View.VISIBLE);
	}
}
