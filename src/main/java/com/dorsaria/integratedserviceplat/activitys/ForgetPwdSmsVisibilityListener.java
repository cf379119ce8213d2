/*
 * Swaps the visible panel on click, showing validateLayout and hiding infoLayout;
 * SendSmsCodeCallback makes the opposite swap after a code is sent.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class ForgetPwdSmsVisibilityListener implements View.OnClickListener {

	final ForgetPwdActivity host;

	ForgetPwdSmsVisibilityListener(final ForgetPwdActivity forgetPwdActivity) {
		host = forgetPwdActivity;
	}

	@Override
	public void onClick(View v) {
		host.self.validateLayout.setVisibility(View.VISIBLE);
		host.self.infoLayout.setVisibility(View.GONE);
	}

}
