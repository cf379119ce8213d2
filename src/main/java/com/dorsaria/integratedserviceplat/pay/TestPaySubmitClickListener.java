/*
 * Submit handler for the test payment screen; each click sends the order request with no option
 * check.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.view.View;

class TestPaySubmitClickListener implements View.OnClickListener {
	final TestPayActivity activity;

	TestPaySubmitClickListener(TestPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestOrder();
	}
}
