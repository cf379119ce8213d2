/*
 * Opens the license picker. Each entry joins a name from the activity with the ID run through
 * replaceSegment, and DrvBusinessSelLicenseChoiceListener handles the choice by reading the same
 * index back from the arrays.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.util.AppUtils;

class DrvBusinessSelLicenseClickListener implements View.OnClickListener {
    final DrvBusinessSel sel;

    DrvBusinessSelLicenseClickListener(DrvBusinessSel sel) {
        this.sel = sel;
    }

    /**
     * 选择驾驶证列表
     */
    @Override
    public void onClick(View v) {
        if (sel.ids != null && sel.ids.length > 0) {
            String[] accouts = new String[sel.ids.length];
            // names is read at the same positions as ids, so it needs at least as many entries as
            // ids.
            for (int i = 0; i < sel.ids.length; i++) {
                accouts[i] = sel.activity.names[i] + "\n"
                        + AppUtils.replaceSegment(sel.ids[i], "*", -4, 4);
            }
            new AlertDialog.Builder(sel.activity).setTitle("选择驾驶证")
                    .setSingleChoiceItems(accouts, -1,
                            new DrvBusinessSelLicenseChoiceListener(this))
                    .show();
        } else {
            Toast.makeText(sel.activity, "没有查到绑定的驾驶证！", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
