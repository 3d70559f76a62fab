/*
 * Checks how the app's popups close: the left drawer closes on Back and on a touch outside its
 * content without finishing the main screen, while the Clear Cache confirm popup ignores both and
 * closes only through its close button. The confirm popup closing that way must leave the cache
 * file in place.
 */
package com.evvevo.me;

import static com.evvevo.main.activity.MainActivityTest.home;
import static com.evvevo.me.MeTest.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** XPopup's stand-in as the app's popups use it: shown over the screen, dismissed as their PopupInfo says. */
@RunWith(RobolectricTestRunner.class)
public class PopupDismissTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.close();
    }

    /** A tap at the popup's far right, outside a left drawer's or a centred popup's content. */
    private void tapOutside(View popup) {
        long now = SystemClock.uptimeMillis();
        // Two pixels inside the popup's bottom-right corner, a point outside the content of both
        // the drawer and the centred popup.
        float x = popup.getWidth() - 2, y = popup.getHeight() - 2;
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Lets any dismiss run to its end before isShow is checked.
        host.run(0.3, 0.2);
    }

    @Test
    public void drawerClosesOnBackAndOutsideTouchTheConfirmPopupOnlyOnItsClose() throws Exception {
        // A real cache file shows whether closing the confirm popup ran the clearing; it must
        // still exist at the end.
        File junk = new File(host.app().getExternalCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        MainActivity main = home(host);
        LeftDrawerPopupView drawer = drawer(host);
        // Back must be used up by the open drawer, not by the main activity.
        host.back();
        assertFalse(drawer.isShow());
        assertFalse(main.isFinishing());
        tapOutside(drawer(host));
        assertFalse(drawer.isShow());

        drawer(host);
        host.click(R.id.rel_account);
        AccountActivity account = host.await(AccountActivity.class);
        host.click(R.id.rel_clear);
        ClearCachePopup confirm = host.popup(ClearCachePopup.class);
        assertEquals("Clear Cache", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        host.back();
        // Neither Back nor an outside touch may close the confirm popup or its account screen.
        tapOutside(confirm);
        assertTrue(confirm.isShow());
        assertFalse(account.isFinishing());
        host.click(R.id.iv_close);
        assertFalse(confirm.isShow());
        assertTrue(junk.exists());
    }
}
