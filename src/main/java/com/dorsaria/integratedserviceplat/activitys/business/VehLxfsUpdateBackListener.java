/*
 * Click handler that closes the screen by finishing update.activity, without saving or asking for
 * confirmation.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class VehLxfsUpdateBackListener implements View.OnClickListener {

    final VehLxfsUpdate update;

    VehLxfsUpdateBackListener(VehLxfsUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        update.activity.finish();
    }

}
