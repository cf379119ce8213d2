/*
 * Opens VioListActivity in "veh" mode for the displayed vehicle. First it toggles the badge if the
 * badge is showing. Then it copies HPZL, HPHM and FZJG from vehicleInfo into the extras that
 * VioListActivity reads. vehicleInfo must already be filled by VehInfoCallback.
 */
package com.dorsaria.integratedserviceplat.activitys.veh;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.activitys.vio.VioListActivity;

class VehViolationListClickListener implements View.OnClickListener {
	final VehDetailInfo activity;

	VehViolationListClickListener( VehDetailInfo activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.badgeView != null && activity.badgeView.isShown()){
			activity.badgeView.toggle(true);
		}

		Intent intent = new Intent(activity.activity, VioListActivity.class);
		intent.putExtra("type", "veh");
		intent.putExtra("hpzl", activity.vehicleInfo.get("HPZL"));
		intent.putExtra("hphm", activity.vehicleInfo.get("HPHM"));
		intent.putExtra("fzjg", activity.vehicleInfo.get("FZJG"));
		activity.startActivity(intent);
	}
}
