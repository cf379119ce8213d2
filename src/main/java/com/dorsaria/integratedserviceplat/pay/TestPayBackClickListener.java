/*
 * Back-button handler for the test payment screen; a click finishes that activity through its self
 * reference.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.view.View;

class TestPayBackClickListener implements View.OnClickListener {
	final TestPayActivity activity;

	TestPayBackClickListener(TestPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.self.finish();
	}

}
