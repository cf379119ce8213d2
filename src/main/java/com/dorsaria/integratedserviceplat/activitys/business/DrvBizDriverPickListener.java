package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;


class DrvBizDriverPickListener implements android.content.DialogInterface.OnClickListener {
    final DrvBizDriverPickClickListener owner;

    DrvBizDriverPickListener(DrvBizDriverPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes optionNames, optionValues and dataList alike, so they must stay built from
        // the same filtered list.
        owner.activity.activity.sfzmhmView.setText(owner.activity.activity.optionNames[which]);
        owner.activity.activity.sfzmhm = owner.activity.activity.optionValues[which];
        owner.activity.activity.fzjg = owner.activity.activity.dataList.get(which).get("FZJG");
        dialog.cancel();
    }
}
