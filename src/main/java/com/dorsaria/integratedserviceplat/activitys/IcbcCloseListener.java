/*
 * Finishes the host's context activity on any click, closing the IcbcActivationActivity screen
 * without any checks.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class IcbcCloseListener implements android.view.View.OnClickListener {
	IcbcCloseListener(IcbcActivationActivity host) {
		this.activity = host;
	}

	final IcbcActivationActivity activity;

	@Override
	public void onClick(View v) {
		activity.context.finish();
	}
}
