/*
 * Opens a single-choice dialog with one entry per bound licence in the owner's branchNames, or
 * shows a toast when there are none; DriverLicenseChoiceListener handles the pick.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.util.AppUtils;

/**
 * 类别描述：选择驾驶证点击事件监听器
 */
class DriverLicenseClickListener implements View.OnClickListener {
	final DrvYwyySel owner;

	DriverLicenseClickListener(DrvYwyySel argOwner) {
		owner = argOwner;
	}

	@Override
	public void onClick(View v) {
		if (owner.branchNames == null || owner.branchNames.length <= 0) {
			Toast.makeText(owner.activity, "没有查到绑定的驾驶证！", Toast.LENGTH_LONG).show();
            return;
		}
        String[] dialogItems = new String[owner.branchNames.length];
        for (int m = 0; m < owner.branchNames.length; m++) {
            // Each entry is the title at the same index, a line break, then the number after
            // replaceSegment with "*", -4 and 4; titles is read at every branchNames index, so it
            // needs at least as many entries.
            dialogItems[m] = owner.activity.titles[m] + "\n"
                    + AppUtils.replaceSegment(owner.branchNames[m], "*", -4, 4);
        }
        new AlertDialog.Builder(owner.activity)
                .setTitle("选择驾驶证")
                .setSingleChoiceItems(dialogItems, -1, new DriverLicenseChoiceListener(DriverLicenseClickListener.this))
                .show();
	}
}
