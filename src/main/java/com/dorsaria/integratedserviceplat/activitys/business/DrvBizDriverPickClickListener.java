/*
 * Opens a single-choice dialog of bound drivers from the optionNames array that
 * DrvBizQueryCallback fills, and passes the tapped row to DrvBizDriverPickListener. optionNames
 * can be empty even after a successful query when every returned driver has JLZT "2", and that
 * case also ends in the toast.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class DrvBizDriverPickClickListener implements View.OnClickListener {
    final DrvBizAppointmentActivity activity;

    DrvBizDriverPickClickListener(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null or empty optionNames leads to the bind-first toast. Passing -1 opens the chooser
        // with nothing preselected.
        if ((activity.activity.optionNames != null) && (activity.activity.optionNames.length > 0))
            new AlertDialog.Builder(activity.activity).setTitle("选择业务驾驶人").setSingleChoiceItems(activity.activity.optionNames, -1, new DrvBizDriverPickListener(this)).show();
        else
            Toast.makeText(activity.activity, "没有可选择的驾驶人！请先绑定！", Toast.LENGTH_LONG).show();
    }
}
