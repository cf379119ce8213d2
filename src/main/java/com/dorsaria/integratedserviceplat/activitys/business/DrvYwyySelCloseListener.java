/*
 * Lets a close control of DrvYwyySel end its screen, which is reached through owner.activity
 * rather than through DrvYwyySel itself.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

/**
 * Close button that finishes the activity held by DrvYwyySel.
 */
class DrvYwyySelCloseListener implements View.OnClickListener {
    final DrvYwyySel owner;

    DrvYwyySelCloseListener(final DrvYwyySel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
