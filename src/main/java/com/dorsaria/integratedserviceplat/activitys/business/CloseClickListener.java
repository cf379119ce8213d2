/*
 * Click handler for the DrvLxfsUpdate screen that finishes its activity, closing the screen with
 * no other step.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class CloseClickListener implements
		android.view.View.OnClickListener {
	final DrvLxfsUpdate update;

	CloseClickListener(DrvLxfsUpdate drvLxfsUpdate) {
		this.update = drvLxfsUpdate;
	}

	public void onClick(View view) {
		this.update.activity.finish();
	}
}
