/*
 * Robolectric tests of the left drawer opened from the home screen and of the pages it leads to:
 * feedback, account with cache clearing and account deletion, and the terms and privacy web pages.
 * Each test gets a new AppHost in setUp, is brought to the home screen by home(), and closes the
 * host in tearDown. The static drawer helper is shared with other tests in this package. Tests act
 * through host.click or tap, wait with await or runUntil, then check views, toasts, started
 * intents and what the host's server recorded.
 */
package com.evvevo.me;

import static com.evvevo.AppHost.toast;
import static com.evvevo.main.activity.MainActivityTest.home;
import static com.evvevo.main.activity.MainActivityTest.started;
import static com.evvevo.main.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.subvip.SubVipActivity;
import com.gallebex.baselibrary.beans.UserCenterBean;
import com.gallebex.baselibrary.utils.PrefShare;
import com.lxj.xpopup.core.PopupInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The left drawer and the pages it opens (issue 9: 4-7). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest {
    /**
     * Created anew for each test and closed after it, so no test sees another's screens,
     * preferences or server records.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        // The home screen must be on top before any test, because drawer() starts by clicking its
        // iv_me button.
        home(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Opens the left drawer over the home screen on top. */
    public static LeftDrawerPopupView drawer(AppHost host) {
        // Needs the home screen on top; asserting isShow here makes a drawer that failed to open
        // fail at once rather than at a later findViewById.
        host.click(R.id.iv_me);
        LeftDrawerPopupView d = host.popup(LeftDrawerPopupView.class);
        assertTrue(d.isShow());
        return d;
    }

    private static String text(android.app.Activity a, int id) {
        // Searching from the decor view covers the whole window, title bar included, not just the
        // content layout.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // A missing id fails with a NullPointerException and a non-text view with a
        // ClassCastException, both of which fail the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // tall enough for the whole screen in the picture
    public void theDrawerCopiesTheMailShowsTheVersionAndOpensItsPages() throws Exception {
        LeftDrawerPopupView d = drawer(host);
        assertEquals("support@evvevo.example", text(d, R.id.tv_email));
        assertEquals("1.0", text(d, R.id.tv_version));
        host.screenshot("drawer");
        tap(d.findViewById(R.id.tv_copy));
        // The copy tap must put exactly the text shown in tv_email on the app's clipboard.
        assertEquals("support@evvevo.example", ((ClipboardManager) host.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("copy successfully", toast());

        // items and screens are parallel arrays: a tap on items[i] must start screens[i], so the
        // terms and privacy rows both expect WebViewActivity.
        int[] items = {R.id.feed_back, R.id.rel_terms, R.id.rel_privacy, R.id.rel_account, R.id.iv_vip_img};
        Class<?>[] screens = {FeedBankActivity.class, WebViewActivity.class, WebViewActivity.class, AccountActivity.class, SubVipActivity.class};
        for (int i = 0; i < items.length; i++) {
            tap(d.findViewById(items[i]));
            // Only the first intent started after each tap is compared; the drawer stays open, so
            // each later tap still finds its view.
            List<Intent> next = started(host);
            assertEquals(screens[i].getName(), next.get(0).getComponent().getClassName());
            // The privacy row must pass the host server's pages/privacy address as the url extra.
            if (items[i] == R.id.rel_privacy) assertEquals(host.server.baseUrl() + "pages/privacy", next.get(0).getStringExtra("url"));
            // The VIP image passes operationType as the string "7", not an int.
            if (items[i] == R.id.iv_vip_img) assertEquals("7", next.get(0).getStringExtra("operationType"));
        }
    }

    @Test
    public void feedbackSendsTheTextAndClosesOnSuccess() throws Exception {
        drawer(host);
        host.click(R.id.feed_back);
        FeedBankActivity f = host.await(FeedBankActivity.class);
        host.screenshot("feedback");
        ((TextView) f.findViewById(R.id.edit_content)).setText("The blur effect is great");
        // Any non-empty text enables submit.
        assertTrue(f.findViewById(R.id.tv_submit).isEnabled());
        host.click(R.id.tv_submit);
        // The activity finishes only once the send succeeds, so this wait also waits for the
        // server's answer.
        host.runUntil(() -> f.isFinishing(), 10);
        // The first Feedback record on the server must hold the typed text unchanged as
        // feedContent.
        assertEquals("The blur effect is great", host.server.records("Feedback").get(0).get("feedContent"));
        assertEquals("submit successfully", toast());
    }

    @Test
    public void emptyFeedbackIsNeverSent() {
        drawer(host);
        host.click(R.id.feed_back);
        FeedBankActivity f = host.await(FeedBankActivity.class);
        TextView edit = f.findViewById(R.id.edit_content);
        View submit = f.findViewById(R.id.tv_submit);
        assertFalse(submit.isEnabled());
        tap(submit); // a tap that reaches it anyway
        assertEquals("Please enter content.", toast());
        // Typing then clearing shows that the button is disabled again after edits, not only at
        // start.
        edit.setText("x");
        edit.setText("");
        assertFalse(submit.isEnabled());
        // blanks enable the button; the backend refuses them and its message is shown
        edit.setText("   ");
        assertTrue(submit.isEnabled());
        // Clears the toast from the earlier forced tap, which had the same text, so the wait below
        // can only succeed on the backend's message.
        ShadowToast.reset();
        host.click(R.id.tv_submit);
        host.runUntil(() -> "Please enter content.".equals(toast()), 10);
        // A refused send keeps the screen open and stores nothing.
        assertFalse(f.isFinishing());
        assertTrue(host.server.records("Feedback").isEmpty());
    }

    @Test
    public void accountShowsTheCacheSizeClearsItAndDeletesTheAccount() throws Exception {
        // Marks external storage as mounted so the app gets an external cache directory to measure
        // and clear.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File junk = new File(host.app().getExternalCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 4096 bytes make the shown cache size non-zero; only that it differs from "0.00B" is
            // checked.
            out.write(new byte[4096]);
        }
        drawer(host);
        host.click(R.id.rel_account);
        AccountActivity a = host.await(AccountActivity.class);
        assertFalse(text(a, R.id.tv_cachesize).equals("0.00B"));
        host.screenshot("account");
        host.click(R.id.rel_clear);
        ClearCachePopup p = host.popup(ClearCachePopup.class);
        assertEquals("Clear Cache", text(p, R.id.tv_title));
        host.click(R.id.btn_empty);
        // Confirming must delete the file, reset the label to "0.00B" and close the popup.
        assertFalse(junk.exists());
        assertEquals("0.00B", text(a, R.id.tv_cachesize));
        assertFalse(p.isShow());

        host.click(R.id.rel_del_account);
        // Account deletion reuses ClearCachePopup, told apart only by its title.
        assertEquals("Delete Account", text(host.popup(ClearCachePopup.class), R.id.tv_title));
        host.click(R.id.btn_empty);
        // Deleting the account must finish every activity on the host's stack and clear the stored
        // home data to an empty string.
        host.runUntil(() -> host.stack.isEmpty(), 10);
        assertEquals("", PrefShare.getInstance().getHomeData());
    }

    @Test
    public void theTermsPageLoadsTheBackendsPage() throws Exception {
        drawer(host);
        host.click(R.id.rel_terms);
        WebViewActivity w = host.await(WebViewActivity.class);
        assertEquals("Terms of Service", text(w, R.id.tv_title));
        // The shadow WebView reports the last URL passed to loadUrl; it must be the server's
        // pages/terms.
        assertEquals(host.server.baseUrl() + "pages/terms", shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
        host.screenshot("web");
        host.click(R.id.btn_back);
        // Either state is accepted, since the click may have run the finish through to
        // destruction.
        assertTrue(w.isFinishing() || w.isDestroyed());

        // a user bean without the protocol links: the page opens empty
        LeftDrawerPopupView bare = new LeftDrawerPopupView(host.top(), new UserCenterBean.DataDTO());
        // This drawer is built by hand rather than through the home screen, so it gets a default
        // PopupInfo before show().
        bare.popupInfo = new PopupInfo();
        bare.show();
        // Lets the show run its course so the row can be tapped.
        host.run(0.3, 0.2);
        tap(bare.findViewById(R.id.rel_privacy));
        WebViewActivity empty = host.await(WebViewActivity.class);
        assertEquals("Privacy Policy", text(empty, R.id.tv_title));
        // With no links in the bean the title is still set, and an empty URL is loaded.
        assertEquals("", shadowOf((WebView) empty.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
