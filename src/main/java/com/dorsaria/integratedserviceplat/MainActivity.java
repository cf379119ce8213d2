/*
 * Main tabbed screen: it hosts five activities in a TabHost and uses five radio buttons, all
 * sharing one TabCheckListener, to pick the visible tab. onCreate first checks whether the current
 * user still has the marker YHDH, then inflates the layout, wires the buttons, and adds the tabs
 * with the tags the listener switches on. Only the first tab receives the txtContent extra passed
 * into this activity.
 */
package com.dorsaria.integratedserviceplat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.dorsaria.integratedserviceplat.activitys.BindInfoActivity;
import com.dorsaria.integratedserviceplat.activitys.PersonalInfoActivity;
import com.dorsaria.integratedserviceplat.activitys.TrffMainActivity;
import com.dorsaria.integratedserviceplat.activitys.business.DrvBusinessMainActivity;
import com.dorsaria.integratedserviceplat.activitys.business.VehBusinessMainActivity;

public class MainActivity extends BaseTabActivity {
	
	RadioButton drvTab;
	RadioButton vehTab;
	RadioButton drvBizTab;
	RadioButton vehBizTab;
	RadioButton selfTab;
	MainActivity self = this;
	/**
	 * One listener instance serves all five buttons; it tells them apart by view id.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new TabCheckListener(this);

	TabHost tabHost;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the user still has the placeholder YHDH from IntegratedApp.getCurrentUser(), this finishes
		// and restarts the launch activity. The rest of onCreate still runs.
		if(IntegratedApp.getInstance().getCurrentUser().getYHDH().equals("$$$yzm$$$")){
			// Looks up this package's own launch intent so the app starts again from its entry
			// activity.
			Intent LaunchIntent = getPackageManager()
				    .getLaunchIntentForPackage("com.dorsaria.integratedserviceplat"); 
			this.finish();
			startActivity(LaunchIntent);
		}
		setContentView (R.layout.main_tab);

		// TabCheckListener reads these fields, so they must be set before any button can be
		// checked.
		drvTab = (RadioButton)findViewById(R.id.main_tab_drv);
		vehTab = (RadioButton)findViewById(R.id.main_tab_veh);
		drvBizTab = (RadioButton)findViewById(R.id.main_tab_drvbiz);
		vehBizTab = (RadioButton)findViewById(R.id.main_tab_vehbiz);
		selfTab = (RadioButton)findViewById(R.id.main_tab_self);
		drvTab.setOnCheckedChangeListener(checkListener);
		vehTab.setOnCheckedChangeListener(checkListener);
		drvBizTab.setOnCheckedChangeListener(checkListener);
		vehBizTab.setOnCheckedChangeListener(checkListener);
		selfTab.setOnCheckedChangeListener(checkListener);
		
		tabHost = getTabHost();
		
		//获取上一个页面的数据
    	Bundle bundle = new Bundle();
    	//添加数据
    	bundle.putString("txtContent", this.getIntent().getStringExtra("txtContent"));
	 	
	 	TabHost.TabSpec spec;
		Intent intent;
		
		// Tab 0, tag drv, is the only one given the forwarded bundle.
		intent = new Intent().setClass(this, BindInfoActivity.class);
		intent.putExtras(bundle);
		spec = tabHost.newTabSpec("drv").setIndicator("drv").setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, DrvBusinessMainActivity.class);
		spec = tabHost.newTabSpec("drvbiz").setIndicator("drvbiz").setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, VehBusinessMainActivity.class);
		spec = tabHost.newTabSpec("vehbiz").setIndicator("vehbiz").setContent(intent);
		tabHost.addTab(spec);

		// Tag trff is shown by the vehTab button, not by a button of the same name.
		intent = new Intent().setClass(this, TrffMainActivity.class);
		spec = tabHost.newTabSpec("trff").setIndicator("trff").setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, PersonalInfoActivity.class);
		spec = tabHost.newTabSpec("self").setIndicator("self").setContent(intent);
		tabHost.addTab(spec);
		
		tabHost.setCurrentTab(0);
		tabHost.setEnabled(false);
		
	}
	
	/**
	 * Adds no items and returns true.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
