package com.evvevo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.activity.MainActivity;
import com.evvevo.main.activity.MainActivityTest;
import com.evvevo.welcome.WelcomeAdActivity;
import com.evvevo.welcome.WelcomeSubActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Rig.JpegCamera.class, Rig.Faces.class}, qualifiers = "w360dp-h640dp-xxhdpi")
public class AlbumCommPopupTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    // Waits for the preview and returns the compressed path of the LocalMedia it was opened with;
    // without that extra this throws a NullPointerException.
    private static String previewed(AppHost host) {
        LocalMedia media = host.await(PicPreviewActivity.class).getIntent().getParcelableExtra("LocalMedia");
        return media.getCompressPath();
    }

    /** Home, an effect, the album: the recent pictures, then a picture from the full gallery, compressed, in the preview. */
    @Test
    public void galleryPickIsCompressedIntoThePreview() throws Exception {
        Rig.setUp(host);
        Rig.tapProduct(host, "101");
        RecyclerView recent = (RecyclerView) Rig.view(host, R.id.rv_recent);
        // Two items, the two files Rig.setUp puts in the gallery.
        host.runUntil(() -> recent.getAdapter().getItemCount() == 2, 20);
        host.run(2, 2);
        host.screenshot("album");

        host.click(R.id.ll_album);
        host.run(3, 2);
        RecyclerView gallery = (RecyclerView) Rig.view(host, com.luck.picture.lib.R.id.recycler);
        host.runUntil(() -> gallery.getAdapter().getItemCount() == 2, 20);
        host.screenshot("album_gallery");
        int large = 0;
        while (!((PictureImageGridAdapter) gallery.getAdapter()).getData().get(large).getRealPath().endsWith("large.jpg")) large++;
        gallery.findViewHolderForAdapterPosition(large).itemView.performClick();
        String path = previewed(host);
        // large.jpg is the noisy JPEG, so the preview gets a new, smaller file instead of the
        // gallery's own path.
        assertNotEquals(Rig.GALLERY.get(1).getAbsolutePath(), path);
        assertTrue(new File(path).length() < Rig.GALLERY.get(1).length());
    }

    /**
     * The face check runs only for a product that asks for it: a face test refuses a picture with
     * no face and takes one with a face; an effect takes a picture with no face.
     */
    @Test
    public void faceCheckFollowsTheProduct() throws Exception {
        Rig.setUp(host);
        // The platform detector now reports zero faces in any picture.
        Rig.Faces.found = 0;
        Rig.tapProduct(host, "201");
        Rig.pick(host, 0);
        // Product 201 asks for the face check, so the faceless pick is refused with this toast and
        // no preview opens.
        host.runUntil(() -> "No face detected".equals(AppHost.toast()), 20);
        assertTrue(host.top() instanceof MainActivity);

        Rig.Faces.found = 1;
        Rig.pick(host, 0);
        previewed(host);

        // Leave the preview and let the home screen settle before the second product is tapped.
        host.back();
        host.run(3, 2);
        // Still no face, yet product 101 reaches the preview, because it does not ask for the
        // check.
        Rig.Faces.found = 0;
        Rig.tapAgain(host, "101");
        Rig.pick(host, 1);
        previewed(host);
    }

    /**
     * The start's old landing page (issueType "1") and its album (clickFlag 0 with the caller's
     * callback): the picked picture goes back to the page, which opens the paywall with it and ends.
     */
    @Test
    public void campaignPickGoesBackToTheCaller() throws Exception {
        Rig.setUp(host);
        // The backend data is changed before launch, so the start reads these campaign fields.
        JsonObject app = host.server.data().getAsJsonObject("app");
        app.addProperty("issueMark", "1");
        app.addProperty("issueType", "1");
        app.addProperty("defaultIssueAfData", "{\"campaign\":\"summer_photo\"}");
        host.launch();
        WelcomeAdActivity page = host.await(WelcomeAdActivity.class);
        host.screenshot("welcome_ad_old");
        assertEquals("Pick a photo", ((TextView) page.findViewById(R.id.tv_guide_title)).getText().toString());
        host.click(R.id.rel_btn);
        Rig.pick(host, 1);
        WelcomeSubActivity paywall = host.await(WelcomeSubActivity.class);
        // CMP_ marks a compressed copy, the same prefix the camera gives a large frame.
        assertTrue(new File(paywall.getIntent().getStringExtra("realPath")).getName().startsWith("CMP_"));
        assertEquals("summer_photo", paywall.getIntent().getStringExtra("campaignSelect"));
        assertTrue(page.isFinishing());
        // containsAll allows other events; both of these must have been logged.
        assertTrue(MainActivityTest.bury(host).containsAll(List.of("9/14/102//0", "9/15/102//0")));
    }
}
