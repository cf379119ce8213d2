/*
 * Starts FzjgChooseActivity for a result so PersonalInfoActivity can read back the chosen city;
 * request code 1 keeps it apart from the phone change screen's 2.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.activitys.business.FzjgChooseActivity;

/**
 * Opens the city picker; its result (request 1) carries FZJG and XZQHDM.
 */
class OpenFzjgChooseListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	OpenFzjgChooseListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity.self, FzjgChooseActivity.class), 1);
	}
}
