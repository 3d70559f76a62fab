package com.evvevo;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class MApplicationTest {

    /**
     * Robolectric creates the manifest's application class and runs its onCreate before the test
     * (a throw there fails the test); the SDK setup in it holds this application.
     */
    @Test
    public void manifestApplicationRunsOnCreateToTheEnd() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        assertSame(app, SdkCore.INSTANCE.getApplicationContext());
    }
}
