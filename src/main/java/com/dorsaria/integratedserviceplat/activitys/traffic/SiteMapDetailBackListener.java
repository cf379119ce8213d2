/*
 * Closes the detail screen when its back button is tapped; activity.activity is that activity's
 * own self-reference, so finish ends it.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.view.View;

/**
 * SiteMapDetailActivity返回按钮监听器
 * */
class SiteMapDetailBackListener implements View.OnClickListener {
	final SiteMapDetailActivity activity;

	SiteMapDetailBackListener(SiteMapDetailActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}

}
