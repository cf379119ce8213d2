package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

/**
 * Closes the activity once the user confirms the "no bound licence" dialog.
 */
class ConfirmFinishListener implements DialogInterface.OnClickListener {
	
	final DriverBindCallback	enclosingInstance;
	
	ConfirmFinishListener(DriverBindCallback _enclosingInstance) {
		this.enclosingInstance = _enclosingInstance;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.enclosingInstance.activity.activity.finish();
	}
}
