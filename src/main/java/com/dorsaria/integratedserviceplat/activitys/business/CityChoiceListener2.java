package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class CityChoiceListener2 implements DialogInterface.OnClickListener {

	final CityChooserListener chooser;

	CityChoiceListener2(CityChooserListener city) {
		this.chooser = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		chooser.update.activity.cityText.setText(chooser.update.cityNames[which]+'市');
		
		//取区县码值
		String sjhs=chooser.update.activity.cityCodes.get(which).getDMSM2();
		sjhs=sjhs.substring(0, 4);
		chooser.update.activity.countyCodes=chooser.update.activity.dbHelper.queryCodesByPrefix("00","0033",sjhs);
		int n=chooser.update.activity.countyCodes.size();
		if (n > 0) {
			chooser.update.activity.countyNames = new String[n];
			for (int i = 0; i < n; i++) {
				chooser.update.activity.countyNames[i] = chooser.update.activity.countyCodes.get(i).getDMSM1();
			}
		}
		chooser.update.activity.countyText.setOnClickListener(new DistrictClickListener2(chooser.update));
		chooser.update.activity.countyText.setText("");
		chooser.update.activity.addressPickView.setText("安徽省"+chooser.update.cityNames[which]+"市");
		dialog.cancel();
	}
}
