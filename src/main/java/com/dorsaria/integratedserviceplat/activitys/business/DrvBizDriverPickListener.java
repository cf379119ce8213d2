package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

import java.util.Map;

class DrvBizDriverPickListener implements android.content.DialogInterface.OnClickListener {
    final DrvBizDriverPickClickListener owner;

    DrvBizDriverPickListener(DrvBizDriverPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes optionValues, optionNames and dataList alike, so they must stay built from
        // the same filtered list.
        owner.activity.activity.sfzmhmView.setText(owner.activity.activity.optionValues[which]);
        owner.activity.activity.sfzmhm = owner.activity.activity.optionNames[which];
        owner.activity.activity.fzjg = (String) ((Map) owner.activity.activity.dataList.get(which)).get("FZJG");
        dialog.cancel();
    }
}
