/*
 * Launch screen that shows the start layout, registers a repeating alarm for PollingService, and
 * starts an update check as soon as it is created; on destruction it closes the update checker's
 * local user store when one is present.
 */
package com.dorsaria.integratedserviceplat;

import android.os.Bundle;

import com.dorsaria.integratedserviceplat.service.PollingService;
import com.dorsaria.integratedserviceplat.util.AlarmScheduler;
import com.dorsaria.integratedserviceplat.util.UpdateChecker;

public class AppStart extends BaseActivity {
    private UpdateChecker updateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appstart);
        AlarmScheduler.scheduleRepeating(this, 21600, PollingService.class,
                "com.dorsaria.integratedserviceplat.service.PollingService");

        updateManager = new UpdateChecker(this);
        updateManager.startCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateManager.getLocalUserStore() != null) {
            updateManager.getLocalUserStore().close();
        }
    }
}
