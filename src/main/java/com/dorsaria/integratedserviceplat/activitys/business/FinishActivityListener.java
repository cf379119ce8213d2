/*
 * Finishes the appointment screen when the no-vehicle dialog from AppointmentVehicleCallback is
 * confirmed, reaching the Activity through the callback's appointment field.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

class FinishActivityListener implements android.content.DialogInterface.OnClickListener {
  final AppointmentVehicleCallback callback;

  FinishActivityListener(AppointmentVehicleCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(android.content.DialogInterface dialogInterface, int i) {
    callback.appointment.activity.finish();
  }
}
