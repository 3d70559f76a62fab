/*
 * Covers the preview screen reached from the album. The first test picks, retakes and confirms a
 * picture for an effect product, then checks what the effect result receives. The second test
 * opens the camera screen directly with clickFlag 0, with its product read from stored campaign
 * details, and checks that confirming reaches the face test. Both use Rig's camera and face
 * detector shadows and its two-picture gallery.
 */
package com.evvevo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.activity.MainActivity;
import com.evvevo.otherImg.PicHandleResultActivity;
import com.evvevo.test.TestActivity;
import com.gallebex.baselibrary.utils.PrefShare;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Rig.JpegCamera.class, Rig.Faces.class}, qualifiers = "w360dp-h640dp-xxhdpi")
public class PicPreviewActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    /** Home, an effect, a picture, the preview; Retake picks another picture; Sure opens the effect with it. */
    @Test
    public void retakeThenSureOpensTheEffect() throws Exception {
        Rig.setUp(host);
        Rig.tapProduct(host, "101");
        Rig.pick(host, 0);
        PicPreviewActivity preview = host.await(PicPreviewActivity.class);
        host.run(1, 1);
        host.screenshot("preview");
        // The same preview instance is read before and after Retake, so a changed realPath shows
        // the second pick replaced the first in place.
        String first = ReflectionHelpers.getField(preview, "realPath");
        host.click(R.id.btn_retake);
        Rig.pick(host, 1);
        String retaken = ReflectionHelpers.getField(preview, "realPath");
        assertNotEquals(first, retaken);
        host.click(R.id.btn_sure);
        PicHandleResultActivity result = host.await(PicHandleResultActivity.class);
        // The result screen must get the retaken path, not the first one, together with the tapped
        // product's id.
        assertEquals(retaken, result.getIntent().getStringExtra("filePath"));
        assertEquals("101", result.getIntent().getStringExtra("productId"));
    }

    /**
     * The campaign's camera (clickFlag 0, its product from the stored campaign details, here a
     * face test): a picture from its album passes the face check into the preview, where Sure runs
     * the test.
     */
    @Test
    public void campaignPreviewSureRunsTheTest() throws Exception {
        Rig.setUp(host);
        host.launch();
        host.await(MainActivity.class);
        // Must be stored before the camera starts. With clickFlag 0 the product comes from these
        // saved details: here 201 with faceCheckMark 1. The later pick must therefore pass the
        // face check, which Faces.found = 1 from setUp allows.
        PrefShare.getInstance().saveAdSubDetail("{\"result\":\"0\",\"data\":{\"productInfoItem\":[{\"productId\":\"201\","
                + "\"productType\":\"2\",\"faceCheckMark\":\"1\",\"skipSubScribeMark\":\"0\"}]}}");
        host.start(new Intent(host.app(), CameraActivity.class).putExtra("clickFlag", 0));
        // Without the surface callback the camera screen never opens the camera, and its album
        // button has nothing behind it.
        Rig.surfaceCreated(host);
        host.click(R.id.picture_select);
        Rig.pick(host, 0);
        host.await(PicPreviewActivity.class);
        host.click(R.id.btn_sure);
        assertNotNull(host.await(TestActivity.class));
    }
}
