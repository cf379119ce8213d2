/*
 * On click, reloads the city codes through the update's dbHelper and turns them into the DMSM3
 * labels of update.cs. It then shows them in a single-choice dialog whose pick goes to
 * VehLxfsUpdateCityChoiceListener.
 */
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
		update.activity.citys=update.dbHelper.queryAllCodes();
        if(update.citys != null && update.citys.size()>0){
        	// cs is rebuilt only when citys holds entries; otherwise the dialog shows whatever cs
        	// held before.
        	update.cs=new String[update.citys.size()];
        	for(int i=0;i<update.citys.size();i++){
        	update.cs[i]=update.citys.get(i).getDMSM3();
        	}
        }
		new AlertDialog.Builder(update.activity).setTitle("选择城市")			
		.setSingleChoiceItems(update.cs,-1, new VehLxfsUpdateCityChoiceListener(this))
				.show();
		
		
	}
}
