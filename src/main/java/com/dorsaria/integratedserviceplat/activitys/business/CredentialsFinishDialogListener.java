/*
 * Finishes the VehCredentialsBusiness screen when the no-vehicle dialog from
 * CredentialsVehicleCallback is confirmed, since no business can be done without a bound vehicle.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

class CredentialsFinishDialogListener implements android.content.DialogInterface.OnClickListener {
  final CredentialsVehicleCallback callback;

  CredentialsFinishDialogListener(CredentialsVehicleCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(android.content.DialogInterface dialogInterface, int i) {
    callback.activity.activity.finish();
  }
}
