/*
 * Closes the address list screen when the attached view is clicked, by finishing the activity
 * given to the constructor.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AddressCcListActivity activity;

    BackClickListener(AddressCcListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
