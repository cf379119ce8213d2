package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

/**
 * Close button that finishes the activity held by DrvYwyySel.
 */
class CloseClickListener2 implements View.OnClickListener {
    final DrvYwyySel owner;

    CloseClickListener2(final DrvYwyySel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
