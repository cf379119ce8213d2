/*
 * Click handler that closes the address list screen by calling finish on AddressListActivity when
 * its view is tapped.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class AddressCloseClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddressCloseClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
