/*
 * Checks that a decision number was typed into superviseInput. If it is empty, a toast is shown
 * and nothing else happens; otherwise the dialog from createCityDialog is shown.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ViolationQueryClick implements View.OnClickListener {
	final VioViolationActivity violationActivity;

	ViolationQueryClick(VioViolationActivity violationActivity) {
		this.violationActivity = violationActivity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(violationActivity.superviseInput.getText().toString())) {
			Toast.makeText(violationActivity.activity, "请输入决定书编号！", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		violationActivity.createCityDialog().show();
	}
}
