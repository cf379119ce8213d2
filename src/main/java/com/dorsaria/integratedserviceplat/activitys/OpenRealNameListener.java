/*
 * Opens RealNameActivity with a plain start, so PersonalInfoActivity gets no result back from it.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

class OpenRealNameListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	OpenRealNameListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.self, RealNameActivity.class));
	}
}
