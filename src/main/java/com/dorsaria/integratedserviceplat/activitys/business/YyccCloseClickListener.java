/*
 * Click handler that closes the slot list screen by calling finish on YyccListActivity when its
 * view is tapped.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class YyccCloseClickListener implements View.OnClickListener {
    final YyccListActivity activity;

    YyccCloseClickListener(YyccListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
