/*
 * Finishes the VehBusinessSel screen when BusinessVehicleCallback's no-vehicle dialog is
 * confirmed, through the callback's activity field.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

class FinishDialogListener implements android.content.DialogInterface.OnClickListener {
  final BusinessVehicleCallback callback;

  FinishDialogListener(BusinessVehicleCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(android.content.DialogInterface dialogInterface, int i) {
    callback.activity.activity.finish();
  }
}
