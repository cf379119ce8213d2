/*
 * Ends the contact update screen from the no-vehicle dialog, reaching it through
 * LoadVehicleCallback's update.activity.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

/**
 * OK button of the no-vehicle dialog. It closes the activity whatever button index arrives.
 */
class VehLxfsUpdateNoVehicleListener implements
        DialogInterface.OnClickListener {

    final LoadVehicleCallback callback;

    VehLxfsUpdateNoVehicleListener(LoadVehicleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg) {
        callback.update.activity.finish();
    }
}
