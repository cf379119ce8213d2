/*
 * Handles a pick in the business-type dialog by showing the chosen label and putting that index's
 * pair of codes into the query params.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class DrvBusinessSelTypeChoiceListener implements DialogInterface.OnClickListener {
    final DrvBusinessSelTypeClickListener owner;

    DrvBusinessSelTypeChoiceListener(DrvBusinessSelTypeClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // typeIndex receives the chosen index.
        owner.sel.activity.typeIndex = which;
        owner.sel.activity.ywlxView.setText(owner.sel.typeLabels[which]);// 显示当前的选择
        // Each typeCodes row holds two entries: [0] becomes YWLX and [1] becomes YWYY.
        owner.sel.activity.params.put("YWLX",           owner.sel.activity.typeCodes[which][0]);
        owner.sel.activity.params.put("YWYY",
                owner.sel.activity.typeCodes[which][1]);
        dialog.cancel();

    }
}
