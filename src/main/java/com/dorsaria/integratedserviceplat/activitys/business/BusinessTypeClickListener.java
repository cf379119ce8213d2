/*
 * Shows a single-choice dialog of VehBusinessSel's labels with nothing preselected;
 * BusinessTypeSelectListener applies the pick.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;

class BusinessTypeClickListener implements View.OnClickListener {

  final VehBusinessSel activity;

  BusinessTypeClickListener(VehBusinessSel activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // labels and codes must be index-aligned, because the chosen index looks up both.
    new AlertDialog.Builder(activity.activity).setTitle("选择业务类型")
        .setSingleChoiceItems(activity.labels, -1, new BusinessTypeSelectListener(this)).show();
  }
}
