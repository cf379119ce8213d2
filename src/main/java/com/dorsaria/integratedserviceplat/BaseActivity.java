/*
 * Registers every screen built on this class with the app-wide stack in IntegratedApp, so a
 * subclass that overrides onCreate or onDestroy must call super or the screen is never tracked.
 */
package com.dorsaria.integratedserviceplat;

import android.app.Activity;
import android.os.Bundle;

/**
 * Every screen of the app pushes itself onto IntegratedApp's activity stack when created and leaves
 * it when destroyed, so that finishAllActivities and currentActivity see the open screens.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this push, finishAllActivities would not reach this screen and currentActivity
        // could never return it.
        IntegratedApp.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the screen from the stack as it is torn down, so the stack never holds a
        // destroyed screen.
        IntegratedApp.getInstance().finishActivity(this);
    }
}
