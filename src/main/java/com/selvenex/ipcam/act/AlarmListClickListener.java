package com.selvenex.ipcam.act;

import android.view.View;

import com.dorsaria.integratedserviceplat.R;

final class AlarmListClickListener implements View.OnClickListener {

	final AlarmListActivity activity;

	AlarmListClickListener(AlarmListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.anim.slide_in_from_bottom:
			AlarmListActivity.access$2900(activity);
			break;
		case R.anim.slide_in_from_top:
			AlarmListActivity.access$3000(activity);
			break;
		case R.anim.slide_left_in:
			AlarmListActivity.access$2800(activity);
			break;
		case R.anim.push_top_out2:
			AlarmListActivity.access$3100(activity);
			break;
		}
	}
}
