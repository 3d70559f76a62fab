/*
 * Drives the face-test result screen from the start under Robolectric with native graphics and
 * Rig's camera and face shadows. It taps the home product, picks a picture and confirms it in the
 * preview, then checks TestActivity's title and score, the Save share popup, the VIP logo, the
 * Back rating prompt and Again. Every step goes through one AppHost, which keeps the started
 * screens and is run between steps; close tears it down after each test.
 */
package com.evvevo.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.camera.PicPreviewActivity;
import com.evvevo.camera.Rig;
import com.evvevo.subvip.SubVipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Rig.JpegCamera.class, Rig.Faces.class}, qualifiers = "w360dp-h640dp-xxhdpi")
public class TestActivityTest {
    // A fresh host per test: JUnit builds a new instance for each test method, so no screen stack
    // carries over from one test to the next.
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Home, a face test, a picture with a face, the preview's Sure: the title, score and photo;
     * Save captures the page into the share popup; the VIP logo opens the subscription; Back
     * offers the rating first; Again closes the result.
     */
    @Test
    public void testResultIsShownSavedAndShared() throws Exception {
        Rig.setUp(host);
        Rig.tapProduct(host, "201");
        Rig.pick(host, 0);
        host.await(PicPreviewActivity.class);
        host.click(R.id.btn_sure);
        TestActivity test = host.await(TestActivity.class);
        // Gives the result screen time to fill in before it is read; the score must be digits
        // only, so an empty or unfilled score fails.
        host.run(2, 1);
        assertFalse(((TextView) test.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        assertTrue(((TextView) test.findViewById(R.id.tv_score)).getText().toString().matches("\\d+"));
        host.screenshot("test_result");

        host.click(R.id.btn_save);
        // The share popup appears only after Save, so the test waits for its share button, for a
        // bounded number of steps, instead of asserting at once.
        host.runUntil(() -> Rig.view(host, R.id.btn_share) != null, 20);
        assertEquals(View.VISIBLE, test.findViewById(R.id.rel_title).getVisibility());
        host.screenshot("test_share");
        host.click(R.id.btn_cancel);

        host.click(R.id.iv_logo_vip);
        // Finishing the subscription screen must bring back the same TestActivity, which the await
        // checks.
        host.await(SubVipActivity.class).finish();
        host.await(TestActivity.class);

        // a volume key is not Back: no rating, no leaving
        test.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        host.run(0.3, 0.2);
        assertNull(Rig.view(host, R.id.tv_cancel));
        assertFalse(test.isFinishing());
        // Only a real Back brings up the rating prompt, whose cancel button proves it is showing;
        // cancelling must keep the result open, and only Again finishes it.
        host.back();
        assertNotNull(Rig.view(host, R.id.tv_cancel));
        host.click(R.id.tv_cancel);
        assertFalse(test.isFinishing());
        host.click(R.id.btn_again);
        assertTrue(test.isFinishing());
    }
}
