package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
  final VehBusinessSel activity;

  CloseClickListener3(VehBusinessSel activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Closes the query screen without asking for confirmation.
    activity.activity.finish();
  }
}
