/*
 * Keeps the tab host in step with the login-type radio group: rbYhdh shows the tab tagged "yhdh",
 * rbSjhm shows "sjhm", and any other id leaves the tab unchanged. LoginCallback reads the same
 * group to choose its lookup.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.RadioGroup;

import com.dorsaria.integratedserviceplat.R;

class LoginTabChangeListener implements RadioGroup.OnCheckedChangeListener {
        final LoginActivity activity;

        LoginTabChangeListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rbYhdh:
                    activity.tabHost.setCurrentTabByTag("yhdh");
                    break;
                case R.id.rbSjhm:
                    activity.tabHost.setCurrentTabByTag("sjhm");
                    break;
            }
        }
    }
