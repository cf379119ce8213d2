/*
 * Back-button handler for the plain payment web view; a click finishes that activity through its
 * self reference.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
	final WebViewAcitivity activity;

	WebViewBackClickListener(WebViewAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.self.finish();
	}

}
