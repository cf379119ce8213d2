/*
 * Opens the vehicle picker when timeOptions holds at least one plate, otherwise shows a toast
 * asking the user to bind a vehicle first. The dialog rows come from a PlateAdapter over
 * resultList, while VehicleChoiceListener reads the pick by index from both lists, so the two must
 * stay the same length and order.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.adapter.PlateAdapter;

/**
 * 类别描述：选择机动车点击事件监听器
 */
class VehicleSelectClickListener implements View.OnClickListener {
	final VehBizAppointmentActivity activity;

	VehicleSelectClickListener(VehBizAppointmentActivity argOwner) {
		activity = argOwner;
	}

	@Override
	public void onClick(View v) {
        if (activity.activity.timeOptions != null && activity.activity.timeOptions.length > 0) {
        	new AlertDialog.Builder(activity.activity)
				.setTitle("选择业务机动车")
				.setSingleChoiceItems(new PlateAdapter(activity.activity, activity.activity.resultList),
						-1, new VehicleChoiceListener(VehicleSelectClickListener.this))
				.show();
		} else {
			Toast.makeText(activity.activity, "没有可选择的机动车！请先绑定！", Toast.LENGTH_LONG)
					.show();
		}
	}
}
