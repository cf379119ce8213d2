/*
 * Handles a pick in the first-level issuer dialog. The chosen name is shown, its DMZ becomes
 * cityCode, and frmCodeDao.queryCodesBySm3 loads the dependent entries, whose DMSM1 values fill
 * frmNamesExtra. The second field then gets a fresh IssuerListClickListener, so its next dialog
 * offers the new list.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.DialogInterface;

class IssuerChoiceClickListener implements DialogInterface.OnClickListener {
    final IssuerPickerClickListener picker;

    IssuerChoiceClickListener(IssuerPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        picker.activity.context.fzjgView.setText(picker.activity.frmNames[item]);
        // frmNames and frmCodes are read at the same item index, so the two arrays must list
        // issuers in the same order.
        picker.activity.context.cityCode = picker.activity.context.frmCodes.get(item).getDMZ();
        // 获取发证机关信息
        picker.activity.context.frmCodesExtra = picker.activity.context.frmCodeDao.queryCodesBySm3(picker.activity.context.cityCode);
        int size = picker.activity.context.frmCodesExtra.size();
        if (size > 0) {
            picker.activity.context.frmNamesExtra = new String[size];
            for (int i = 0; i < size; i++) {
                picker.activity.context.frmNamesExtra[i] = picker.activity.context.frmCodesExtra.get(i).getDMSM1();
            }
        }

        picker.activity.context.lxzsxzqhView.setOnClickListener(new IssuerListClickListener(picker.activity));
        // Clearing the text drops the second-level choice that was shown for the previous issuer.
        picker.activity.context.lxzsxzqhView.setText("");
        dialog.cancel();
    }
}
