/*
 * Closes XzqhChooseActivity when the attached view is clicked, without setting any result.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class XzqhCloseClickListener implements View.OnClickListener {

	final XzqhChooseActivity activity;

	XzqhCloseClickListener(XzqhChooseActivity xzqhChooseActivity) {
		this.activity = xzqhChooseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
