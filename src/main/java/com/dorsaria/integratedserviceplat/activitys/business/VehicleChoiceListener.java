/*
 * Applies the vehicle picked in the dialog from VehicleSelectClickListener by showing the plate
 * after the fixed "皖" prefix and storing the plate number, HPZL and FZJG values on the owner's
 * activity. The index which must match both timeOptions and resultList, which VehicleQueryCallback
 * builds in the same order.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

/**
 * 类别描述：选择机动车对话框监听器
 */
class VehicleChoiceListener implements DialogInterface.OnClickListener {
	final VehicleSelectClickListener owner;

	VehicleChoiceListener(VehicleSelectClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.activity.plateView
				.setText("皖" + owner.activity.activity.timeOptions[which]);
		// 选择的车牌号码
		owner.activity.activity.plateNumber = owner.activity.activity.timeOptions[which];
		// 选择的车牌种类
		owner.activity.activity.plateType = owner.activity.activity.resultList
				.get(which).get("HPZL");
		// 机动车所属服务机构
		owner.activity.activity.orgCode = owner.activity.activity.resultList
				.get(which).get("FZJG");
		dialog.cancel();
	}
}
