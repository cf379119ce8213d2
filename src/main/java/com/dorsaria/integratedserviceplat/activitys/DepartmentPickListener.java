/*
 * Drives the city step of registration: a tap opens a single-choice dialog of frmCodeNames, and a
 * pick stores the city code, loads that city's districts into the activity and wipes any earlier
 * district choice.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选择所在城市后，加载该市的区县列表
 */
class DepartmentPickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	final UserRegistActivity registActivity;

	DepartmentPickListener(UserRegistActivity registActivity) {
		this.registActivity = registActivity;
	}

	@Override
	public void onClick(View v) {
		// -1 means no item is checked when the dialog opens; this same object also receives the
		// dialog's taps.
		new AlertDialog.Builder(registActivity).setTitle("选择所在城市")
				.setSingleChoiceItems(registActivity.frmCodeNames, -1, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserRegistActivity activity = registActivity.activity;
		activity.cityTextView.setText(activity.frmCodeNames[which]);
		activity.branchCode = activity.frmCodes.get(which).getDMZ();
		// The district lists are rebuilt from the new code on every pick, so a later city replaces
		// the earlier districts rather than adding to them.
		activity.spareFrmCodes = activity.frmCodeDao.queryCodesBySm3(activity.branchCode);
		activity.spareFrmCodeNames = new String[activity.spareFrmCodes.size()];
		for (int i = 0; i < activity.spareFrmCodes.size(); i++) {
			activity.spareFrmCodeNames[i] = activity.spareFrmCodes.get(i).getDMSM1();
		}
		activity.districtTextView.setOnClickListener(new CityPickClickListener(activity));
		activity.districtTextView.setText("");
		// Cleared so a district picked under an earlier city cannot go out with the new city code.
		activity.districtCode = null;
		dialog.cancel();
	}
}
