/*
 * Back-button handler that closes the activity held by the given DrvBusinessSel whenever any view
 * is clicked.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class BusinessBackClickListener implements View.OnClickListener {
	final DrvBusinessSel businessSel;

	BusinessBackClickListener(DrvBusinessSel sel) {
		this.businessSel = sel;
	}

	public void onClick(View arg0) {
		this.businessSel.activity.finish();
	}
}
