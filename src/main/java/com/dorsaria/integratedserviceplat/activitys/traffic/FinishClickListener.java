/*
 * Closes the traffic list screen when its bound view is tapped, by finishing the activity held in
 * TrffListActivity's activity field.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TrffListActivity activity;

    FinishClickListener(TrffListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }

}
