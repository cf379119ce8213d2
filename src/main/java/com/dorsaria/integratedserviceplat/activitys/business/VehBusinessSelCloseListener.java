/*
 * Finishes the screen behind VehBusinessSel, reached through its activity field, when the close
 * control is tapped.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class VehBusinessSelCloseListener implements View.OnClickListener {
  final VehBusinessSel activity;

  VehBusinessSelCloseListener(VehBusinessSel activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Closes the query screen without asking for confirmation.
    activity.activity.finish();
  }
}
