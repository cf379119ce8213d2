package com.dorsaria.integratedserviceplat.activitys.vio;

import android.widget.TextView;

/**
 * Holds one violation row's text views. The view fields stay null until something assigns them.
 */
class ViolationViewHolder {
	TextView locationView;
	TextView titleView;
	TextView codeView;
	TextView dateView;
	TextView amountView;
	TextView statusView;
	final VioViolationActivity violationActivity;

	ViolationViewHolder(VioViolationActivity violationActivity) {
		this.violationActivity = violationActivity;
	}
}
