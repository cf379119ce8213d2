/*
 * The shadows declare no implementations, so calls on TabHost, its TabSpec and TabActivity reach
 * the framework's own code.
 */
package com.dorsaria.integratedserviceplat.start;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and TabActivity run their own code: Robolectric's stand-ins keep tabs in a list and
 * never show their content (and hand a tab activity a TabHost of their own), so the login tabs and
 * the main screen's tab activities would not show.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * Extends the shadow of ActivityGroup, TabActivity's superclass, as Robolectric expects of
     * shadow hierarchies.
     */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }
}
