/*
 * Sets up the simulated device the camera tests run on and drives its screens. setUp or
 * setUpWithoutCamera must run first in each test. It grants permissions, registers a back and a
 * front camera, and resets the static fields of JpegCamera and Faces. It also writes two JPEGs
 * into GALLERY and registers Media under the "media" authority, which serves GALLERY as rows. The
 * shadows read those static fields on each call, so tests steer them between steps through
 * JpegCamera.frame, JpegCamera.see and Faces.found. The remaining helpers tap a product by id
 * across the home tabs, pick from the album's recent grid, fire the preview surface's callbacks,
 * and read back saved files and stored results.
 */
package com.evvevo.camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.activity.MainActivity;
import com.evvevo.main.activity.MainActivityTest;
import com.gallebex.baselibrary.beans.HomePageBean;
import com.gallebex.baselibrary.room.RoomDataHelper;
import com.gallebex.baselibrary.room.entity.ProductListEntity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

/**
 * The device the camera jobs run on: granted permissions, a back and a front camera (Robolectric's
 * ShadowCamera, here also giving a JPEG frame and face callbacks), a face detector, and a gallery
 * served from the content resolver as MediaStore would.
 */
public class Rig {
    /** Files the gallery (the "media" provider) lists, newest first. */
    public static final List<File> GALLERY = new ArrayList<>();

    /**
     * Adds the camera grant to the media grants, so the album's camera button opens the camera
     * without a permission request to answer.
     */
    public static void setUp(AppHost host) throws Exception {
        shadowOf(host.app()).grantPermissions(Manifest.permission.CAMERA);
        setUpWithoutCamera(host);
    }

    /** As {@link #setUp}, with the camera permission not granted yet. */
    public static void setUpWithoutCamera(AppHost host) throws Exception {
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Camera info lives in static ShadowCamera state, so it is cleared before adding id 0
        // (back, mounted at 90 degrees) and id 1 (front, 270). These orientations decide how saved
        // photos are turned upright.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        ShadowCamera.addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        // These statics are not reset by the tests' teardown, so each setUp restores the defaults:
        // a plain 800 by 600 frame, no face listener yet, and one face found.
        JpegCamera.frame = jpeg(800, 600, false);
        JpegCamera.faces = null;
        Faces.found = 1;
        GALLERY.clear();
        // Index 0 is the plain small file and index 1 the noisy large one; tests pick by these
        // positions, and AlbumCommPopupTest compares against index 1's size.
        File dir = host.app().getExternalFilesDir("DCIM");
        GALLERY.add(write(new File(dir, "small.jpg"), jpeg(600, 800, false)));
        GALLERY.add(write(new File(dir, "large.jpg"), jpeg(600, 800, true)));
        // Queries to the "media" authority now reach Media, which reads GALLERY on every call, so
        // later changes to the list show in the next query.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private static Camera.CameraInfo info(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }

    /** A JPEG whose left half is red and right half green; noisy ones are well over 200 KB. */
    public static byte[] jpeg(int w, int h, boolean noisy) {
        // Random is seeded with 1, so every call draws the same noise and file sizes stay the same
        // between runs.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = noisy ? random.nextInt(100) : 0;
                // For w = 800, columns 0 to 399 are red and 400 to 799 green. Without noise they
                // are exactly (155,0,0) and (0,155,0). With noise each channel gains the same 0 to
                // 99, e.g. (230,75,75) on the left, so the dominant channel of each half is kept.
                row[x] = x < w / 2 ? Color.rgb(155 + n, n, n) : Color.rgb(n, 155 + n, n);
            }
            b.setPixels(row, 0, w, 0, y, w, 1);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 preserves the noise rather than smoothing it away, which is what makes noisy
        // images large.
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static File write(File file, byte[] bytes) throws Exception {
        // Missing directories are made first; an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Robolectric's camera, taking the JPEG {@link #frame} and reporting the faces it is given. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Every takePicture returns this array; tests swap it between shots, as CameraActivityTest
         * does after Flip.
         */
        public static byte[] frame;
        /**
         * Holds the listener the app last registered; see needs it set, which happens only once
         * the camera screen has opened the camera.
         */
        public static Camera.FaceDetectionListener faces;
        @RealObject private Camera camera;

        @Override
        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // Advertises hardware face detection of up to 5 faces through the key the platform's
            // Camera.Parameters.getMaxNumDetectedFaces reads.
            parameters.set("max-num-detected-faces-hw", 5);
            return parameters;
        }

        @Implementation
        protected void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
            // Static, so it is shared by every camera instance and the last registration wins.
            faces = listener;
        }

        /**
         * Does nothing: faces are reported only when a test calls see.
         */
        @Implementation
        protected void startFaceDetection() {
        }

        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls the JPEG callback at once, on the caller's thread, with the shared frame; the
            // shutter and raw callbacks are never called.
            jpeg.onPictureTaken(frame, camera);
        }

        /** One face in the middle of the picture, or none. */
        public static void see(boolean face) {
            Camera.Face f = new Camera.Face();
            // Face rectangles use the camera's -1000 to 1000 coordinates, so this square covers
            // the middle 30 percent of each side.
            f.rect = new Rect(-300, -300, 300, 300);
            // An empty array reports that no face is in view any more.
            faces.onFaceDetection(face ? new Camera.Face[]{f} : new Camera.Face[0], null);
        }
    }

    /** The platform face detector (a native library), finding {@link #found} faces in any picture. */
    @Implements(FaceDetector.class)
    public static class Faces {
        /**
         * How many faces fft_detect claims; setUp resets it to 1, and AlbumCommPopupTest sets 0 to
         * make the face test refuse a picture.
         */
        public static int found;

        @Implementation
        protected int fft_initialize(int width, int height, int maxFaces) {
            // Returning without native setup lets the FaceDetector constructor finish with no
            // native library loaded.
            return 0;
        }

        @Implementation
        protected int fft_detect(Bitmap bitmap) {
            // The bitmap is not examined; any picture yields found faces.
            return found;
        }

        @Implementation
        protected void fft_get_face(FaceDetector.Face face, int i) {
            // Only the confidence is set; 0.5 is above FaceDetector.Face.CONFIDENCE_THRESHOLD
            // (0.4), so code that checks confidence accepts the face. Position and eye distance
            // stay at their defaults.
            ReflectionHelpers.setField(face, "mConfidence", 0.5f);
        }

        @Implementation
        protected void fft_destroy() {
        }
    }

    /** MediaStore's files table as PictureSelector's loader reads it. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the files table is listed; any other path gets an empty cursor with the
            // requested columns.
            if (!uri.getPath().endsWith("/file")) return cursor;
            // PictureSelector pages with "android:query-arg-sql-limit" = "60 offset 0"
            String[] page = (args == null ? "" : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "")).split(" offset ");
            // With "60 offset 0" the split gives ["60", "0"], so rows 0 up to min(2, 60) - 1, both
            // pictures, are returned. Without a limit argument the whole list is returned, and an
            // offset past the end gives no rows.
            int limit = page.length == 2 ? Integer.parseInt(page[0]) : GALLERY.size();
            int offset = page.length == 2 ? Integer.parseInt(page[1]) : 0;
            for (int i = offset; i < Math.min(GALLERY.size(), offset + limit); i++) {
                File f = GALLERY.get(i);
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    switch (projection[k]) {
                        // _id is the index plus one, which openFile reverses by subtracting one.
                        case "_id": row[k] = i + 1; break;
                        case "_data": row[k] = f.getAbsolutePath(); break;
                        case "mime_type": row[k] = "image/jpeg"; break;
                        // Every row claims 600 by 800 whatever the file holds; the files setUp
                        // writes match this size.
                        case "width": row[k] = 600; break;
                        case "height": row[k] = 800; break;
                        case "_size": row[k] = f.length(); break;
                        case "bucket_display_name": row[k] = "DCIM"; break;
                        case "_display_name": row[k] = f.getName(); break;
                        case "bucket_id": row[k] = 1; break;
                        // date_added falls with the index (1000, 999, ...), so sorting newest
                        // first keeps GALLERY's order.
                        case "date_added": row[k] = 1000 - i; break;
                        // Any other column is 0, except columns whose name contains "count", which
                        // get the list size.
                        default: row[k] = projection[k].contains("count") ? GALLERY.size() : 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The older signature delegates with no arguments, so selection and sort are ignored
            // and the whole list comes back.
            return query(uri, projection, (Bundle) null, null);
        }

        /** content://media/external/images/media/{_id} */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is an _id from query; an id outside 1 to the list size throws
            // IndexOutOfBoundsException, and a non-number throws NumberFormatException.
            return ParcelFileDescriptor.open(GALLERY.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored: inserts return null, and deletes and updates report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- the screens

    /** The first view of that id under root (depth first) that passes the test, or null. */
    public static View find(View root, int id, Predicate<View> ok) {
        // Every match is collected before filtering, so the earliest one in depth-first order that
        // passes wins.
        List<View> views = new ArrayList<>();
        all(root, id, views);
        return views.stream().filter(ok).findFirst().orElse(null);
    }

    public static View view(AppHost host, int id) {
        // Returns findViewById's first match in the top activity's window, or null.
        return host.top().getWindow().getDecorView().findViewById(id);
    }

    /** From the start to the home screen, then a tap on the product in its category tab. */
    public static void tapProduct(AppHost host, String productId) {
        MainActivityTest.home(host);
        tapAgain(host, productId);
    }

    /** A tap on the product on the home screen (on top). */
    public static void tapAgain(AppHost host, String productId) {
        // Each tab is selected in turn, because a product's list is only shown under its own tab.
        MainActivity main = host.await(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int t = 0; t < tabs.getTabCount(); t++) {
            tabs.getTabAt(t).view.performClick();
            host.run(1, 0.5);
            List<View> lists = new ArrayList<>();
            // Several lists may carry this id, one per tab page, so each is searched.
            all(main.getWindow().getDecorView(), R.id.rv_product, lists);
            for (View v : lists) {
                RecyclerView rv = (RecyclerView) v;
                List<?> items = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItems();
                for (int i = 0; i < items.size(); i++) {
                    // Only a list that is shown and on screen counts; a match in a hidden page is
                    // skipped and the search goes on.
                    if (rv.isShown() && rv.getGlobalVisibleRect(new Rect())
                            && productId.equals(((HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO) items.get(i)).getProductId())) {
                        // Scrolling first, then running the loop, gives position i a view holder
                        // before the click.
                        rv.scrollToPosition(i);
                        host.run(0.5, 0.2);
                        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                        host.run(1, 0.5);
                        return;
                    }
                }
            }
        }
        // Reached only when no shown list held the id under any tab.
        throw new AssertionError("no product " + productId + " on the home screen");
    }

    /**
     * Pre-order depth-first walk: a view is added before its children, so find returns outer
     * matches first.
     */
    private static void all(View root, int id, List<View> out) {
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), id, out);
        }
    }

    /** Taps a picture of the recent-images grid of the album popup over the top screen, once it is filled. */
    public static void pick(AppHost host, int position) {
        // More than one view may carry this id, so the shown one is used. The wait ends once it
        // lists the whole gallery and the requested position is laid out.
        RecyclerView rv = (RecyclerView) find(host.top().getWindow().getDecorView(), R.id.rv_recent, View::isShown);
        host.runUntil(() -> rv.getAdapter().getItemCount() == GALLERY.size() && rv.findViewHolderForAdapterPosition(position) != null, 20);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.run(3, 1);
    }

    /** The results database (ProductListEntity rows) as "productId:status". */
    public static List<String> results() throws Exception {
        List<String> out = new ArrayList<>();
        // All rows are read through AppHost.onDisk and kept in the order the DAO returns them.
        for (ProductListEntity e : AppHost.onDisk(() -> RoomDataHelper.getProductListDao().findAll())) {
            out.add(e.getProductId() + ":" + e.getResultStatus());
        }
        return out;
    }

    /** The system creates the camera preview's surface (the base library's CameraPreview opens the camera then). */
    public static void surfaceCreated(AppHost host) {
        // The SurfaceView's shadow keeps the callbacks the app added, and each one gets
        // surfaceCreated as the system would send it.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view(host, R.id.camera_preview))).getFakeSurfaceHolder();
        // The callback list is copied, so a callback that adds or removes callbacks does not
        // disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        host.run(0.5, 0.2);
    }

    /** The colour at the top middle of an image file, and its size. */
    public static int[] probe(String path) {
        Bitmap b = android.graphics.BitmapFactory.decodeFile(path);
        // Samples at half the width and an eighth of the height, e.g. (300, 100) in a 600 by 800
        // photo; CameraActivityTest expects green there for the front camera and red for the back.
        return new int[]{b.getWidth(), b.getHeight(), b.getPixel(b.getWidth() / 2, b.getHeight() / 8)};
    }
}
