/*
 * Forwards taps to the real-name screen: each click calls submitRealName on the RealNameActivity
 * given to the constructor.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class RealNameRefreshListener implements View.OnClickListener {
	final RealNameActivity activity;

	RealNameRefreshListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitRealName();
	}
}
