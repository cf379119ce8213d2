/*
 * Opens the district picker for the contact update screen, using entry 0 of ctyNames as the dialog
 * title and entries 1 onward as the choices. If no names were loaded but pickCityId is set, the
 * names are first loaded from the code table by the four-character prefix of that code.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;

class VehLxfsUpdateDistrictClickListener implements View.OnClickListener {

	final VehLxfsUpdate update;

	VehLxfsUpdateDistrictClickListener(VehLxfsUpdate veh) {
		this.update = veh;
	}

	@Override
	public void onClick(View v) {
		if (update.activity.ctyNames != null) {
			String xzqm = update.activity.ctyNames[0];
			// ctyNames is only built when at least one row was found, so the size here is never
			// negative; 5 names, for example, give a title and 4 choices.
			String[] tempAreas=new String[update.activity.ctyNames.length-1];
			for(int i=0;i<tempAreas.length;i++){
				tempAreas[i]=update.activity.ctyNames[i+1];
			}
			new AlertDialog.Builder(update.activity)
					.setTitle(xzqm)
					.setSingleChoiceItems(tempAreas,-1,
							new VehLxfsUpdateDistrictChoiceListener(this,tempAreas)).show();
		} else if (update.activity.pickCityId != null) {
			// 取区县值
			String sjhs = update.activity.pickCityId.substring(0, 4);
			// Reached when a district code is already stored but the names were never loaded; the
			// lookup uses the same "00" and "0033" arguments as the city listener.
			update.activity.counties = update.activity.dbHelper
					.queryCodesByPrefix("00", "0033", sjhs);
			int n = update.activity.counties.size();
			if (n > 0) {
				update.activity.ctyNames = new String[n];
				for (int i = 0; i < n; i++) {
					update.activity.ctyNames[i] = update.activity.counties.get(i).getDMSM1();
				}
				String[] tempAreas=new String[update.activity.ctyNames.length-1];
				for(int i=0;i<tempAreas.length;i++){
					tempAreas[i]=update.activity.ctyNames[i+1];
				}
				new AlertDialog.Builder(update.activity)
						.setTitle(update.activity.ctyNames[0])
						.setSingleChoiceItems(tempAreas, -1,
								new SubDistrictChoiceListener(this,tempAreas)).show();
			}
		}
	}

}
