package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class VehicleChoiceListener3 implements DialogInterface.OnClickListener {

	final VehicleChooserListener chooser;

	VehicleChoiceListener3(VehicleChooserListener veh) {
		this.chooser = veh;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		chooser.update.activity.plateText.setText("皖"+chooser.update.activity.stringValues[which]);
		chooser.update.activity.plateNumber=chooser.update.activity.stringValues[which];
		chooser.update.activity.plateType=chooser.update.activity.rowList.get(which).get("HPZL");
		chooser.update.activity.issuingOrg=chooser.update.activity.rowList.get(which).get("FZJG");
		
		dialog.cancel();
	}
}
