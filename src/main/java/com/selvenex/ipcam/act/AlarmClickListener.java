/*
 * Routes clicks on the alarm screen to AlarmActivity's static actions by view id: toggling the
 * alarm, toggling the schedule, saving the configuration, or closing the activity.
 */
package com.selvenex.ipcam.act;

import android.view.View;

import com.dorsaria.integratedserviceplat.R;

final class AlarmClickListener implements View.OnClickListener {
	final AlarmActivity activity;


	AlarmClickListener(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Ids not listed here fall through and do nothing.
		switch (v.getId()) {
		case R.anim.hold:
			AlarmActivity.toggleAlarmEnabled(activity);
			break;
		case R.anim.head_out:
			AlarmActivity.toggleSchedule(activity);
			break;
		case R.anim.loading:
			AlarmActivity.saveAlarmConfig(activity);
			break;
		case R.anim.push_bottom_in:
			activity.finish();
			break;
		}
	}
}
