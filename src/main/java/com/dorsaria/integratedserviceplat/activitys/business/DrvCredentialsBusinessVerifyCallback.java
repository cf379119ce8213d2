/*
 * Applies a verification result. Status "A" fills the contact, phone and address fields and
 * switches from the condition layout to the info layout. Any other status shows a message dialog
 * and leaves the layout unchanged.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import java.util.Map;

import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.util.AppUtils;

class DrvCredentialsBusinessVerifyCallback implements VerifyCallback {
    final DrvCredentialsBusiness business;

    DrvCredentialsBusinessVerifyCallback(DrvCredentialsBusiness business) {
        this.business = business;
    }

    @Override
    public void onVerified(Map<String, String> params) {
        String zt = params.get("ZT");
        if (zt.equals("A")) {
            business.contactInput.setText(params.get("XM"));
            // The tags keep the full phone number and address, which the D022 submission reads,
            // while the visible text gets the replaceSegment form.
            business.phoneInput.setTag(params.get("SJHM"));
            business.addressInput.setTag(params.get("LXZSXXDZ"));
            business.phoneInput.setText(AppUtils.replaceSegment(
                    params.get("SJHM"), "*", 3, 4));
            business.addressInput.setText(AppUtils.replaceSegment(
                    params.get("LXZSXXDZ"), "*", -4, 4));
            business.activity.conditionLayout
                    .setVisibility(View.GONE);
            business.activity.infoLayout.setVisibility(View.VISIBLE);

        } else {
            new MessageDialogHelper(business.activity)
                    .showMessage("驾驶证状态为非正常状态，无法办理此业务！");
        }

    }
}
