/*
 * Takes the DrvLxfsUpdate screen back from the info panel to the condition form, the reverse of
 * the switch that LicenseVerifyCallback makes after a match.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class ShowEditClickListener implements
		android.view.View.OnClickListener {
	final DrvLxfsUpdate update;

	ShowEditClickListener(DrvLxfsUpdate drvLxfsUpdate) {
		this.update = drvLxfsUpdate;
	}

	public void onClick(View view) {
		this.update.conditionLayout.setVisibility(View.VISIBLE);
		this.update.infoLayout.setVisibility(View.GONE);
	}
}
