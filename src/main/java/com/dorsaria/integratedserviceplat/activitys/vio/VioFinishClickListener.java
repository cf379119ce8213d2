/*
 * Closes the owning VioChuLi screen when its back button is clicked.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.view.View;

class VioFinishClickListener implements View.OnClickListener {
	final VioChuLi activity;

	VioFinishClickListener( VioChuLi activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}
}
