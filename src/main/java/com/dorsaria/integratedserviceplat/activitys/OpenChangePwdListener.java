/*
 * Opens ChangePwdActivity from the personal info screen with a plain start, so no result comes
 * back to PersonalInfoActivity.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

class OpenChangePwdListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	OpenChangePwdListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.self, ChangePwdActivity.class));
	}
}
