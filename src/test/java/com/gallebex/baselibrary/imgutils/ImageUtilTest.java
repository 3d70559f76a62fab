package com.gallebex.baselibrary.imgutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The picture helpers of the base library. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Bitmap filled(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The cached bitmap comes back usable: it is the one given, and neither is recycled. */
    @Test
    public void memoryCacheGivesBackAUsableBitmap() {
        // memoryCacheBitmap gives back the very object passed in, and the pixel read checks that
        // its pixels are still readable.
        Bitmap in = filled(40, 30, Color.RED);
        Bitmap out = ImageUtil.memoryCacheBitmap(in);
        assertSame(in, out);
        assertFalse(out.isRecycled());
        assertEquals(Color.RED, out.getPixel(5, 5));
    }

    /** A mail crop of a picture scaled to 700 high (between 600 and 800) keeps the whole picture. */
    @Test
    public void mailCropOfAMidHeightPicture() {
        // Scaling 350 high to 700 doubles the size, and 700 falls between 600 and 800. So the
        // whole square is kept, giving 700 by 700.
        Bitmap out = ImageUtil.cropFaceBitmap(filled(350, 350, Color.BLUE), true);
        assertEquals(700, out.getWidth());
        assertEquals(700, out.getHeight());
    }

    /** A back-camera rect turned 270 degrees maps across: its left and right come from its top and bottom. */
    @Test
    public void rectTurned270KeepsItsWidth() {
        // In a 100 by 100 frame, left and right come from top and bottom (20 and 60), top is 100 -
        // 30 = 70, and bottom is 100 - 10 = 90. The 20 by 40 rect becomes 40 by 20.
        Rect r = new ImageUtil().adjustRect(new Rect(10, 20, 30, 60), 100, 100, 100, 100, 270,
                Camera.CameraInfo.CAMERA_FACING_BACK, false, false, false);
        assertEquals(new Rect(20, 70, 60, 90), r);
    }

    /** A second load into the same view replaces the first: only the second picture is shown and reported. */
    @Test
    public void secondLoadIntoTheSameViewReplacesTheFirst() throws Exception {
        ImageView view = new ImageView(app);
        List<Integer> first = new CopyOnWriteArrayList<>(), second = new CopyOnWriteArrayList<>();
        ImageLoadUtil.loadImageProgress(app, png("red", Color.RED), view, android.R.color.black, first::add);
        ImageLoadUtil.loadImageProgress(app, png("green", Color.GREEN), view, android.R.color.black, second::add);
        // Loads finish off the main thread. Each pass runs what they posted to the main looper,
        // for at most 500 × 20 ms = 10 s.
        for (int i = 0; i < 500 && !second.contains(100); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A further half second lets a late callback from the first load arrive before the checks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(100), second);
        assertFalse(first.contains(100));
        assertEquals(Color.GREEN, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1));
    }

    private String png(String name, int color) throws Exception {
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            filled(20, 20, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
