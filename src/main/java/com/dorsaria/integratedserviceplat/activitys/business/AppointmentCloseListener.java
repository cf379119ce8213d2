/*
 * Finishes the Activity held in the owner's activity field when the bound view is clicked.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

/**
 * 类别描述：关闭点击事件监听器
 */
class AppointmentCloseListener implements View.OnClickListener {
	final VehBizAppointmentActivity activity;

	AppointmentCloseListener(VehBizAppointmentActivity argOwner) {
		activity = argOwner;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}
}
