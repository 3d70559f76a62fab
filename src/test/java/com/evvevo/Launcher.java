package com.evvevo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this host (README: `mvn -B -Pstart verify`): the backend stand-in, then the
 * launcher activity and every activity the app asks for, each printed, and a PNG of the last screen
 * in target/screens/start.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            host.launch();
            // The run length comes from the start.seconds system property, 60 when unset; a value
            // that is not a number throws after launch, and the finally block still closes the
            // host.
            host.run(Double.parseDouble(System.getProperty("start.seconds", "60")), 10);
            for (String name : host.started) System.out.println("started: " + name);
            System.out.println("screen: " + host.screenshot("start"));
        } finally {
            // Closed in finally, so a failed launch or run still releases the host.
            host.close();
        }
    }
}
