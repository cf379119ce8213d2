/*
 * Forwards the click to the owner's submitAppointment; the listener keeps no state and sends
 * nothing itself.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

/**
 * 类别描述：查询的点击事件监听器
 */
class QueryClickListener implements View.OnClickListener {
	final VehBizAppointmentActivity activity;

	QueryClickListener(VehBizAppointmentActivity argOwner) {
		activity = argOwner;
	}

	@Override
	public void onClick(View v) {
		// 提交预约
		activity.submitAppointment();
	}
}
