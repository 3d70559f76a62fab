/*
 * Tests of the results history screen write results straight into the Room table with store(),
 * open the screen either from the home screen's results button or directly, and check rows,
 * previews and saved files. Each stored image is a solid-colour JPEG and near() rounds decoded
 * pixels back to pure colours, so the colour identifies which result a row, preview or shared file
 * holds. Setup clears FileProvider's static path cache and the results table before each test.
 * host.run pumps the app after each action, and saves are checked by decoding the file handed to
 * the share intent or by counting files in the app's Pictures folder.
 */
package com.evvevo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.DeletePopup;
import com.evvevo.main.PicScreenPopup;
import com.evvevo.otherImg.SharePopup;
import com.gallebex.baselibrary.beans.ResultListBean;
import com.gallebex.baselibrary.http.HttpClient;
import com.gallebex.baselibrary.http.RequestInfoData;
import com.gallebex.baselibrary.room.RoomDataHelper;
import com.gallebex.baselibrary.room.entity.ProductListEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** The results history (issue 12) over the results the effect screen stores in Room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultListActivityTest {
    private AppHost host;
    /**
     * Set by openFromHome or openDirectly; rows, row and shown all read from it.
     */
    private ResultListActivity list;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        // FileProvider keeps the folders of the first test's context.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        AppHost.onDisk(() -> {
            // Every test starts from an empty results table.
            RoomDataHelper.getProductListDao().deleteList(RoomDataHelper.getProductListDao().findAll());
            return null;
        });
    }

    @After
    public void stop() {
        host.close();
    }

    // ---------------------------------------------------------------- jobs, from the app's start

    @Test
    public void resultsButtonListsTheStoredResultsAndPullRefreshes() throws Exception {
        store("1", Color.RED);
        store("2", Color.BLUE);
        store("0", Color.YELLOW);
        openFromHome();
        assertEquals(3, rows().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_select).getVisibility());
        // Rows list the newest result first, so yellow, stored last, is at row 0 and red, stored
        // first, is at row 2.
        assertEquals(Color.YELLOW, shown(0));
        assertEquals(Color.RED, shown(2));
        host.screenshot("results-list");

        // A result stored after opening appears only after the pull-to-refresh, at the top.
        store("1", Color.GREEN);
        pullDown(list.findViewById(R.id.swipe_rf));
        assertEquals(4, rows().getAdapter().getItemCount());
        assertEquals(Color.GREEN, shown(0));
    }

    @Test
    public void previewSavesWithPermissionSharesAndDeletes() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
        // Six done results, so magenta, the newest, is row 0.
        for (int c : colors) store("1", c);
        openFromHome();
        // The backend holds the product's result too, until the preview's delete removes it there.
        HttpClient.Builder.getHttpService().PicHandleResult(RequestInfoData.getInstance(host.app())
                .getPicHandleResult("101", stored().get(0).getResultBase64(), "")).blockingFirst().close();
        assertEquals(1, backendResults());
        tap(row(0));
        PicScreenPopup preview = host.popup(PicScreenPopup.class);
        assertEquals(Color.MAGENTA, color(((ImageView) preview.findViewById(R.id.iv_photo)).getDrawable()));
        host.screenshot("results-preview");

        tap(preview.findViewById(R.id.ll_save));
        // Saving first asks for storage permission, so the share popup appears only once the
        // request is granted.
        assertNull(host.popup(SharePopup.class));
        host.answerPermissions(true);
        host.run(0.3, 0.2);
        assertEquals(Color.MAGENTA, sharedImageColor(host.popup(SharePopup.class)));

        tap(preview.findViewById(R.id.ll_del));
        host.popup(DeletePopup.class).findViewById(R.id.tv_del).performClick();
        // The frame drawn before the reload from the database arrives: each row shows its own result.
        View root = list.getWindow().getDecorView();
        // A manual measure and layout at the current size rebinds the rows right after the delete
        // and before host.run delivers the reload.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        for (int i = 0; i < rows().getChildCount(); i++) {
            RecyclerView.ViewHolder h = rows().getChildViewHolder(rows().getChildAt(i));
            if (h.getBindingAdapterPosition() >= 0)
                assertEquals(colors[4 - h.getBindingAdapterPosition()], color(((ImageView) h.itemView.findViewById(R.id.ret_img_item_gif)).getDrawable()));
        }
        host.run(1, 0.5);
        assertNull(host.popup(PicScreenPopup.class));
        host.runUntil(() -> {
            try {
                return backendResults() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10);
        // Five results remain in both the table and the list, and cyan is now the newest.
        assertEquals(5, stored().size());
        assertEquals(5, rows().getAdapter().getItemCount());
        assertEquals(Color.CYAN, shown(0));
    }

    @Test
    public void downloadSavesAndSharesThatResult() throws Exception {
        store("1", Color.RED);
        store("1", Color.BLUE);
        openFromHome();
        tap(row(0).findViewById(R.id.iv_download));
        // Each row's download shares its own result: row 0 holds blue, the newer one, and row 1
        // red.
        assertEquals(Color.BLUE, sharedImageColor(host.popup(SharePopup.class)));
        tap(row(1).findViewById(R.id.iv_download));
        assertEquals(Color.RED, sharedImageColor(host.popup(SharePopup.class)));
    }

    @Test
    public void selectModeSavesAndDeletesTheSelection() throws Exception {
        store("1", Color.RED);
        store("1", Color.GREEN);
        store("1", Color.BLUE);
        openFromHome();
        tap(list.findViewById(R.id.tv_select));
        // Select mode turns the button's label into Cancel.
        assertEquals("Cancel", ((TextView) list.findViewById(R.id.tv_select)).getText().toString());
        tap(row(0).findViewById(R.id.iv_selected));
        tap(row(2).findViewById(R.id.iv_selected));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_save_del).getVisibility());

        // The file count before saving lets the assertion below check that exactly two new
        // pictures were written.
        int before = pictures().length;
        tap(list.findViewById(R.id.ll_save));
        host.run(1, 0.5);
        assertEquals(before + 2, pictures().length);
        assertNotNull(host.popup(SharePopup.class));
        tap(host.popup(SharePopup.class).findViewById(R.id.btn_cancel));

        tap(list.findViewById(R.id.ll_del));
        tap(host.popup(DeletePopup.class).findViewById(R.id.tv_del));
        host.run(1, 0.5);
        assertEquals(1, stored().size());
        assertEquals(1, rows().getAdapter().getItemCount());
        assertEquals(Color.GREEN, shown(0));
        // the deleted pictures leave the selection, and its bar goes
        assertTrue(list.getCheckList().isEmpty());
        assertEquals(View.GONE, list.findViewById(R.id.ll_save_del).getVisibility());
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void eachStatusShowsItsState() throws Exception {
        store("0", Color.RED);
        store("1", Color.GREEN);
        store("2", Color.BLUE);
        openDirectly();
        // newest first: failed, done, processing
        assertState(row(0), "Failed", R.mipmap.exclamation_mark, Color.BLUE);
        // A done row has no overlay and shows its download button; the 0 icon is never checked.
        assertState(row(1), null, 0, Color.GREEN);
        assertState(row(2), "Processing...", R.mipmap.hourglass, Color.RED);
        // only a done result opens the preview
        tap(row(0));
        tap(row(2));
        assertNull(host.popup(PicScreenPopup.class));
        tap(row(1));
        assertNotNull(host.popup(PicScreenPopup.class));
    }

    @Test
    public void selectionSavesOnlyItsDoneResultsAndDeletesThemAll() throws Exception {
        store("1", Color.RED);
        store("2", Color.BLUE);
        openDirectly();
        tap(list.findViewById(R.id.tv_select));
        // In select mode, tapping a failed row's overlay selects it, but save stays disabled while
        // no done result is selected.
        tap(row(0).findViewById(R.id.ll_failed));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_save_del).getVisibility());
        assertFalse(list.findViewById(R.id.ll_save).isEnabled());
        tap(row(1).findViewById(R.id.iv_selected));
        assertTrue(list.findViewById(R.id.ll_save).isEnabled());

        int before = pictures().length;
        tap(list.findViewById(R.id.ll_save));
        host.run(1, 0.5);
        // Only the done result becomes a picture file, yet delete below removes both.
        assertEquals(before + 1, pictures().length);
        tap(host.popup(SharePopup.class).findViewById(R.id.btn_cancel));

        tap(list.findViewById(R.id.ll_del));
        tap(host.popup(DeletePopup.class).findViewById(R.id.tv_del));
        host.run(1, 0.5);
        assertTrue(stored().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_try_now).getVisibility());
    }

    @Test
    public void noResultsOfferTryNow() throws Exception {
        openDirectly();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_try_now).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_select).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.ll_save_del).getVisibility());
        // Try now finishes this screen.
        tap(list.findViewById(R.id.rl_now));
        assertTrue(list.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private void openFromHome() {
        host.launch();
        host.await(MainActivity.class);
        // The results button on the home screen opens the list.
        host.click(R.id.btn_ret);
        list = host.await(ResultListActivity.class);
        host.run(1, 0.5);
    }

    private void openDirectly() {
        list = (ResultListActivity) host.start(new Intent(host.app(), ResultListActivity.class));
        host.run(1, 0.5);
    }

    private void tap(View view) {
        view.performClick();
        // Each tap is followed by a short run so the click's posted work and popups settle.
        host.run(0.3, 0.2);
    }

    private RecyclerView rows() {
        return list.findViewById(R.id.rv_ret);
    }

    private View row(int position) {
        // The position must already be bound, or the holder lookup returns null.
        return rows().findViewHolderForAdapterPosition(position).itemView;
    }

    private int shown(int position) {
        return color(((ImageView) row(position).findViewById(R.id.ret_img_item_gif)).getDrawable());
    }

    private void assertState(View row, String text, int icon, int image) {
        View overlay = row.findViewById(R.id.ll_failed);
        // The overlay shows exactly when a status text is expected, and the download button
        // exactly when it is not.
        assertEquals(text != null, overlay.getVisibility() == View.VISIBLE);
        assertEquals(text == null, row.findViewById(R.id.iv_download).getVisibility() == View.VISIBLE);
        if (text != null) {
            assertEquals(text, ((TextView) row.findViewById(R.id.tv_failed)).getText().toString());
            // getCreatedFromResId checks which mipmap the status icon was loaded from.
            assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.iv_failed)).getDrawable()).getCreatedFromResId());
        }
        // Rows that are not done show the locally stored image, so the colour is checked in every
        // state.
        assertEquals(image, color(((ImageView) row.findViewById(R.id.ret_img_item_gif)).getDrawable()));
    }

    /** Taps Share in the share popup and decodes the picture file the share sheet was given. */
    private int sharedImageColor(SharePopup share) throws Exception {
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(host.app()).getNextStartedActivity();
        // The share sheet is a chooser wrapping the send intent, whose stream URI ends in the
        // picture's file name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        host.run(0.3, 0.2);
        // The file is read from the Pictures folder by that last path segment.
        byte[] jpeg = Files.readAllBytes(new File(picturesDir(), uri.getLastPathSegment()).toPath());
        Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return near(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    private File picturesDir() {
        return host.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    private File[] pictures() {
        File[] files = picturesDir().listFiles();
        // listFiles gives null when the folder does not exist yet, which counts as zero pictures.
        return files == null ? new File[0] : files;
    }

    /** Stores a result as the effect screen does: done with its result image, otherwise with the local one. */
    private static void store(String status, int color) throws Exception {
        // A 120 by 160 image of one colour, JPEG-encoded at quality 90, gives a centre pixel close
        // to that colour.
        Bitmap b = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        ProductListEntity e = new ProductListEntity();
        e.setProductId("101");
        e.setResultStatus(status);
        // Done results keep their image in resultBase64 and the others in localBase64, matching
        // what each row state shows.
        if ("1".equals(status)) e.setResultBase64(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        else e.setLocalBase64(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        RoomDataHelper.insertProductItem(e);
        AppHost.onDisk(() -> null);
    }

    /** The results the backend holds for this user, read through the app's own service. */
    private int backendResults() throws Exception {
        // The app's home page request info is sent as the query, and the answer's result items are
        // counted.
        String body = HttpClient.Builder.getHttpService().QueryResultList(RequestInfoData.getInstance(host.app()).getHomePage()).blockingFirst().string();
        return new Gson().fromJson(body, ResultListBean.class).getData().getResultItem().size();
    }

    private static List<ProductListEntity> stored() throws Exception {
        return AppHost.onDisk(() -> RoomDataHelper.getProductListDao().findAll());
    }

    private static int color(Drawable d) {
        // The row and preview images are expected to be BitmapDrawables.
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return near(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    /** The pure colour a JPEG pixel came from (each channel rounded to 0 or 255). */
    private static int near(int c) {
        // JPEG shifts colours slightly, so a decoded (254, 2, 1) rounds to (255, 0, 0), pure red.
        return Color.rgb(Color.red(c) > 127 ? 255 : 0, Color.green(c) > 127 ? 255 : 0, Color.blue(c) > 127 ? 255 : 0);
    }

    /**
     * A finger drags the list down from its top and lets go; the spinner then asks for the refresh
     * at the end of its animation, which Robolectric (drawing no frames) never ends, so that call is
     * made here.
     */
    private void pullDown(SwipeRefreshLayout view) throws Exception {
        // The drag starts a quarter of the way down and moves ten steps of 40 pixels, 400 in all,
        // before letting go.
        float x = view.getWidth() / 2f, y = view.getHeight() / 4f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 400, 0));
        // A drag this long must already have started the refresh spinner.
        assertTrue(view.isRefreshing());
        AppHost.refresh(view);
        host.run(1, 0.5);
        // Once the reload finishes, the spinner is stopped.
        assertFalse(view.isRefreshing());
    }
}
