package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;

class DistrictClickListener2 implements View.OnClickListener {

	final VehLxfsUpdate update;

	DistrictClickListener2(VehLxfsUpdate veh) {
		this.update = veh;
	}

	@Override
	public void onClick(View v) {
		if (update.activity.countyNames != null) {
			String xzqm = update.activity.countyNames[0];
			String[] tempAreas=new String[update.activity.countyNames.length-1];
			for(int i=0;i<tempAreas.length;i++){
				tempAreas[i]=update.activity.countyNames[i+1];
			}
			new AlertDialog.Builder(update.activity)
					.setTitle(xzqm)
					.setSingleChoiceItems(tempAreas,-1,
							new DistrictChoiceListener2(this,tempAreas)).show();
		} else if (update.activity.pendingCode != null) {
			// 取区县值
			String sjhs = update.activity.pendingCode.substring(0, 4);
			update.activity.countyCodes = update.activity.dbHelper
					.queryCodesByPrefix("00", "0033", sjhs);
			int n = update.activity.countyCodes.size();
			if (n > 0) {
				update.activity.countyNames = new String[n];
				for (int i = 0; i < n; i++) {
					update.activity.countyNames[i] = update.activity.countyCodes.get(i).getDMSM1();
				}
			}
			String[] tempAreas=new String[update.activity.countyNames.length-1];
			for(int i=0;i<tempAreas.length;i++){
				tempAreas[i]=update.activity.countyNames[i+1];
			}
			new AlertDialog.Builder(update.activity)
					.setTitle(update.activity.countyNames[0])
					.setSingleChoiceItems(tempAreas, -1,
							new SubDistrictChoiceListener(this,tempAreas)).show();
		}
	}

}
