/*
 * Opens a single-choice dialog of vehicles for VehBusinessSel, built by PlateAdapter over
 * cachedItems, once BusinessVehicleCallback has filled options; otherwise a toast asks the user to
 * bind a vehicle.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.adapter.PlateAdapter;

class BusinessVehicleClickListener implements View.OnClickListener {
  final VehBusinessSel activity;

  BusinessVehicleClickListener(VehBusinessSel activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // An empty or null options array means no usable vehicle loaded; -1 opens the dialog with
    // nothing checked.
    if (activity.activity.options != null && activity.activity.options.length > 0) {
      new AlertDialog.Builder(activity.activity).setTitle("选择业务机动车").setSingleChoiceItems(
          new PlateAdapter(activity.activity,activity.activity.cachedItems), -1,
          new BusinessVehicleSelectListener(this)).show();
    } else {
      Toast.makeText(activity.activity, "没有可选择的机动车！请先绑定！", Toast.LENGTH_LONG).show();
    }
  }
}
