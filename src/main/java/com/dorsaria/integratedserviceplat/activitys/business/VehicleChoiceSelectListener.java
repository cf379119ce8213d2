/*
 * Applies a vehicle pick on the appointment screen and reloads at once: it stores HPZL, HPHM and
 * FZJG from row i of cachedItems, shows the plate with a "皖" prefix, passes orgCode to the
 * adapter, clears items and calls loadList(false).
 */
package com.dorsaria.integratedserviceplat.activitys.business;

class VehicleChoiceSelectListener implements android.content.DialogInterface.OnClickListener {
  final AppointmentVehicleClickListener parent;

  VehicleChoiceSelectListener(AppointmentVehicleClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(android.content.DialogInterface dialogInterface, int i) {
    parent.appointment.activity.plateView.setText("皖" + parent.appointment.activity.options[i]);
    parent.appointment.activity.plateType = parent.appointment.activity.cachedItems.get(i).get("HPZL");
    parent.appointment.activity.plateNumber = parent.appointment.activity.cachedItems.get(i).get("HPHM");
    parent.appointment.activity.orgCode = parent.appointment.activity.cachedItems.get(i).get("FZJG");
    parent.appointment.adapter.setIssuingOffice(parent.appointment.orgCode);
    // Removing before adding keeps a single footer when vehicles are picked repeatedly.
    parent.appointment.listView.getRefreshableView().removeFooterView(parent.appointment.footerView);
    parent.appointment.listView.getRefreshableView().addFooterView(parent.appointment.footerView);
    dialogInterface.cancel();
    // Clearing before loadList stops rows of the previously chosen vehicle from mixing with the
    // new ones.
    parent.appointment.items.clear();
    parent.appointment.adapter.notifyDataSetChanged();
    parent.appointment.loadList(false);
  }
}
