/*
 * Gives the tab host screen the same stack registration as ordinary screens, because Java lets
 * TabActivity subclasses not also extend BaseActivity.
 */
package com.dorsaria.integratedserviceplat;

import android.app.TabActivity;
import android.os.Bundle;

/**
 * The tab screen's base: like BaseActivity, it pushes itself onto IntegratedApp's activity stack
 * when created and leaves it when destroyed.
 */
public class BaseTabActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The push is what lets finishAllActivities, for example on logout, also close the tab
        // screen.
        IntegratedApp.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IntegratedApp.getInstance().finishActivity(this);
    }
}
