/*
 * Applies a vehicle picked in ChooseVehicleClickListener's dialog to the screen behind
 * chooser.business. It shows the plate, stores the plate number, HPZL and FZJG, and points the SMS
 * code view at an office code.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;


/**
 * Copies the tapped vehicle's plate, HPZL and FZJG into the activity. which indexes both options
 * and items, so the two must keep the same length and order.
 */
class VehCredentialsBusinessVehicleChoiceListener implements DialogInterface.OnClickListener {

    final ChooseVehicleClickListener chooser;

    VehCredentialsBusinessVehicleChoiceListener(ChooseVehicleClickListener chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Plates are stored without the prefix; 皖 is added only for display, so option A12345, for
        // example, shows as 皖A12345.
        chooser.business.activity.plateView.setText("皖" + chooser.business.activity.options[which]);
        chooser.business.activity.plateNumber = chooser.business.activity.options[which];
        chooser.business.activity.plateType = chooser.business.activity.items.get(which).get("HPZL");
        chooser.business.activity.orgCode = chooser.business.activity.items.get(which).get("FZJG");
        chooser.business.smsAuthView.setCurFzjg(chooser.business.orgCode);
        // There is no confirm button, so one tap both selects the vehicle and closes the dialog.
        dialog.cancel();
    }

}
