package com.dorsaria.integratedserviceplat;

import android.app.Activity;
import android.app.ActivityGroup;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.start.HostRunner;
import com.dorsaria.integratedserviceplat.start.Phone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import standin.traffic.TrafficServer;

/**
 * Each test starts from the stand-in server's data file and a freshly installed app on a phone.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected TrafficServer server;
    protected Phone phone;

    @Before
    public void startServerAndPhone() throws Exception {
        TrafficServer.stop();
        server = TrafficServer.start();
        phone = new Phone();
    }

    /** Runs the commands in turn; what they printed. */
    protected String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(phone.run(command));
        }
        return out.toString();
    }

    protected void loginAs(String name, String password) {
        phone.launch();
        run("tap rbYhdh", "type userName " + name, "type userPsw " + password, "tap btn_login");
    }

    /** The text-message code the server last sent to the phone. */
    protected String code(String phoneNumber) {
        return server.store.first("sms", "SJHM", phoneNumber).get("CODE");
    }

    /** The front screen; on the tab screen, the activity of the tab shown. */
    protected Activity screen() {
        Activity front = phone.front();
        return front instanceof ActivityGroup ? ((ActivityGroup) front).getLocalActivityManager().getCurrentActivity() : front;
    }

    protected String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }
}
