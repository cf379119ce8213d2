/*
 * Opens a single-choice dialog over the driver options that BindDriverCallback builds, with
 * nothing preselected (index -1), and hands clicks to DriverChoiceClick.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class ChooseDriverClick implements View.OnClickListener {
	final VioChuLi vioChuLi;

	ChooseDriverClick(VioChuLi vioChuLi) {
		this.vioChuLi = vioChuLi;
	}

	@Override
	public void onClick(View v) {
		// A null or empty options array means no driver load has produced choices, so a toast asks
		// the user to bind first.
		if (vioChuLi.activity.options == null || vioChuLi.activity.options.length <= 0) {
			Toast.makeText(vioChuLi.activity, "没有可选择的驾驶人！请先绑定！",
					Toast.LENGTH_LONG).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(vioChuLi.activity);
		builder.setTitle("选择业务驾驶人")
				.setSingleChoiceItems(vioChuLi.activity.options, -1,
						new DriverChoiceClick(this)).show();
	}
}
