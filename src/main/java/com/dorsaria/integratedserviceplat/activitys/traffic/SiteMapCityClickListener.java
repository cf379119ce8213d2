/*
 * Opens the city dialog on each tap of the city label; createCityDialog builds a fresh dialog
 * every time, with no item preselected.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.app.Dialog;
import android.view.View;

/**
 * 城市选择框点击监听器
 */
class SiteMapCityClickListener implements android.view.View.OnClickListener {

	final SiteMapListActivity activity;

	SiteMapCityClickListener(SiteMapListActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog = activity.createCityDialog();
		dialog.show();
	}

}
