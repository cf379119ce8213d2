package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;

class CityChooserListener implements View.OnClickListener {

	final VehLxfsUpdate update;

	CityChooserListener(VehLxfsUpdate veh) {
		this.update = veh;
	}

	@Override
	public void onClick(View v) {
		update.activity.cityCodes=update.dbHelper.queryAllCodes();
        if(update.cityCodes != null && update.cityCodes.size()>0){
        	update.cityNames=new String[update.cityCodes.size()];
        	for(int i=0;i<update.cityCodes.size();i++){
        	update.cityNames[i]=update.cityCodes.get(i).getDMSM3();
        	}
        }
		new AlertDialog.Builder(update.activity).setTitle("选择城市")			
		.setSingleChoiceItems(update.cityNames,-1, new CityChoiceListener2(this))
				.show();
		
		
	}
}
