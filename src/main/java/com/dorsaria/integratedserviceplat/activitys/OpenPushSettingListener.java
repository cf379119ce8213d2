/*
 * Opens PushSettingActivity from the personal info screen with a plain start, so no result comes
 * back here.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

class OpenPushSettingListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	OpenPushSettingListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.self, PushSettingActivity.class));
	}
}
