/*
 * Ends the site list screen when its back button is tapped, by finishing the activity through its
 * self-reference field.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.view.View;

/**
 * SiteMapListActivity返回按钮监听器
 * */
class SiteMapListBackListener implements View.OnClickListener {
	final SiteMapListActivity activity;

	SiteMapListBackListener(SiteMapListActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}

}
