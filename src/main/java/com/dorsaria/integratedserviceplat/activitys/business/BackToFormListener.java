/*
 * Click handler that hides the activity's info layout and shows the condition layout again, taking
 * the user from the result view back to the query form.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class BackToFormListener implements View.OnClickListener {

    final VehCredentialsBusiness business;

    BackToFormListener(VehCredentialsBusiness business) {
        this.business = business;
    }

    @Override
    public void onClick(View v) {
        business.activity.infoLayout.setVisibility(View.GONE);
        business.activity.conditionLayout.setVisibility(View.VISIBLE);
    }

}
