/*
 * Forwards any click to the host's showIdentityStep, the same call IcbcActivateListener makes; it
 * submits nothing itself.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class IcbcSubmitListener implements android.view.View.OnClickListener {
	IcbcSubmitListener(IcbcActivationActivity host) {
		this.activity = host;
	}

	final IcbcActivationActivity activity;

	@Override
	public void onClick(View v) {
		activity.showIdentityStep();
	}
}
