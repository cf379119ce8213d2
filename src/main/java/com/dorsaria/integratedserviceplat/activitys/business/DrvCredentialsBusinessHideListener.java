/*
 * Leaves the info view by hiding infoLayout and showing conditionLayout again, the reverse of what
 * DrvCredentialsBusinessVerifyCallback does for a verified license.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class DrvCredentialsBusinessHideListener implements View.OnClickListener {
    final DrvCredentialsBusiness business;

    DrvCredentialsBusinessHideListener(DrvCredentialsBusiness business) {
        this.business = business;
    }

    @Override
    public void onClick(View v) {
        business.activity.infoLayout.setVisibility(View.GONE);
        business.activity.conditionLayout
                .setVisibility(View.VISIBLE);
    }

}
