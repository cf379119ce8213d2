/*
 * killProcess for the app's own pid throws Killed; other pids are ignored.
 */
package com.dorsaria.integratedserviceplat.start;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/** The app's process: killing it ends what the app was running, as killProcess never returns. */
@Implements(Process.class)
public class PhoneProcess extends ShadowProcess {

    /** Thrown where the app's process ends. */
    static class Killed extends Error {
    }

    @Implementation
    protected static void killProcess(int pid) {
        if (pid == Process.myPid()) {
            // An Error passes through the app's catch blocks for Exception, so nothing after the
            // call runs.
            throw new Killed();
        }
    }
}
