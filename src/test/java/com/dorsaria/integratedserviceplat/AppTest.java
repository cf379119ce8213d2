package com.dorsaria.integratedserviceplat;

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
}
