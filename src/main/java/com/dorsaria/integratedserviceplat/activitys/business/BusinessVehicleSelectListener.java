/*
 * Records a picked vehicle for VehBusinessSel: the plate view shows options[i] with a "皖" prefix,
 * and the pending plate number, HPZL type and FZJG code come from row i.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

class BusinessVehicleSelectListener implements android.content.DialogInterface.OnClickListener {
  final BusinessVehicleClickListener parent;

  BusinessVehicleSelectListener(BusinessVehicleClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(android.content.DialogInterface dialogInterface, int i) {
    parent.activity.activity.plateView.setText("皖" + parent.activity.activity.options[i]);
    parent.activity.selectedPlateNumber = parent.activity.activity.options[i];
    // Index i serves options and cachedItems alike only because BusinessVehicleCallback builds
    // options from the filtered cachedItems in the same order.
    parent.activity.selectedPlateType = parent.activity.activity.cachedItems.get(i).get("HPZL");
    parent.activity.selectedOrgCode = parent.activity.activity.cachedItems.get(i).get("FZJG");
    dialogInterface.cancel();
  }
}
