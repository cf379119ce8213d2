/*
 * Opens the city picker on tap, building a fresh dialog through createCityDialog on each click and
 * showing it.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.app.Dialog;
import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final TrffListActivity activity;

    ShowDialogClickListener(TrffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog cityDialog = activity.createCityDialog();
        cityDialog.show();
    }

}
