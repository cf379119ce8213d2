/*
 * Forwards any click to showIdentityStep on the host; IcbcSubmitListener makes exactly the same
 * call.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class IcbcActivateListener implements android.view.View.OnClickListener {
	IcbcActivateListener(IcbcActivationActivity host) {
		this.activity = host;
	}

	final IcbcActivationActivity activity;

	@Override
	public void onClick(View v) {
		activity.showIdentityStep();
	}
}
