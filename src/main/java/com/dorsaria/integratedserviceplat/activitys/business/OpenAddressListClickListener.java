package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.view.View;

/**
 * Opens the site picker for the appointment.
 */
class OpenAddressListClickListener implements
		android.view.View.OnClickListener {
	final DrvKsyyActivity activity;

	OpenAddressListClickListener(DrvKsyyActivity paramDrvKsyyActivity) {
		this.activity = paramDrvKsyyActivity;
	}

	public void onClick(View paramView) {
		// Clicks are ignored until a driver query has stored driverInfo, because JXMC is read from
		// it.
		if (this.activity.driverInfo != null) {
			Intent localIntent = new Intent();
			localIntent.setClass(this.activity.activity,
					AddressListActivity.class);
			localIntent.putExtra("method", "ksyy");
			localIntent.putExtra("curFzjg", this.activity.appointCity);
			localIntent.putExtra("KSKM", this.activity.subject);
			localIntent.putExtra("JXMC",
					this.activity.driverInfo
							.get("JXMC"));
			// Request code 1 keeps this result apart from the session picker, which uses 2.
			this.activity.startActivityForResult(localIntent,
					1);
		}
	}
}
