/*
 * Finishes the activity behind a VioViolationActivity when its back button is pressed, leaving
 * that screen.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.view.View;

class ViolationBackClick implements View.OnClickListener {
	final VioViolationActivity violationActivity;

	ViolationBackClick(VioViolationActivity violationActivity) {
		this.violationActivity = violationActivity;
	}

	@Override
	public void onClick(View v) {
		violationActivity.activity.finish();
	}
}
