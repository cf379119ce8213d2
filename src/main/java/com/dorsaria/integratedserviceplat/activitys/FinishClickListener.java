/*
 * Closes PushSettingActivity on a tap of the view it is attached to, without any saving step.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final PushSettingActivity activity;

	FinishClickListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
