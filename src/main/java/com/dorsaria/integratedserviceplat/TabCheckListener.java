/*
 * Keeps MainActivity's five radio buttons mutually exclusive and switches the tab to match. When a
 * button becomes checked, the listener unchecks the other four and selects the tab by tag. Each
 * uncheck calls this listener again with isChecked false, which does nothing, so the switching
 * does not loop.
 */
package com.dorsaria.integratedserviceplat;

import android.widget.CompoundButton;

class TabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    TabCheckListener(MainActivity activity) {
      this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
      // Ids not listed here are ignored.
      switch (buttonView.getId()) {
      case R.id.main_tab_drv:
        if (isChecked) {
          this.activity.vehTab.setChecked(false);
          this.activity.drvBizTab.setChecked(false);
          this.activity.vehBizTab.setChecked(false);
          this.activity.selfTab.setChecked(false);
          // Tags must match those added in MainActivity.onCreate, or the tab does not change.
          this.activity.tabHost.setCurrentTabByTag("drv");
        }
        break;
      case R.id.main_tab_drvbiz:
        if (isChecked) {
          this.activity.drvTab.setChecked(false);
          this.activity.vehTab.setChecked(false);
          this.activity.vehBizTab.setChecked(false);
          this.activity.selfTab.setChecked(false);
          this.activity.tabHost.setCurrentTabByTag("drvbiz");
        }
        break;
      case R.id.main_tab_vehbiz:
        if (isChecked) {
          this.activity.drvTab.setChecked(false);
          this.activity.vehTab.setChecked(false);
          this.activity.drvBizTab.setChecked(false);
          this.activity.selfTab.setChecked(false);
          this.activity.tabHost.setCurrentTabByTag("vehbiz");
        }
        break;
      // The veh button selects the trff tab.
      case R.id.main_tab_veh:
        if (isChecked) {
          this.activity.drvTab.setChecked(false);
          this.activity.drvBizTab.setChecked(false);
          this.activity.vehBizTab.setChecked(false);
          this.activity.selfTab.setChecked(false);
          this.activity.tabHost.setCurrentTabByTag("trff");
        }
        break;
      case R.id.main_tab_self:
        if (isChecked) {
          this.activity.drvTab.setChecked(false);
          this.activity.vehTab.setChecked(false);
          this.activity.drvBizTab.setChecked(false);
          this.activity.vehBizTab.setChecked(false);
          this.activity.tabHost.setCurrentTabByTag("self");
        }
        break;
      }
    }
  }
