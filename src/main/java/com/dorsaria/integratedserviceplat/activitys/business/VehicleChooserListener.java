/*
 * On click, lists the activity's rows in a single-choice dialog through a PlateAdapter and passes
 * the pick to VehLxfsUpdateVehicleChoiceListener.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;

import com.dorsaria.integratedserviceplat.adapter.PlateAdapter;

class VehicleChooserListener implements View.OnClickListener {

	final VehLxfsUpdate update;

	VehicleChooserListener(VehLxfsUpdate veh) {
		this.update = veh;
	}

	@Override
	public void onClick(View v) {
		// With no rows loaded the click is ignored, so an empty chooser is never shown.
		if(update.activity.rows==null ||update.activity.rows.size()<=0){
			return;
		}
		PlateAdapter adapter=new PlateAdapter(update.activity,update.activity.rows);
		new AlertDialog.Builder(update.activity).setTitle("选择业务机动车")			
		.setSingleChoiceItems(adapter,-1, new VehLxfsUpdateVehicleChoiceListener(this))
		.show();
		
		
	}
}
