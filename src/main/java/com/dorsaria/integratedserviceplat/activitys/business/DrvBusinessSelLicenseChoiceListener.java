/*
 * Handles a pick in the license dialog. The chosen index selects a name, an ID and an issuing
 * value from parallel arrays on DrvBusinessSel and its activity, then updates the label and stores
 * the query parameter.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

import com.dorsaria.integratedserviceplat.util.AppUtils;

class DrvBusinessSelLicenseChoiceListener implements DialogInterface.OnClickListener {
    final DrvBusinessSelLicenseClickListener owner;

    DrvBusinessSelLicenseChoiceListener(DrvBusinessSelLicenseClickListener listener) {
        this.owner=listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // licenceIndex receives the chosen index.
        owner.sel.activity.licenceIndex = which;
        String licenseCode = AppUtils.replaceSegment(
                owner.sel.ids[which], "*", -4, 4);

        String tmp = owner.sel.activity.names[which] + "\n"
                + licenseCode;
        owner.sel.activity.sfzmhmView.setText(tmp);// 显示当前的选择
        // The raw ID goes into SFZMHM, not the replaceSegment form that the label shows.
        owner.sel.activity.params.put("SFZMHM", owner.sel.ids[which]);
        owner.sel.activity.fzjg = owner.sel.values[which];
        dialog.cancel();

    }
}
