/*
 * Dialog button handler that finishes the activity reached through the bind callback's
 * DrvBusinessSel and its activity field, whichever button is pressed.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class ConfirmFinishListener implements DialogInterface.OnClickListener {
	
	final DriverBindCallback callback;
	
	ConfirmFinishListener(DriverBindCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.callback.activity.activity.finish();
	}
}
