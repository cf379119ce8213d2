/*
 * Start-up tests: the launcher class and application, the login screen's tabs, and how launch
 * reacts to the server's version and maintenance tables or to no server at all. Before launching,
 * each test changes the data of the server that AppTest started fresh for it.
 */
package com.dorsaria.integratedserviceplat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TabHost;

import com.dorsaria.integratedserviceplat.activitys.LoginActivity;
import com.dorsaria.integratedserviceplat.util.ExternalStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.traffic.TrafficServer;

public class AppStartTest extends AppTest {

    @Test
    public void launcherActivityStartsInsideIntegratedApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Only create runs, so the last check holds only if the activity is registered as current
        // by the end of onCreate.
        Activity activity = Robolectric.buildActivity(launcher, launch).create().get();

        assertSame(AppStart.class, launcher);
        assertTrue(activity.getApplication() instanceof IntegratedApp);
        assertSame(activity, IntegratedApp.getInstance().currentActivity());
    }

    @Test
    public void currentVersionOpensTheLoginScreenWithBothTabs() {
        phone.launch();

        assertTrue(phone.front() instanceof LoginActivity);
        TabHost tabs = (TabHost) phone.front().findViewById(R.id.TabHost1);
        assertEquals(2, tabs.getTabWidget().getTabCount());
        phone.run("tap rbSjhm");
        assertEquals("sjhm", tabs.getCurrentTabTag());
    }

    @Test
    public void newerVersionDownloadsThePackageAndAsksToInstallIt() throws Exception {
        // Changing the first version row to 1.1 makes launch offer an update, and the launch
        // output is expected to include its notes.
        server.store.table("version").get(0).put("VERSIONID", "1.1");
        // A longer file left by an earlier download
        Path earlier = Paths.get(ExternalStorage.path, "integratedservice", "IntegratedServicePlat.apk");
        Files.createDirectories(earlier.getParent());
        // The old file is 1000 bytes longer than the package, so the byte comparison below fails
        // if the download writes over it without cutting it to length.
        Files.write(earlier, new byte[(int) Files.size(TrafficServer.APK) + 1000]);

        assertTrue(phone.launch().contains("1. 新增机动车业务预约"));
        String asked = phone.run("tap button1");

        assertTrue(asked, asked.contains("android.intent.action.VIEW")
                && asked.contains("application/vnd.android.package-archive"));
        String path = asked.substring(asked.indexOf("file://") + 7, asked.indexOf(".apk") + 4);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(TrafficServer.APK), Files.readAllBytes(Paths.get(path))));
    }

    @Test
    public void cancellingTheUpdateClosesTheApp() throws Exception {
        server.store.table("version").get(0).put("VERSIONID", "1.1");
        phone.launch();

        phone.run("tap button2");

        assertNull(phone.front());
    }

    @Test
    public void refusingOrUnreachableServerShowsWhyAndCloses() throws Exception {
        // Map.of is immutable, so the row is copied into a HashMap; a maintenance row with a
        // message makes launch show that message and close.
        server.store.table("maintenance").add(new java.util.HashMap<>(java.util.Map.of("MESSAGE", "系统维护中")));
        phone.launch();
        assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
        assertNull(phone.front());

        // With the server stopped, launch waits out its timeout, then shows a toast and closes.
        TrafficServer.stop();
        phone.launch();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("超时..."));
        assertNull(phone.front());
    }
}
