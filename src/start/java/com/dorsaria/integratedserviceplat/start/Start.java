/*
 * main prepares the servers and then runs Start itself through JUnitCore, so session runs as a
 * test under HostRunner. The exit status is 0 only when that test passed.
 */
package com.dorsaria.integratedserviceplat.start;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

import standin.camera.CameraCloud;
import standin.traffic.TrafficServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;

/**
 * Starts the program: the stand-in servers (from the data files given, the traffic server's and then
 * the camera cloud's, or their default ones), then the app in Robolectric, its host, which reads
 * lines from standard input that stand for a user's touches (see Phone and README).
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) throws Exception {
        // Set before JUnitCore creates HostRunner, so Robolectric sees it when it sets up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 1) {
            CameraCloud.data = Paths.get(args[1]);
        }
        TrafficServer.start(Paths.get(args.length > 0 ? args[0] : TrafficServer.DATA));
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        Phone phone = new Phone();
        System.out.print(phone.launch());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        System.out.print("> ");
        // The prompt ends without a newline, so it is flushed before the read blocks.
        System.out.flush();
        // The loop ends at the end of input.
        for (String line; (line = in.readLine()) != null; ) {
            try {
                // A RuntimeException from one line is printed and the session goes on. Errors such
                // as PhoneProcess.Killed end the session and fail the test.
                System.out.print(phone.run(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.print("> ");
            System.out.flush();
        }
        System.out.println();
    }
}
