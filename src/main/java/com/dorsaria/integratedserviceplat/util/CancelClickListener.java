/*
 * Finishes the owning activity when the update dialog's cancel button is pressed.
 */
package com.dorsaria.integratedserviceplat.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker owner;

	CancelClickListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
