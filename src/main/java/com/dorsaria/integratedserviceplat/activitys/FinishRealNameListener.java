/*
 * Closes RealNameActivity on a tap, without submitting anything.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class FinishRealNameListener implements View.OnClickListener {
	final RealNameActivity activity;

	FinishRealNameListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
