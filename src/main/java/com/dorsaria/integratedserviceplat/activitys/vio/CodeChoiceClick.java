/*
 * Reacts to a pick in the city list: it stores the chosen entry's DMZ as cityCode, runs
 * queryViolation with it and closes the dialog, so which must index cities in display order.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.content.DialogInterface;

class CodeChoiceClick implements DialogInterface.OnClickListener {
	final VioViolationActivity violationActivity;

	CodeChoiceClick(VioViolationActivity violationActivity) {
		this.violationActivity = violationActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		violationActivity.cityCode = violationActivity.cities.get(which).getDMZ();
		violationActivity.queryViolation(violationActivity.cityCode);
		dialog.cancel();
	}
}
