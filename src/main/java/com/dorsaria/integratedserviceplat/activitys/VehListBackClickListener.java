/*
 * Closes the vehicle list screen.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class VehListBackClickListener implements View.OnClickListener {

	final VehListTabActivity listActivity;

	VehListBackClickListener(VehListTabActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(View v) {
		listActivity.activity.finish();
	}
}
