/*
 * Checks the crash handling. A site with an unparsable longitude makes opening its map throw
 * NumberFormatException. The handler must then show its toast, finish the open list screen, and
 * write crash.cr with the app version and the exception under external storage.
 */
package com.dorsaria.integratedserviceplat.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorsaria.integratedserviceplat.AppTest;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

public class CrashHandlerTest extends AppTest {

    @Test
    public void aCrashShowsTheToastWritesTheLogAndClosesTheScreens() throws Exception {
        // The trailing x makes the value unparsable, and the log must quote it.
        server.store.table("service_sites").get(0).put("JD", "117.3x");
        loginAs("zhangsan", "abc123");
        run("tap main_tab_veh", "item gvTrff 1");
        Activity list = phone.front();

        String shown = run("tap txtDt 0");
        assertTrue(shown, shown.contains("toast: 程序出错啦！") && list.isFinishing());
        String log = new String(Files.readAllBytes(Paths.get(ExternalStorage.path, "integratedservice/errorlog/crash.cr")), "UTF-8");
        assertTrue(log.contains("versionName=1.0") && log.contains("NumberFormatException: For input string: \"117.3x\""));
    }
}
