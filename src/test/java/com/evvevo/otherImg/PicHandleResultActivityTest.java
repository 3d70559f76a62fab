/*
 * Robolectric tests of the screen that shows a picture with a chosen effect: processing, saving
 * and sharing, the rating offer on Back, VIP products that stay locked, pictures that can't be
 * read, and switching effects with the tabs. effect() drives the full path from home through Rig,
 * picking the first picture and confirming, and processed() is the shared check that the result is
 * shown. Two tests open the screen directly with open(), which sets the same extras the app would
 * send.
 */
package com.evvevo.otherImg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.camera.Rig;
import com.evvevo.main.activity.MainActivityTest;
import com.evvevo.subvip.SubVipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Random;

/**
 * Rig's camera and face shadows and a fixed 360×640 dp xxhdpi screen apply to every test in this
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Rig.JpegCamera.class, Rig.Faces.class}, qualifiers = "w360dp-h640dp-xxhdpi")
public class PicHandleResultActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private PicHandleResultActivity effect(String productId) throws Exception {
        Rig.setUp(host);
        Rig.tapProduct(host, productId);
        Rig.pick(host, 0);
        host.click(R.id.btn_sure);
        PicHandleResultActivity result = host.await(PicHandleResultActivity.class);
        // Runs the host for a while after the screen appears, so that processing has begun before
        // the caller starts waiting.
        host.run(4, 2);
        return result;
    }

    private boolean processed(PicHandleResultActivity result) {
        ImageView image = result.findViewById(R.id.iv_image_ret);
        // A picture counts as processed only when the image is visible, has a drawable, and the
        // Save button is visible.
        return image.getVisibility() == View.VISIBLE && image.getDrawable() != null && result.findViewById(R.id.btn_save).getVisibility() == View.VISIBLE;
    }

    /** Home, an effect, a picture, Sure: the processed picture is shown and stored; Save opens the share popup; Back offers the rating once. */
    @Test
    public void processedPictureIsStoredSavedAndShared() throws Exception {
        PicHandleResultActivity result = effect("101");
        host.runUntil(() -> processed(result), 20);
        // The stored result for product 101 shows as the entry "101:1" in Rig.results().
        assertTrue(Rig.results().contains("101:1"));
        host.screenshot("effect_result");

        host.click(R.id.btn_save);
        host.run(2, 1);
        // Save opens the share popup, found by its btn_share view.
        assertNotNull(Rig.view(host, R.id.btn_share));
        host.screenshot("effect_share");
        host.click(R.id.btn_cancel);

        // a volume key is not Back: no rating, no leaving
        result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        host.run(0.3, 0.2);
        // Only attached views count, so a rating dialog that was removed is not mistaken for a
        // shown one.
        assertNull(Rig.find(result.getWindow().getDecorView(), R.id.tv_cancel, v -> v.getParent() != null));
        assertFalse(result.isFinishing());

        host.click(R.id.btn_back);
        // The first Back shows the rating dialog and does not leave; after Cancel, a second Back
        // finishes the screen, so the rating is offered once.
        assertTrue(Rig.find(result.getWindow().getDecorView(), R.id.tv_cancel, v -> v.getParent() != null) != null);
        host.click(R.id.tv_cancel);
        assertFalse(result.isFinishing());
        host.click(R.id.btn_back);
        assertTrue(result.isFinishing());
    }

    /** A VIP product for a user without VIP: no processing, the locked preview and the VIP panel, which opens the subscription. */
    @Test
    public void vipProductIsLocked() throws Exception {
        PicHandleResultActivity result = effect("104");
        host.runUntil(() -> result.findViewById(R.id.ll_vip).getVisibility() == View.VISIBLE, 20);
        // The locked result keeps its image view INVISIBLE, not GONE, and stores nothing for
        // product 104.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.iv_image_ret).getVisibility());
        assertFalse(Rig.results().contains("104:1"));
        host.screenshot("effect_vip_lock");
        host.click(R.id.rel_vip);
        host.await(SubVipActivity.class);
    }

    /** A picture that can't be read: a large one is sent as it is (and refused); a locked one still shows the VIP panel. */
    @Test
    public void unreadablePictureStillGetsAnAnswer() throws Exception {
        MainActivityTest.home(host);
        File broken = new File(host.app().getCacheDir(), "broken.jpg");
        // 300 KiB of random bytes from a fixed seed, so every run writes the same unreadable file.
        byte[] noise = new byte[300 * 1024];
        new Random(1).nextBytes(noise);
        Rig.write(broken, noise);
        host.start(open(broken.getPath(), "101", "0"));
        host.runUntil(() -> "the image cannot be read".equals(AppHost.toast()), 20);

        // A file that does not exist, with skipSubScribeMark "1" and VIP product 104, must still
        // end in the VIP panel.
        PicHandleResultActivity locked = (PicHandleResultActivity) host.start(open(new File(host.app().getCacheDir(), "missing.jpg").getPath(), "104", "1"));
        host.runUntil(() -> locked.findViewById(R.id.ll_vip).getVisibility() == View.VISIBLE, 20);
    }

    private Intent open(String filePath, String productId, String skipSubScribeMark) {
        // All extras are strings except clickFlag, which is the int 3.
        return new Intent(host.app(), PicHandleResultActivity.class).putExtra("filePath", filePath).putExtra("productId", productId)
                .putExtra("skipSubScribeMark", skipSubScribeMark).putExtra("clickFlag", 3).putExtra("operationType", "4");
    }

    /** The effect tabs: another effect re-processes the picture; a VIP effect locks it. */
    @Test
    public void effectTabsReprocess() throws Exception {
        PicHandleResultActivity result = effect("101");
        host.runUntil(() -> processed(result), 20);
        // The filter picks the rv_product list whose first item is product 101, the effect tabs,
        // over any other view with the same id.
        RecyclerView effects = (RecyclerView) Rig.find(result.getWindow().getDecorView(), R.id.rv_product,
                v -> "101".equals(((PicListAdapter) ((RecyclerView) v).getAdapter()).getItems().get(0).getProductId()));
        // Position 1 is product 102, which must reprocess the picture and store "102:1".
        effects.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.runUntil(() -> {
            try {
                // Rig.results() throws a checked exception, which the condition lambda must wrap
                // to pass it on.
                return Rig.results().contains("102:1");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);
        host.run(3, 2);
        assertTrue(processed(result));

        // The effect at position 3 is a VIP one, so choosing it shows the VIP panel instead of
        // processing.
        effects.findViewHolderForAdapterPosition(3).itemView.performClick();
        host.runUntil(() -> result.findViewById(R.id.ll_vip).getVisibility() == View.VISIBLE, 20);
    }
}
