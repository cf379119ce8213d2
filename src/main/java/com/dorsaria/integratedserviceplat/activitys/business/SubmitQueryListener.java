/*
 * Click handler that, once business.validateVehicle() passes, gathers plate, id number,
 * organisation, phone and engine number into a map and runs a VehicleVerifier, whose result goes
 * to VehicleInfoCallback.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class SubmitQueryListener implements View.OnClickListener {

    final VehCredentialsBusiness business;

    SubmitQueryListener(VehCredentialsBusiness business) {
        this.business = business;
    }

    @Override
    public void onClick(View v) {
        if (business.validateVehicle()) {
            // The keys here are lowercase, unlike the uppercase keys sent to the services
            // elsewhere in this package.
            Map<String, String> params = new HashMap<>();
            params.put("hpzl", business.plateType);
            params.put("hphm", business.plateNumber);
            params.put("sfzmhm", business.activity.idNumberEdit.getText().toString());
            params.put("fzjg", business.orgCode);
            params.put("sjhm", business.activity.user.getSJHM());
            params.put("fdjh", business.activity.engineNoEdit.getText().toString());
            VehicleVerifier verifier = new VehicleVerifier(business.activity, params);
            verifier.verify();
            verifier.setVerifyListener(new VehicleInfoCallback(business));
        }
    }

}
