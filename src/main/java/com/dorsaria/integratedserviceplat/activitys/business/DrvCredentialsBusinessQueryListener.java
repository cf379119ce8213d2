/*
 * Starts license verification once checkIdNo passes. It sends the entered ID, the issuing code and
 * the user's phone to a DriverVerifier and hands the outcome to
 * DrvCredentialsBusinessVerifyCallback.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class DrvCredentialsBusinessQueryListener implements View.OnClickListener {
    final DrvCredentialsBusiness business;

    DrvCredentialsBusinessQueryListener(DrvCredentialsBusiness business) {
        this.business = business;
    }

    @Override
    public void onClick(View v) {

        if (business.checkIdNo()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("sfzmhm", business.idNoInput.getText()
                    .toString());

            // dabh is sent empty and notvalidata is a fixed flag. The keys here are lower-case,
            // unlike the upper-case keys of the D022 submission.
            params.put("dabh", "");
            params.put("notvalidata", "notvalidata");
            params.put("fzjg", business.typeCode);
            params.put("sjhm",
                    business.activity.user.getSJHM());

            DriverVerifier drv = new DriverVerifier(
                    business.activity, params);
            drv.verify();
            drv.setCallback(new DrvCredentialsBusinessVerifyCallback(
                    business));
        }
    }
}
