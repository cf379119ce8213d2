/*
 * Shows typeLabels in a single-choice dialog, and DrvBusinessSelTypeChoiceListener applies the
 * choice.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;

class DrvBusinessSelTypeClickListener implements View.OnClickListener {
    final DrvBusinessSel sel;

    DrvBusinessSelTypeClickListener(DrvBusinessSel sel) {
        this.sel = sel;
    }

    /**
     * 选择业务类型列表
     */
    @Override
    public void onClick(View arg0) {
        new AlertDialog.Builder(sel.activity).setTitle("选择业务类型")
                .setSingleChoiceItems(sel.typeLabels, -1,
                        new DrvBusinessSelTypeChoiceListener(this))
                .show();
    }
}
