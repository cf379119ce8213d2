/*
 * Dispatches clicks on the alarm list screen by view id to AlarmListActivity's static actions for
 * previous page, next page, clearing records and refreshing.
 */
package com.selvenex.ipcam.act;

import android.view.View;

import com.dorsaria.integratedserviceplat.R;

final class AlarmListClickListener implements View.OnClickListener {

	final AlarmListActivity activity;

	AlarmListClickListener(AlarmListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Any other view id is ignored.
		switch (v.getId()) {
		case R.anim.slide_in_from_bottom:
			AlarmListActivity.previousPage(activity);
			break;
		case R.anim.slide_in_from_top:
			AlarmListActivity.nextPage(activity);
			break;
		case R.anim.slide_left_in:
			AlarmListActivity.clearRecords(activity);
			break;
		case R.anim.push_top_out2:
			AlarmListActivity.refresh(activity);
			break;
		}
	}
}
