/*
 * Closes the VehCredentialsBusiness screen on click by finishing the Activity reached through its
 * activity field.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class CredentialsCloseListener implements View.OnClickListener {
  final VehCredentialsBusiness activity;

  CredentialsCloseListener(VehCredentialsBusiness activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.activity.finish();
  }
}
