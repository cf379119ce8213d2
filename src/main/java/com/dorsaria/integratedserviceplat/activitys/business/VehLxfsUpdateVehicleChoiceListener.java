/*
 * Applies a pick from the vehicle dialog to the activity reached through chooser.update: the plate
 * is shown after 皖 and kept in hphm, the row's HPZL and FZJG go to hpzl and fzjg, and then the
 * dialog closes.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class VehLxfsUpdateVehicleChoiceListener implements DialogInterface.OnClickListener {

	final VehicleChooserListener chooser;

	VehLxfsUpdateVehicleChoiceListener(VehicleChooserListener veh) {
		this.chooser = veh;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes both stringsValue and rows, so the two lists must be in the same order.
		chooser.update.activity.tvhphm.setText("皖"+chooser.update.activity.stringsValue[which]);
		chooser.update.activity.hphm=chooser.update.activity.stringsValue[which];
		chooser.update.activity.hpzl=chooser.update.activity.rows.get(which).get("HPZL");
		chooser.update.activity.fzjg=chooser.update.activity.rows.get(which).get("FZJG");
		
		dialog.cancel();
	}
}
