/*
 * Applies a business-type choice: the index picks the shown label, the pending name and the reason
 * code from the parallel labels and codes arrays, then the dialog closes.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class BusinessTypeSelectListener implements android.content.DialogInterface.OnClickListener {
  final BusinessTypeClickListener parent;

  BusinessTypeSelectListener(BusinessTypeClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    parent.activity.activity.businessTypeView.setText(parent.activity.labels[which]);
    parent.activity.selectedBusinessName = parent.activity.labels[which];
    // Nothing reloads here; ResetQueryClickListener later copies reasonFilter and
    // selectedBusinessName into the fields used for loading.
    parent.activity.activity.reasonFilter = parent.activity.codes[which];
    dialog.cancel();
  }
}
