/*
 * Submit handler on DrvKsyyActivity that calls checkIdCard only when validateInput returns true,
 * so invalid input starts no check.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class SubmitClickListener implements android.view.View.OnClickListener {
	final DrvKsyyActivity activity;

	SubmitClickListener(DrvKsyyActivity drvKsyyActivity) {
		this.activity = drvKsyyActivity;
	}

	public void onClick(View view) {
		if (this.activity.validateInput())
			this.activity.checkIdCard();
	}
}
