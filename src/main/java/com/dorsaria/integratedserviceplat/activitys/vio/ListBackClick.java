/*
 * Finishes the activity behind a VioListActivity when its back button is pressed, closing the
 * violation list.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.view.View;

class ListBackClick implements View.OnClickListener {
	final VioListActivity listActivity;

	ListBackClick(VioListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(View v) {
		listActivity.activity.finish();
	}
}
