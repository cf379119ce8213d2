/*
 * Ends the map screen when its back button is tapped; finish is called through the activity's
 * self-reference field.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.view.View;

/**
 * SiteMapMapActivity返回按钮监听器
 */
class SiteMapMapBackListener implements View.OnClickListener {
	final SiteMapMapActivity activity;

	SiteMapMapBackListener(SiteMapMapActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}

}
