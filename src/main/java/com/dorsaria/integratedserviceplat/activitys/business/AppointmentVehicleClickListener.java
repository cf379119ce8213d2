/*
 * Opens a single-choice dialog of the user's vehicles on the appointment screen, built by
 * PlateAdapter from cachedItems, once AppointmentVehicleCallback has filled options; otherwise a
 * toast asks the user to bind a vehicle first.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.adapter.PlateAdapter;

class AppointmentVehicleClickListener implements android.view.View.OnClickListener {
  final VehBizAppointmentSel appointment;

  AppointmentVehicleClickListener(VehBizAppointmentSel appointment) {
    this.appointment = appointment;
  }

  @Override
  public void onClick(View view) {
    // options is null or empty until a vehicle list has loaded with at least one row left after
    // filtering; -1 opens the list with nothing checked.
    if (appointment.activity.options != null && appointment.activity.options.length > 0) {
      new AlertDialog.Builder(appointment.activity).setTitle("选择业务机动车").setSingleChoiceItems(
          new PlateAdapter(appointment.activity,appointment.activity.cachedItems), -1,
          new VehicleChoiceSelectListener(this)).show();
    } else {
      Toast.makeText(appointment.activity, "没有可选择的机动车！请先绑定！", Toast.LENGTH_LONG).show();
    }
  }
}
