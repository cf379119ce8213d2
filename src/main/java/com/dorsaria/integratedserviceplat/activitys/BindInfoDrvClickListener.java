/*
 * When the driving-licence entry is clicked, its unread badge is hidden if it is showing, and then
 * DrvListTabActivity opens.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

class BindInfoDrvClickListener implements View.OnClickListener {

	final BindInfoActivity bindInfoActivity;

	BindInfoDrvClickListener(BindInfoActivity bindInfoActivity) {
		this.bindInfoActivity = bindInfoActivity;
	}

	@Override
	public void onClick(View v) {
		// drvBindView stays null until BindInfoHandler receives drvBindCode, hence the null check;
		// toggle on a shown badge hides it.
		if (null != bindInfoActivity.drvBindView && bindInfoActivity.drvBindView.isShown())
			bindInfoActivity.drvBindView.toggle(true);
		Intent intent = new Intent();
		intent.setClass(bindInfoActivity.activity, DrvListTabActivity.class);
		bindInfoActivity.startActivity(intent);
	}
}
