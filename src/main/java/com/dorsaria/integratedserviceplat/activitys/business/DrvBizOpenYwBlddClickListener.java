/*
 * Opens YwBlddActivity with the selected driver's fzjg as the FZJG extra. It waits for the result
 * under request code 1, which keeps it apart from the slot list opened with code 2.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.view.View;

class DrvBizOpenYwBlddClickListener implements View.OnClickListener {
    final DrvBizAppointmentActivity activity;

    DrvBizOpenYwBlddClickListener(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent _intent = new Intent();

        _intent.setClass(activity.activity, YwBlddActivity.class);
        _intent.putExtra("FZJG", activity.fzjg);

        activity.startActivityForResult(_intent, 1);
    }
}
