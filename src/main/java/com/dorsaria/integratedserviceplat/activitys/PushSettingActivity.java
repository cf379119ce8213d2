/*
 * Shows the push_setting screen: onCreate inflates the layout, keeps references to its five
 * SwitchButton controls in fields, and hooks the back button to a FinishClickListener.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.os.Bundle;
import android.widget.Button;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.customview.SwitchButton;

/**
 * 消息提醒设置页面.
 */
public class PushSettingActivity extends BaseActivity {
	private SwitchButton pushSwitch;
	private SwitchButton violationSwitch;
	private SwitchButton surveySwitch;
	private SwitchButton driverSwitch;
	private SwitchButton vehicleSwitch;
	private PushSettingActivity self = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_setting);

		// Each cast assumes the view with that id in push_setting is a SwitchButton; any other
		// widget type would throw ClassCastException here.
		pushSwitch = (SwitchButton) findViewById(R.id.sbIsPush);
		violationSwitch = (SwitchButton) findViewById(R.id.sbVio);
		surveySwitch = (SwitchButton) findViewById(R.id.sbSur);
		driverSwitch = (SwitchButton) findViewById(R.id.sbDrv);
		vehicleSwitch = (SwitchButton) findViewById(R.id.sbVeh);

		((Button) findViewById(R.id.reback_btn)).setOnClickListener(new FinishClickListener(this));
	}

}
