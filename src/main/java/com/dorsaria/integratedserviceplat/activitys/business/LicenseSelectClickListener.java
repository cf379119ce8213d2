package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.util.AppUtils;

/**
 * Lets the user pick one bound driving licence. If none are bound, it only shows a toast asking
 * the user to bind one first.
 */
class LicenseSelectClickListener implements View.OnClickListener {
    final DrvLxfsUpdate owner;

    LicenseSelectClickListener(final DrvLxfsUpdate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.activity.idNumbers != null && owner.activity.idNumbers.length > 0) {
            String[] items = new String[owner.activity.idNumbers.length];
            for (int i = 0; i < owner.activity.idNumbers.length; i++) {
                // Each item is the driverNames entry, a newline, then the idNumbers entry passed
                // through replaceSegment with "*", -4 and 4. driverNames needs at least as many
                // entries as idNumbers.
                items[i] = owner.activity.driverNames[i] + "\n" + AppUtils.replaceSegment(owner.activity.idNumbers[i], "*", -4, 4);
            }
            new AlertDialog.Builder(owner.activity).setTitle("选择驾驶证").setSingleChoiceItems(items, -1,
                    new LicenseChoiceListener(this, items)).show();
        } else {
            Toast.makeText(owner.activity, "没有可选择的驾驶证！请先绑定！", Toast.LENGTH_LONG).show();
        }
    }
}
