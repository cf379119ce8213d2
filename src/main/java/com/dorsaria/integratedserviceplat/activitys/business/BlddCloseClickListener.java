/*
 * Closes YwBlddActivity when the attached view is clicked, without setting any result.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class BlddCloseClickListener implements View.OnClickListener {

	final YwBlddActivity activity;

	BlddCloseClickListener(YwBlddActivity ywBlddActivity) {
		this.activity = ywBlddActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
