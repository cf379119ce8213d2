/*
 * Closes the owning VehDetailInfo screen when its back button is clicked.
 */
package com.dorsaria.integratedserviceplat.activitys.veh;

import android.view.View;

class VehFinishClickListener implements View.OnClickListener {
	final VehDetailInfo activity;

	VehFinishClickListener( VehDetailInfo activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}
}
