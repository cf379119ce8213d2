package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

/**
 * Closes the screen without sending anything.
 */
class CloseClickListener implements
		android.view.View.OnClickListener {
	final DrvLxfsUpdate update;

	CloseClickListener(DrvLxfsUpdate paramDrvLxfsUpdate) {
		this.update = paramDrvLxfsUpdate;
	}

	public void onClick(View paramView) {
		this.update.activity.finish();
	}
}
