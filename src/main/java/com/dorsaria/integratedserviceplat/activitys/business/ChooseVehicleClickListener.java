/*
 * Click handler that shows a single-choice dialog built on a PlateAdapter over the activity's
 * items when the activity has options; otherwise it shows a toast and stops.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.adapter.PlateAdapter;

/**
 * Opens a single-choice dialog listing the activity's bound vehicles. The row the user picks is
 * applied by VehCredentialsBusinessVehicleChoiceListener.
 */
class ChooseVehicleClickListener implements View.OnClickListener {

    final VehCredentialsBusiness business;

    ChooseVehicleClickListener(VehCredentialsBusiness business) {
        this.business = business;

    }

    @Override
    public void onClick(View arg0) {
        // A null or empty options array stops here with a long toast, and the adapter below reads
        // items, not options.
        if(business.activity.options==null||business.activity.options.length<=0) {
            Toast.makeText(business.activity,"没有可选择的机动车！请先绑定！", Toast.LENGTH_LONG).show();
            return;
        }
        PlateAdapter pa=new PlateAdapter(business.activity,business.activity.items);
        // The initial checked index of -1 leaves no row preselected, and the choice listener gets
        // this listener so it can reach business.
        new AlertDialog.Builder(business.activity)
                .setTitle("选择业务机动车")
                .setSingleChoiceItems(pa, -1,
                        new VehCredentialsBusinessVehicleChoiceListener(ChooseVehicleClickListener.this))
                .show();
    }
}
