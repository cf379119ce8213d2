/*
 * Supplies an OnCustomListener for IcbcActivationActivity whose validate always returns false,
 * whatever the state of the activity it holds.
 */
package com.dorsaria.integratedserviceplat.activitys;

import com.dorsaria.integratedserviceplat.customview.OnCustomListener;

class IcbcActivationBackInterceptor implements OnCustomListener {

	IcbcActivationBackInterceptor(
			final IcbcActivationActivity icbcActivationActivity) {
		this.activity = icbcActivationActivity;
	}

	final IcbcActivationActivity activity;

	@Override
	public boolean validate() {
		return false;
	}

}
