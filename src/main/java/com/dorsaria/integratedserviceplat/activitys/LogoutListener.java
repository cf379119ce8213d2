/*
 * Logs the user out by starting a fresh LoginActivity and then closing every screen on
 * IntegratedApp's stack.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.IntegratedApp;


/**
 * Closes the open screens and goes back to the login screen.
 */
class LogoutListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	LogoutListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.self, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		// The login screen is started first; the system creates it later, so it is not yet on the
		// stack when finishAllActivities runs.
		IntegratedApp.getInstance().finishAllActivities();
	}
}
