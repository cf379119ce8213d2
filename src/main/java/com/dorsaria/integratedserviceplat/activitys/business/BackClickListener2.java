package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final VehLxfsUpdate update;

    BackClickListener2(VehLxfsUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        // Closes the screen without saving anything.
        update.activity.finish();
    }

}
