/*
 * Verification listener that, when the response's ZT is "A", switches from the condition layout to
 * the info layout and fills the contact fields; any other status shows a message dialog.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.util.AppUtils;

import java.util.Map;

class VehicleInfoCallback implements VerifyResultListener {

    final VehCredentialsBusiness business;

    VehicleInfoCallback(VehCredentialsBusiness business) {
        this.business = business;
    }

    @Override
    public void onVerified(Map<String, String> response) {
        if (response.get("ZT").equals("A")) {
            business.activity.conditionLayout.setVisibility(View.GONE);
            business.activity.infoLayout.setVisibility(View.VISIBLE);
            business.contactEdit.setText(response.get("SYR"));
            // The full phone number and address are kept as view tags for the later submission,
            // while the visible text is masked with "*" by AppUtils.replaceSegment.
            business.phoneEdit.setTag(response.get("SJHM"));
            business.addressEdit.setTag(response.get("ZZXXDZ"));
            business.phoneEdit.setText(AppUtils.replaceSegment(response.get("SJHM"), "*", 3, 4));
            business.addressEdit.setText(AppUtils.replaceSegment(response.get("ZZXXDZ"), "*", -4, 4));
        } else {
            new MessageDialogHelper(business.activity).showMessage("行驶证状态为非正常状态，无法办理此业务！");
        }
    }

}
