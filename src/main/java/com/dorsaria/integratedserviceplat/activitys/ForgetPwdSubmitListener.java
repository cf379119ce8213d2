/*
 * Forwards every click straight to the host's resetPassword and does no checks of its own.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class ForgetPwdSubmitListener implements View.OnClickListener {
	final ForgetPwdActivity host;
	ForgetPwdSubmitListener(final ForgetPwdActivity host){
		this.host = host;
	}
	@Override
	public void onClick(View v) {
		this.host.resetPassword();

	}
}
