/*
 * Submit handler that, once validateInput passes, puts sfzmhm, fzjg, the dabhInput text and the
 * user's SJHM into a parameter map. It runs a DriverVerifier with that map and gives it a
 * DrvBizDataLoadedListener to receive the verified result.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class DrvBizSubmitClickListener implements View.OnClickListener {
    final DrvBizAppointmentActivity activity;

    DrvBizSubmitClickListener(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("sfzmhm", activity.sfzmhm);
            parameters.put("dabh", activity.activity.dabhInput.getText().toString());
            parameters.put("fzjg", activity.fzjg);
            // Both dabh and notvalidata take the same dabhInput text, read from the view twice.
            parameters.put("notvalidata", activity.activity.dabhInput.getText().toString());
            parameters.put("sjhm", activity.activity.user.getSJHM());

            DriverVerifier verifier = new DriverVerifier(activity.activity, parameters);
            verifier.verify();
            verifier.setCallback(new DrvBizDataLoadedListener(activity));
        }
    }
}
