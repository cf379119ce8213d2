/*
 * Opens AddressListActivity with request code 1, passing the method "ksyy", appointCity, subject
 * and the JXMC from driverInfo. While driverInfo is null, a click does nothing.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.view.View;

class OpenAddressListClickListener implements
		android.view.View.OnClickListener {
	final DrvKsyyActivity activity;

	OpenAddressListClickListener(DrvKsyyActivity drvKsyyActivity) {
		this.activity = drvKsyyActivity;
	}

	public void onClick(View view) {
		if (this.activity.driverInfo != null) {
			Intent intent = new Intent();
			intent.setClass(this.activity.activity,
					AddressListActivity.class);
			intent.putExtra("method", "ksyy");
			intent.putExtra("curFzjg", this.activity.appointCity);
			intent.putExtra("KSKM", this.activity.subject);
			intent.putExtra("JXMC",
					this.activity.driverInfo
							.get("JXMC"));
			this.activity.startActivityForResult(intent,
					1);
		}
	}
}
