/*
 * Handles the confirm button of the no-vehicle alert shown by VehicleQueryCallback by finishing
 * the activity, so the screen cannot be used without a bound vehicle.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

/**
 * 类别描述：确定对话框监听器
 */
class NoVehicleDialogListener implements DialogInterface.OnClickListener {
	final VehicleQueryCallback owner;

	NoVehicleDialogListener(VehicleQueryCallback argOwner) {
		owner = argOwner;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		owner.owner.activity.finish();
	}
}
