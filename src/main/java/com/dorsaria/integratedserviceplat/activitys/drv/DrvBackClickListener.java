/*
 * Back-button handler that finishes the DrvDetailInfo activity whenever the clicked view fires.
 */
package com.dorsaria.integratedserviceplat.activitys.drv;

import android.view.View;

class DrvBackClickListener implements View.OnClickListener {
	final DrvDetailInfo info;

	DrvBackClickListener(DrvDetailInfo detailInfo) {
		this.info = detailInfo;
	}

	public void onClick(View arg0) {
		this.info.self.finish();
	}
}
