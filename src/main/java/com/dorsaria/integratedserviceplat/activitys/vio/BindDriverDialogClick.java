/*
 * Finishes the activity behind a BindDriverCallback when the user confirms the no-bound-driver
 * alert, reaching it through the callback's vioChuLi.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.content.DialogInterface;

class BindDriverDialogClick implements DialogInterface.OnClickListener {
	final BindDriverCallback callback;

	BindDriverDialogClick(BindDriverCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.vioChuLi.activity.finish();
	}
}
