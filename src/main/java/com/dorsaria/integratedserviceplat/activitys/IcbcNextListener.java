/*
 * Forwards any click to the host's queryByIdCard, leaving all input handling and network work to
 * that method.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class IcbcNextListener implements android.view.View.OnClickListener {
	IcbcNextListener(IcbcActivationActivity host) {
		this.activity = host;
	}

	final IcbcActivationActivity activity;

	@Override
	public void onClick(View v) {
		activity.queryByIdCard();
	}
}
