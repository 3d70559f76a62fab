/*
 * Drives the home screen to the album popup with the media permissions not granted, refuses them,
 * and checks what the user is told. The test taps the first product of the first product list and
 * waits for the popup. It then answers the pending permission request with a refusal and checks
 * the toast text. Finally it checks that no screen of the app's own was opened in response.
 */
package com.evvevo.camera;

import static com.evvevo.AppHost.toast;
import static com.evvevo.main.activity.MainActivityTest.home;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * XXPermissions' stand-in as the album popup uses it: the system is asked, its answer reaches the
 * app (a granted camera: CameraActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void mediaRequestDeniedTellsWhy() {
        MainActivity main = home(host);
        RecyclerView list = main.findViewById(R.id.rv_product);
        // The list fills asynchronously, so position 0 has a view holder only once the adapter is
        // filled and laid out; without this wait the click below would hit null.
        host.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 10);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.run(0.5, 0.3);
        assertNotNull(host.popup(AlbumCommPopup.class));

        // The popup asks for the media at once; refused, the app's interceptor says why.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, host.answerPermissions(false));
        // The expected hint is built from the same format resource the app uses, with "photos and
        // videos" as its argument, so the check follows the resource's wording.
        assertEquals(main.getString(com.gallebex.baselibrary.R.string.common_permission_manual_fail_hint, "photos and videos"), toast());
        // Drains every queued started intent: an implicit one passes, but any with an explicit
        // component, meaning a screen was opened, fails the test.
        for (Intent i; (i = shadowOf(host.app()).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }
}
