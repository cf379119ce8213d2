/*
 * When the vehicle entry is clicked, its unread badge is hidden if it is showing, and then
 * VehListTabActivity opens.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

class BindInfoVehClickListener implements View.OnClickListener {

	final BindInfoActivity bindInfoActivity;

	BindInfoVehClickListener(BindInfoActivity bindInfoActivity) {
		this.bindInfoActivity = bindInfoActivity;
	}

	@Override
	public void onClick(View v) {
		// vehBindView stays null until a vehBindCode message arrives, hence the null check; toggle
		// on a shown badge hides it.
		if (null != bindInfoActivity.vehBindView && bindInfoActivity.vehBindView.isShown())
			bindInfoActivity.vehBindView.toggle(true);
		Intent intent = new Intent();
		intent.setClass(bindInfoActivity.activity, VehListTabActivity.class);
		bindInfoActivity.startActivity(intent);
	}

}
