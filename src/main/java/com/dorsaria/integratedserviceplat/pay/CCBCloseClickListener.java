/*
 * Click handler for the bank web-view screen's back button; a click finishes that activity.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.view.View;

class CCBCloseClickListener implements View.OnClickListener {
	final CCBWebViewAcitivity activity;

	CCBCloseClickListener(CCBWebViewAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.self.finish();
	}

}
