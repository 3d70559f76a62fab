package com.evvevo.camera;

import static com.evvevo.main.activity.MainActivityTest.home;
import static com.evvevo.main.activity.MainActivityTest.popup;
import static com.evvevo.main.activity.MainActivityTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** XXPermissions' stand-in as the album popup uses it: the system is asked, its answer reaches the app. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.close();
    }

    /** Answers the activity's last request as the system's permission screen does once the user chose. */
    private void answer(MainActivity main, boolean grant, String... permissions) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(host.app()).grantPermissions(permissions);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mediaRequestDeniedCameraRequestGranted() {
        MainActivity main = home(host);
        RecyclerView list = main.findViewById(R.id.rv_product);
        host.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 10);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.run(0.5, 0.3);
        assertNotNull(popup(main, AlbumCommPopup.class));

        // The popup asks for the media at once; refused, the app's interceptor says why.
        answer(main, false, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        assertEquals(main.getString(com.gallebex.baselibrary.R.string.common_permission_manual_fail_hint, "photos and videos"), toast());
        for (Intent i; (i = shadowOf(host.app()).getNextStartedActivity()) != null; ) assertNull(i.getComponent());

        // The camera entry asks for the camera; allowed, the popup's callback opens it for the tapped product.
        main.findViewById(R.id.ll_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(main, true, Manifest.permission.CAMERA);
        Intent camera = shadowOf(host.app()).getNextStartedActivity();
        while (camera.getComponent() == null) camera = shadowOf(host.app()).getNextStartedActivity(); // the system's permission screen
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertNotNull(camera.getSerializableExtra("productDetailData"));
    }
}
