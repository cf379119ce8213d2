/*
 * Finishes the ForgetPwdActivity's self activity on any click, whichever view was tapped.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class ForgetPwdBackListener implements View.OnClickListener {

	final ForgetPwdActivity host;

	ForgetPwdBackListener(final ForgetPwdActivity forgetPwdActivity) {
		host = forgetPwdActivity;
	}

	@Override
	public void onClick(View v) {
		 host.self.finish();
	}

}
