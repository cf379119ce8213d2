/*
 * Groups the six TextViews of one violation row with a reference to a VioViolationActivity.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.widget.TextView;

class ViolationViewHolder {
	TextView dateView;
	TextView titleView;
	TextView codeView;
	TextView locationView;
	TextView amountView;
	TextView statusView;
	final VioViolationActivity violationActivity;

	ViolationViewHolder(VioViolationActivity violationActivity) {
		this.violationActivity = violationActivity;
	}
}
