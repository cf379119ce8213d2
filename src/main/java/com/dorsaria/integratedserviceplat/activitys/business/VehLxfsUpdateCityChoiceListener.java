/*
 * Applies a city pick on the contact update screen. It shows the city, reloads that city's
 * district names from the code table, attaches a fresh district listener, and resets the district
 * and the detailed address to province plus city.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class VehLxfsUpdateCityChoiceListener implements DialogInterface.OnClickListener {

	final CityChooserListener chooser;

	VehLxfsUpdateCityChoiceListener(CityChooserListener city) {
		this.chooser = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		chooser.update.activity.shi.setText(chooser.update.cs[which]+'市');
		
		//取区县码值
		String sjhs=chooser.update.activity.citys.get(which).getDMSM2();
		// Only the first four characters of DMSM2 form the query prefix, so a value shorter than
		// four characters throws here.
		sjhs=sjhs.substring(0, 4);
		chooser.update.activity.counties=chooser.update.activity.dbHelper.queryCodesByPrefix("00","0033",sjhs);
		int n=chooser.update.activity.counties.size();
		// With no matching rows ctyNames keeps the previous city's names; the district list is
		// only replaced when the new city has rows.
		if (n > 0) {
			chooser.update.activity.ctyNames = new String[n];
			for (int i = 0; i < n; i++) {
				chooser.update.activity.ctyNames[i] = chooser.update.activity.counties.get(i).getDMSM1();
			}
		}
		chooser.update.activity.xian.setOnClickListener(new VehLxfsUpdateDistrictClickListener(chooser.update));
		chooser.update.activity.xian.setText("");
		chooser.update.activity.Xxdz_gd.setText("安徽省"+chooser.update.cs[which]+"市");
		dialog.cancel();
	}
}
