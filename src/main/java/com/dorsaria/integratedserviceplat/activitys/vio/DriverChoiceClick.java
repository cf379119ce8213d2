/*
 * Applies the driver chosen at position which: it shows the option text in idNumberView, keeps
 * that driver's SFZMHM in reservedText2 and FZJG in reservedText, and VerifyClick later sends
 * these as the lookup key and office.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.content.DialogInterface;

class DriverChoiceClick implements DialogInterface.OnClickListener {
	final ChooseDriverClick chooseClick;

	DriverChoiceClick(ChooseDriverClick chooseClick) {
		this.chooseClick = chooseClick;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		chooseClick.vioChuLi.activity.idNumberView.setText(chooseClick.vioChuLi.activity.options[which]);
		chooseClick.vioChuLi.activity.reservedText2 = chooseClick.vioChuLi.activity.reservedArray[which];
		chooseClick.vioChuLi.activity.reservedText = chooseClick.vioChuLi.activity.rows.get(which).get(
				"FZJG");
		dialog.cancel();
	}
}
