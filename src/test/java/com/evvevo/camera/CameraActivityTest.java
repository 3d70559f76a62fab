package com.evvevo.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.activity.MainActivityTest;
import com.evvevo.otherImg.PicHandleResultActivity;
import com.evvevo.test.TestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Rig.JpegCamera.class, Rig.Faces.class}, qualifiers = "w360dp-h640dp-xxhdpi")
public class CameraActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    // The path sits in the top activity's private filePath field and is read by reflection, so
    // renaming that field breaks these tests.
    private String photo() {
        return ReflectionHelpers.getField(host.top(), "filePath");
    }

    /** Home, a face test, the album's camera button (asking for the camera), a face in the frame, a photo, Sure: the test result. */
    @Test
    public void faceTestPhotoGoesToTheTestResult() throws Exception {
        Rig.setUpWithoutCamera(host);
        Rig.tapProduct(host, "201");
        host.click(R.id.ll_camera);
        // Only the camera is asked for, because setUpWithoutCamera granted the media permissions;
        // true grants it.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, host.answerPermissions(true));
        // allowed, the popup's callback opens the camera for the tapped product
        CameraActivity camera = host.await(CameraActivity.class);
        assertNotNull(camera.getIntent().getSerializableExtra("productDetailData"));
        // No surface is created on this host unless the test creates it, and without it the camera
        // never opens.
        Rig.surfaceCreated(host);
        host.screenshot("camera");
        assertEquals(View.VISIBLE, Rig.view(host, R.id.ll_face_no).getVisibility());

        host.click(R.id.tak_camera);
        // Without a face the shutter is refused and the confirm bar stays hidden.
        assertEquals("No face detected", AppHost.toast());
        assertEquals(View.GONE, Rig.view(host, R.id.re_sure).getVisibility());

        // Goes through the listener the opened camera registered, so this must come after
        // surfaceCreated.
        Rig.JpegCamera.see(true);
        assertEquals(View.INVISIBLE, Rig.view(host, R.id.ll_face_no).getVisibility());
        host.run(1.5, 1.5);
        host.click(R.id.tak_camera);
        host.runUntil(() -> Rig.view(host, R.id.re_sure).getVisibility() == View.VISIBLE, 20);
        host.screenshot("camera_confirm");
        // The front camera's landscape frame is mirrored and turned upright: its right (green) half on top.
        int[] saved = Rig.probe(photo());
        assertTrue(saved[0] < saved[1]);
        assertTrue(Color.green(saved[2]) > 100 && Color.red(saved[2]) < 100);

        host.run(1.5, 1.5);
        host.click(R.id.btn_sure);
        TestActivity test = host.await(TestActivity.class);
        assertNotNull(test);
        // Sure also hides the confirm bar.
        assertTrue(camera.findViewById(R.id.re_sure).getVisibility() != View.VISIBLE);
    }

    /**
     * A small frame is saved as taken; after Retake and Flip (the back camera, not mirrored) a frame
     * over 200 KB is compressed; Sure on an effect opens the effect result with that file, though a
     * campaign's earlier opening through jumpActivity left its callback behind.
     */
    @Test
    public void backCameraPhotoOverThresholdIsCompressed() throws Exception {
        Rig.setUp(host);
        MainActivityTest.home(host);
        List<String> stale = new ArrayList<>();
        // This callback is left registered from an earlier opening; it records any path it is
        // handed.
        CameraActivity.jumpActivity(host.top(), "String", "9", (path, code) -> stale.add(path));
        // Drops the activity jumpActivity started, so only its callback remains.
        shadowOf(host.app()).getNextStartedActivity();
        Rig.tapAgain(host, "101");
        host.click(R.id.ll_camera);
        host.await(CameraActivity.class);
        Rig.surfaceCreated(host);
        host.click(R.id.tak_camera);
        host.runUntil(() -> Rig.view(host, R.id.re_sure).getVisibility() == View.VISIBLE, 20);
        String small = photo();
        // I_ means saved as taken: the default 800×600 frame without noise stays under the 200 KB
        // threshold.
        assertTrue(new File(small).getName().startsWith("I_"));

        host.run(1.5, 1.5);
        host.click(R.id.btn_retake);
        assertEquals(View.GONE, Rig.view(host, R.id.re_sure).getVisibility());
        assertEquals(View.VISIBLE, Rig.view(host, R.id.tak_camera).getVisibility());
        host.run(1.5, 1.5);
        host.click(R.id.change_cameras);
        // Set after Flip, so the back camera delivers the noisy frame.
        Rig.JpegCamera.frame = Rig.jpeg(800, 600, true);
        assertTrue(Rig.JpegCamera.frame.length > 200 * 1024);
        host.run(1.5, 1.5);
        host.click(R.id.tak_camera);
        // The retaken photo replaces filePath; wait until the path changes.
        host.runUntil(() -> !small.equals(photo()), 20);
        String big = photo();
        assertTrue(new File(big).getName().startsWith("CMP_"));
        int[] saved = Rig.probe(big);
        // The back camera (orientation 90) is not mirrored, so the red left half ends up on top.
        assertTrue(saved[0] < saved[1]);
        assertTrue(Color.red(saved[2]) > 100 && Color.green(saved[2]) < 100);

        host.run(1.5, 1.5);
        host.click(R.id.btn_sure);
        PicHandleResultActivity result = host.await(PicHandleResultActivity.class);
        assertEquals(big, result.getIntent().getStringExtra("filePath"));
        // The effect result opened instead, and the stale callback was never called.
        assertTrue(stale.isEmpty());
    }

    /** In landscape the face frame is half the width, centred, and 0.4 of the height. */
    @Test
    public void landscapeFaceFrameIsCentred() {
        // The expected frame for 1600×1000: x from 400 to 1200 (800 wide), y from 312 to 712 (400
        // tall, 0.4 × 1000). getFrame is read only after measure, layout and draw.
        CameraCoverView cover = new CameraCoverView(host.app(), 1600, 1000, false, "2", "");
        cover.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cover.layout(0, 0, 1600, 1000);
        cover.draw(new Canvas(Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888)));
        assertEquals(new Rect(400, 312, 1200, 712), cover.getFrame());
    }
}
