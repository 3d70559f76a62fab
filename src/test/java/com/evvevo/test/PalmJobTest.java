package com.evvevo.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.camera.CameraActivity;
import com.evvevo.camera.Rig;
import com.evvevo.main.activity.MainActivity;
import com.gallebex.baselibrary.beans.TestRetBean;
import com.gallebex.baselibrary.http.HttpClient;
import com.gallebex.baselibrary.http.RequestInfoData;
import com.gallebex.baselibrary.utils.PrefShare;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The palm job: palm photo, palm analysis, palm result (from the analysis and from home). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Rig.JpegCamera.class, Rig.Faces.class}, qualifiers = "w360dp-h640dp-xxhdpi")
public class PalmJobTest {
    // The toast the camera shows when UploadPalmPic answers palmFlag "0"; it is compared word for
    // word.
    private static final String NO_PALM = "Palm is not detected, please take a clear photo of complete palm.";
    private final AppHost host = new AppHost();

    @After
    public void close() {
        // One test routes Schedulers.io() to a TestScheduler. Resetting here keeps a failed run
        // from holding the io work of later tests.
        RxJavaPlugins.reset();
        host.close();
    }

    /**
     * The back camera's JPEG of a palm: skin-toned, with the life, wisdom and heart creases where
     * palms have them, taken landscape as the sensor lies (the app turns it upright).
     */
    static byte[] palm() {
        // The palm is drawn upright at 600x800. It is turned to 800x600 landscape before encoding.
        Bitmap upright = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(upright);
        canvas.drawColor(Color.rgb(225, 170, 140));
        Paint crease = new Paint(Paint.ANTI_ALIAS_FLAG);
        crease.setStyle(Paint.Style.STROKE);
        crease.setStrokeWidth(10);
        int[] shades = {Color.rgb(200, 145, 120), Color.rgb(170, 115, 90), Color.rgb(210, 155, 130)};
        // Each row holds five x,y points as fractions of the width and height, in life, wisdom,
        // heart order. The first point is (.2 * 600, .46 * 800) = (120, 368) pixels.
        float[][] lines = {
                {.2f, .46f, .26f, .58f, .3f, .7f, .32f, .82f, .31f, .94f},
                {.15f, .5f, .32f, .51f, .5f, .54f, .67f, .58f, .84f, .62f},
                {.92f, .4f, .76f, .41f, .6f, .4f, .44f, .37f, .28f, .31f}};
        for (int l = 0; l < 3; l++) {
            float[] line = lines[l];
            crease.setColor(shades[l]);
            Path path = new Path();
            path.moveTo(line[0] * 600, line[1] * 800);
            // The loop steps over x,y pairs, from the second point onward.
            for (int i = 2; i < line.length; i += 2) path.lineTo(line[i] * 600, line[i + 1] * 800);
            canvas.drawPath(path, crease);
        }
        Matrix sensor = new Matrix();
        // A -90 degree turn lays the upright picture on its side, as the back sensor delivers it.
        sensor.postRotate(-90);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With the rotation, the encoded JPEG is 800 wide and 600 high.
        Bitmap.createBitmap(upright, 0, 0, 600, 800, sensor, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The resumed window gains focus, as a device gives it (the host does not). */
    private void focus() {
        // The last window on the stack is the resumed one.
        host.stack.get(host.stack.size() - 1).windowFocusChanged(true);
        host.run(0.5, 0.2);
    }

    /** Draws the top window frame after frame, as a display does (the host draws none), until the condition holds. */
    private void drawUntil(BooleanSupplier done, int maxFrames) {
        // The loop stops as soon as the condition holds, so maxFrames is only an upper bound.
        for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) {
            View root = host.top().getWindow().getDecorView();
            // Drawing the decor view into a throwaway bitmap runs onDraw, which is what moves the
            // curves along.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            host.run(0.02, 1);
        }
        assertTrue("not reached in " + maxFrames + " frames", done.getAsBoolean());
    }

    /** From the start: the palm product on the home screen, the camera, a palm photo taken. */
    private CameraActivity shootPalm(byte[] picture, String screenshot) throws Exception {
        Rig.setUp(host);
        // This is set before the camera opens, so the shot returns this picture.
        Rig.JpegCamera.frame = picture;
        // "301" is the palm product.
        Rig.tapProduct(host, "301");
        CameraActivity camera = host.await(CameraActivity.class);
        Rig.surfaceCreated(host);
        // The screenshot is taken before the shutter, while the preview is showing.
        if (screenshot != null) host.screenshot(screenshot);
        host.click(R.id.tak_camera_palm);
        return camera;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The reading on the result screen is the one PalmDetail gave (the saved palm JSON). */
    private static void assertShows(Activity result, TestRetBean reading) {
        assertEquals(reading.getData().getScore(), text(result, R.id.tv_score));
        for (TestRetBean.DataDTO.DataDTOItem item : reading.getData().getItem()) {
            // Type "1" is the life line and "2" the wisdom line; any other type is compared with
            // the heart text.
            int id = "1".equals(item.getType()) ? R.id.life_tv : "2".equals(item.getType()) ? R.id.wisdom_tv : R.id.heart_tv;
            assertEquals(item.getContentDsc(), text(result, id));
        }
    }

    private static TestRetBean savedReading() {
        return new Gson().fromJson(PrefShare.getInstance().getPalmJson(), TestRetBean.class);
    }

    /**
     * Home, the palm product, a palm photo (UploadPalmPic says palmFlag "1", AnalysePalm reads it),
     * the analysis: PalmDetail answers first, and the screen waits for the heart curve's end; then
     * the palm image and status are saved and the result shows the reading. Home then opens the
     * saved result directly, whose Save offers to share it and Test again opens the camera.
     */
    @Test
    public void palmIsReadFromPhotoToResult() throws Exception {
        shootPalm(palm(), "palm_camera");
        PalmAnalyseActivity analyse = host.await(PalmAnalyseActivity.class);
        TestRetBean analysed = (TestRetBean) analyse.getIntent().getSerializableExtra("testRet");
        // The heart curve needs at least two points to draw a line.
        assertTrue(analysed.getData().getHeartCurve().length > 1);
        focus();
        // PalmDetail's answer is saved before the curves finish.
        host.runUntil(() -> !TextUtils.isEmpty(PrefShare.getInstance().getPalmJson()), 20);
        host.run(1, 0.5);
        // Even with the answer in hand, the analysis screen stays until the heart curve has ended.
        assertSame(analyse, host.top());
        drawUntil(() -> ((ImageView) analyse.findViewById(R.id.wisdom_iv)).getDrawable() != null, 200);
        host.screenshot("palm_analyse");

        // The result opens only after enough frames have been drawn.
        drawUntil(() -> host.top() instanceof PalmAnalyseResultActivity, 200);
        PalmAnalyseResultActivity result = host.await(PalmAnalyseResultActivity.class);
        host.run(1, 0.5);
        assertEquals("1", PrefShare.getInstance().getPalmStatus());
        // The saved palm path must name a file that was actually written.
        assertTrue(new File(PrefShare.getInstance().getPalmPath()).isFile());
        assertShows(result, savedReading());
        host.screenshot("palm_result");
        ((NestedScrollView) result.findViewById(R.id.ll_nsv).getParent()).scrollTo(0, 100000);
        host.screenshot("palm_result_lines");

        host.back();
        // With a saved reading, the palm product opens the result directly instead of the camera.
        Rig.tapAgain(host, "301");
        PalmAnalyseResultActivity again = host.await(PalmAnalyseResultActivity.class);
        host.run(1, 0.5);
        assertShows(again, savedReading());
        host.screenshot("palm_result_home");

        host.click(R.id.save_tv);
        // Save opens the share popup; Cancel closes it without sharing.
        host.runUntil(() -> Rig.view(host, R.id.btn_share) != null, 20);
        host.click(R.id.btn_cancel);
        host.click(R.id.tv_test_again);
        host.await(CameraActivity.class);
    }

    /** A photo that is not a palm (palmFlag "0"): the camera says so and stays, ready to retake. */
    @Test
    public void photoWithoutPalmStaysOnCamera() throws Exception {
        // The picture has the same landscape size as palm(), but the backend reads no palm in it.
        CameraActivity camera = shootPalm(Rig.jpeg(800, 600, false), null);
        host.run(3, 1);
        assertEquals(NO_PALM, AppHost.toast());
        assertSame(camera, host.top());
        // The analysis screen was never started.
        assertFalse(host.started.contains("PalmAnalyseActivity"));
    }

    /**
     * The three curves drawn in full before PalmDetail answers: the screen stays, each curve in
     * the colour of its ring on the result; the answer then opens the result.
     */
    @Test
    public void analysisWaitsForTheAnswerAfterTheCurves() throws Exception {
        shootPalm(palm(), null);
        PalmAnalyseActivity analyse = host.await(PalmAnalyseActivity.class);
        TestScheduler held = new TestScheduler();
        // From here on, work put on Schedulers.io() waits on held until triggerActions, so
        // PalmDetail cannot answer while the curves draw.
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        focus();
        // The curve view is the first child of frl_Frame.
        View curves = ((ViewGroup) analyse.findViewById(R.id.frl_Frame)).getChildAt(0);
        drawUntil(() -> ((ImageView) analyse.findViewById(R.id.heart_iv)).getDrawable() != null, 200);
        host.run(1, 0.5);
        assertSame(analyse, host.top());
        host.screenshot("palm_analyse_drawn");

        // Only the curve view is drawn, so the sampled colours come from the curves alone.
        Bitmap drawn = Bitmap.createBitmap(curves.getWidth(), curves.getHeight(), Bitmap.Config.ARGB_8888);
        curves.draw(new Canvas(drawn));
        TestRetBean.DataDTO reading = ((TestRetBean) analyse.getIntent().getSerializableExtra("testRet")).getData();
        Bitmap photo = BitmapFactory.decodeFile(analyse.getIntent().getStringExtra("filePath"));
        // The hue may differ by up to 30 degrees, which allows for anti-aliasing and blending at
        // the stroke.
        assertEquals(hue(Color.parseColor("#02F0F9")), hue(mid(drawn, photo, reading.getHeartCurve())), 30);
        assertEquals(hue(Color.parseColor("#B602F9")), hue(mid(drawn, photo, reading.getWisdomCurve())), 30);
        assertEquals(hue(Color.parseColor("#FD005A")), hue(mid(drawn, photo, reading.getLifeCurve())), 30);

        // Reset comes before trigger, so io work started by the answer runs on the real scheduler.
        RxJavaPlugins.reset();
        held.triggerActions();
        host.await(PalmAnalyseResultActivity.class);
    }

    /** A reading with an empty or missing wisdom or heart curve draws the life curve and ends at 100 for all three. */
    @Test
    public void missingCurvesCountAsDrawn() {
        // There are two cases. In the first, wisdom is empty and heart is missing. In the second,
        // wisdom has one point and heart is empty.
        for (String curves : new String[]{"\"wisdomCurve\":[]", "\"wisdomCurve\":[\"5:5\"],\"heartCurve\":[]"}) {
            TestRetBean reading = new Gson().fromJson("{\"data\":{\"lifeCurve\":[\"10:10\",\"20:20\"]," + curves + "}}", TestRetBean.class);
            int[] progress = new int[3];
            PalmAnalyseView view = new PalmAnalyseView(host.app(), 100, 100);
            view.setData(reading, 100, 100, new PalmAnalyseView.LoadingProgressLinstener() {
                public void lifeProgress(int p) { progress[0] = p; }
                public void wisdomProgress(int p) { progress[1] = p; }
                public void heartProgress(int p) { progress[2] = p; }
            });
            Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
            // The view advances only when drawn. Six frames must bring all three listeners to 100.
            for (int frame = 0; frame < 6; frame++) view.draw(canvas);
            assertArrayEquals(curves, new int[]{100, 100, 100}, progress);
        }
    }

    /** The colour drawn at the middle point ("y:x" in photo pixels) of a curve. */
    private static int mid(Bitmap drawn, Bitmap photo, String[] curve) {
        // Points are "y:x". The middle is index length / 2, so for 5 points it is index 2.
        String[] yx = curve[curve.length / 2].split(":");
        // Photo pixels are scaled to view pixels, multiplying before dividing. x 400 on an
        // 800-wide photo in a 360-wide view gives 180.
        return drawn.getPixel(Integer.parseInt(yx[1]) * drawn.getWidth() / photo.getWidth(), Integer.parseInt(yx[0]) * drawn.getHeight() / photo.getHeight());
    }

    private static float hue(int colour) {
        float[] hsv = new float[3];
        Color.colorToHSV(colour, hsv);
        // Hue is in degrees, from 0 to 360.
        return hsv[0];
    }

    /**
     * The result opened from home after a reading made elsewhere (palmStatus "1", no saved JSON)
     * asks PalmDetail and keeps its answer; opened again, it shows the kept reading even though
     * the backend's palm is now unreadable.
     */
    @Test
    public void resultAsksPalmDetailOnceThenReadsItsCopy() throws Exception {
        Rig.setUp(host);
        host.launch();
        host.await(MainActivity.class);
        // The upload and analysis are done straight on the backend, as a reading made on another
        // start would have been.
        upload(palm());
        // blockingFirst waits for the answer, and close releases the response body.
        HttpClient.Builder.getHttpService().AnalysePalm(RequestInfoData.getInstance(host.app()).getAnalysePalm()).blockingFirst().close();
        // palmStatus "1" with no saved JSON makes the result screen ask PalmDetail.
        PrefShare.getInstance().savePalmStatus("1");

        Rig.tapAgain(host, "301");
        PalmAnalyseResultActivity result = host.await(PalmAnalyseResultActivity.class);
        // The JSON is saved only once PalmDetail has answered.
        host.runUntil(() -> !TextUtils.isEmpty(PrefShare.getInstance().getPalmJson()), 20);
        host.run(1, 0.5);
        TestRetBean reading = savedReading();
        assertShows(result, reading);

        host.back();
        // From now on, the backend's palm photo has no readable palm.
        upload(Rig.jpeg(800, 600, false));
        Rig.tapAgain(host, "301");
        PalmAnalyseResultActivity again = host.await(PalmAnalyseResultActivity.class);
        host.run(1, 0.5);
        // The kept copy is still shown, not the backend's new answer.
        assertShows(again, reading);
    }

    /** UploadPalmPic of a picture, as the camera sends it. */
    private void upload(byte[] jpeg) throws Exception {
        HttpClient.Builder.getHttpService().UploadPalmPic(RequestInfoData.getInstance(host.app())
                .getUpdatePicHandle(Base64.getEncoder().encodeToString(jpeg), "")).blockingFirst().close();
    }
}
