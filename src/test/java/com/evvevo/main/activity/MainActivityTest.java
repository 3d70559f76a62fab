/*
 * Robolectric tests drive the home screen through an AppHost that launches the app, holds a fake
 * server whose JSON data the tests edit and whose request records they read, and runs the main
 * looper until conditions hold. Each test edits the server data either before calling home(),
 * which changes what the first load shows, or afterwards followed by a refresh or a resume, which
 * changes what is loaded again. Screen state is checked through the activity's binding, popups
 * found by class, intents drained with started(), and event records flattened by bury(). The
 * public static helpers are shared with other test classes, so their signatures and behaviour must
 * stay stable.
 */
package com.evvevo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.evvevo.AppHost.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.camera.AlbumCommPopup;
import com.evvevo.camera.CameraActivity;
import com.evvevo.main.RatingsPopupView;
import com.evvevo.main.adapter.MainListAdapter;
import com.evvevo.me.WebViewActivity;
import com.evvevo.subvip.SubVipActivity;
import com.evvevo.test.PalmAnalyseResultActivity;
import com.gallebex.baselibrary.beans.HomePageBean;
import com.gallebex.baselibrary.utils.PrefShare;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home screen's jobs, from the launcher's start (issue 9: 1-3, 8). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * A new host is built before every test and closed after it, so no server edits, preferences
     * or activity stack from one test are seen by the next host.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    // ------------------------------------------------------------------ helpers (other tests use them)

    /** Launches the app and returns the home screen once its tabs and the user data are there. */
    public static MainActivity home(AppHost host) {
        host.launch();
        MainActivity a = host.await(MainActivity.class);
        // Tabs come from the home data and the user data from another answer, so both are waited
        // for; the second argument is the bound runUntil gets, here 30.
        host.runUntil(() -> a.binding.tabLayout.getTabCount() > 0 && !PrefShare.getInstance().getUserData().isEmpty(), 30);
        return a;
    }

    /** A tap that leaves the activities it asks for to be read with {@link #started}. */
    public static void tap(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, so any activity it starts is
        // queued before started() reads the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<Intent> started(AppHost host) {
        List<Intent> out = new ArrayList<>();
        // getNextStartedActivity removes each intent as it returns it, so this drains the queue
        // and a later call sees only intents started after this one.
        for (Intent i; (i = shadowOf(host.app()).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    /** DataBury records as "operationType/operationStatus/productId/subscribeId/announcementId". */
    public static List<String> bury(AppHost host) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> r : host.server.records("DataBury")) {
            // A field missing from a record would print as "null", so an expected "4/3/101//0"
            // means operationType 4, operationStatus 3, productId 101, an empty subscribeId and
            // announcementId 0.
            out.add(r.get("operationType") + "/" + r.get("operationStatus") + "/" + r.get("productId") + "/"
                    + r.get("subscribeId") + "/" + r.get("announcementId"));
        }
        return out;
    }

    /** The text of the loading popup over the top screen, if one shows. */
    public static String loadingTitle(AppHost host) {
        com.lxj.xpopup.impl.LoadingPopupView p = host.popup(com.lxj.xpopup.impl.LoadingPopupView.class);
        // Either a missing popup or a missing title view gives null rather than an exception.
        TextView t = p == null ? null : p.findViewById(R.id.tv_title);
        return t == null ? null : t.getText().toString();
    }

    private static List<String> tabs(MainActivity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.binding.tabLayout.getTabCount(); i++) {
            // Each tab shows a custom view, so its title is read from that view's txt_title and
            // not from the tab's own text.
            out.add(((TextView) a.binding.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.txt_title)).getText().toString());
        }
        return out;
    }

    private static RecyclerView grid(MainActivity a, int tab) {
        // The fragment list is indexed like the tabs, and the fragment's view must already exist
        // for the lookup to work.
        Fragment f = a.getFragments().get(tab);
        return f.getView().findViewById(R.id.rv_product);
    }

    private static List<String> gridDescs(MainActivity a, int tab) {
        List<String> out = new ArrayList<>();
        for (HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO d : ((MainListAdapter) grid(a, tab).getAdapter()).getItems()) {
            out.add(d.getProductDesc());
        }
        return out;
    }

    private View row(RecyclerView rv, int position) {
        // RecyclerView binds rows only after a layout pass, so the holder is waited for before the
        // next line reads it.
        host.runUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 10);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject announcement() {
        // The object is edited in place, so every later server answer carries the change.
        return host.server.data().getAsJsonArray("announcements").get(0).getAsJsonObject();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    @Config(qualifiers = "w360dp-h800dp") // tall enough for the whole screen in the picture
    public void homeShowsBannerRankAndOneTabPerCategoryAndLoadsInTheBackground() throws Exception {
        MainActivity a = home(host);
        // Three real banner pages, the first for product 301, five ranking rows, one tab per
        // category in server order, and the six products of the first category in its grid.
        assertEquals(3, a.binding.homeBanner.getRealCount());
        assertEquals("301", ((HomePageBean.DataDTO.BannerItemDTO) a.binding.homeBanner.getAdapter().getData(0)).getProductId());
        assertEquals(5, ((RecyclerView.Adapter<?>) a.binding.rvRanking.getAdapter()).getItemCount());
        assertEquals("TOP1", ((TextView) row(a.binding.rvRanking, 0).findViewById(R.id.tv_ranking)).getText().toString());
        assertEquals(List.of("EFFECTS", "TESTS", "TEXTURES"), tabs(a));
        assertEquals(List.of("Mono", "Vintage", "Negative", "Dreamy Blur", "Pixel Art", "Mirror"), gridDescs(a, 0));
        assertEquals(View.VISIBLE, a.binding.ivVip.getVisibility());
        // EditFunctionItem, SubscribeDetail and UserCenter answers are kept for later screens
        host.runUntil(() -> !PrefShare.getInstance().getSubItem().isEmpty() && !PrefShare.getInstance().getProductItem().isEmpty(), 10);
        assertTrue(PrefShare.getInstance().getUserData().contains("support@evvevo.example"));
        host.runUntil(() -> a.binding.llAnn.getVisibility() == View.VISIBLE, 10);
        // Closing the announcement only hides it in this screen.
        host.click(R.id.btn_close_sub);
        assertEquals(View.GONE, a.binding.llAnn.getVisibility());
        host.screenshot("home");
    }

    @Test
    public void pullToRefreshShowsTheServersNewProducts() throws Exception {
        MainActivity a = home(host);
        JsonArray effects = host.server.data().getAsJsonArray("categories").get(0).getAsJsonObject().getAsJsonArray("productIds");
        // Removing the first id drops Mono from the first category, so after the refresh the grid
        // holds five items and starts with Vintage.
        effects.remove(0);
        AppHost.refresh(a.binding.refresh);
        host.runUntil(() -> gridDescs(a, 0).size() == 5, 10);
        assertEquals("Vintage", gridDescs(a, 0).get(0));
        // The refresh replaces the grid's items without adding tabs.
        assertEquals(3, a.binding.tabLayout.getTabCount());
    }

    @Test
    public void tappingAGridItemOpensTheAlbumPopupAndLogsIt() {
        MainActivity a = home(host);
        tap(row(grid(a, 0), 0));
        assertTrue(host.popup(AlbumCommPopup.class).isShow());
        // The grid tap is recorded as operationType 4, status 3 and product 101.
        host.runUntil(() -> bury(host).contains("4/3/101//0"), 10);
    }

    @Test
    public void aTappedProductGoesToPalmResultCameraOrAlbumByTypeAndPalmStatus() {
        MainActivity a = home(host);
        // Auto-play is stopped so the page does not move between finding its view and tapping it.
        a.binding.homeBanner.stop();
        a.binding.homeBanner.setCurrentItem(1, false); // the first real page: palm product 301
        // ViewPager2's first child is its inner RecyclerView, whose rows are the banner pages.
        RecyclerView pages = (RecyclerView) a.binding.homeBanner.getViewPager2().getChildAt(0);
        View palmBanner = row(pages, 1);

        tap(palmBanner);
        // With no palm status saved, the palm banner goes to the camera with operationType "1".
        Intent camera = started(host).get(0);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("1", camera.getStringExtra("operationType"));

        // Saving palm status "1" makes the same banner open the result screen with clickFlag 1.
        PrefShare.getInstance().savePalmStatus("1");
        tap(palmBanner);
        Intent result = started(host).get(0);
        assertEquals(PalmAnalyseResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("clickFlag", 0));

        tap(row(a.binding.rvRanking, 0)); // rank 1: Mono, a photo effect
        assertTrue(host.popup(AlbumCommPopup.class).isShow());
        // The banner tap is recorded with operationType 1 and the ranking tap with 11, both with
        // status 3.
        host.runUntil(() -> bury(host).containsAll(List.of("1/3/301//0", "11/3/101//0")), 10);
    }

    @Test
    public void topButtonsGuideAndBackTwice() {
        // The guide preference is saved before the launch so the home screen reads it when it is
        // created.
        PrefShare.getInstance().saveHomeGuide("HomeGuide");
        MainActivity a = home(host);
        tap(a.binding.ivVip);
        Intent vip = started(host).get(0);
        assertEquals(SubVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("5", vip.getStringExtra("operationType"));
        tap(a.binding.btnRet);
        assertEquals(ResultListActivity.class.getName(), started(host).get(0).getComponent().getClassName());

        assertEquals(View.VISIBLE, a.binding.btnGet.getVisibility());
        // The guide's showing is recorded as operationType 14, status 17, with no product or
        // subscription.
        host.runUntil(() -> bury(host).contains("14/17///0"), 10);
        host.click(R.id.btn_get);
        assertEquals(View.GONE, a.binding.btnGet.getVisibility());
        // Pausing and resuming the top activity shows that the hidden guide stays hidden after a
        // resume.
        host.stack.get(host.stack.size() - 1).pause().resume();
        assertEquals(View.GONE, a.binding.btnGet.getVisibility());

        // The first back press only shows a toast; a second one finishes the home screen.
        host.back();
        assertEquals("Click again to exit", toast());
        assertFalse(a.isFinishing());
        host.back();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theAnnouncementShowsAndItsProductJumpOpensTheAlbum() {
        MainActivity a = home(host);
        host.runUntil(() -> a.binding.llAnn.getVisibility() == View.VISIBLE, 10);
        // The shown announcement is recorded with status 1, product 102 and announcementId 1; the
        // tap adds the same record with status 2.
        host.runUntil(() -> bury(host).contains("13/1//102/1"), 10);
        tap(a.binding.llAnn);
        assertTrue(host.popup(AlbumCommPopup.class).isShow());
        host.runUntil(() -> bury(host).contains("13/2//102/1"), 10);
    }

    @Test
    public void theAnnouncementActsByItsTriggerType() {
        JsonObject ann = announcement();
        ann.getAsJsonArray("interfaceTypes").add("1"); // also offered again on each resume
        MainActivity a = home(host);
        // Both of the start's requests (onCreate's and onResume's) answered before the data changes.
        host.runUntil(() -> bury(host).stream().filter(r -> r.startsWith("13/1/")).count() >= 2, 10);
        String page = host.server.baseUrl() + "pages/privacy";
        // Each pair is a triggerType and the productId it is sent with: "2" opens the VIP screen,
        // "3" the in-app web view, and "4" an ACTION_VIEW intent for h5Url.
        String[][] cases = {{"2", "vip_week"}, {"3", "102"}, {"4", "102"}};
        for (String[] c : cases) {
            ann.addProperty("triggerType", c[0]);
            ann.addProperty("productId", c[1]);
            ann.addProperty("h5Url", page);
            reloadAnnouncement(a);
            tap(a.binding.llAnn);
            // reloadAnnouncement runs before the tap, so this intent is the one the current
            // trigger type produced.
            Intent i = started(host).get(0);
            switch (c[0]) {
                case "2":
                    assertEquals(SubVipActivity.class.getName(), i.getComponent().getClassName());
                    assertEquals("13", i.getStringExtra("operationType"));
                    assertEquals("vip_week", i.getStringExtra("productIdBury"));
                    break;
                case "3":
                    assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
                    assertEquals(page, i.getStringExtra("url"));
                    break;
                default:
                    assertEquals(Intent.ACTION_VIEW, i.getAction());
                    assertEquals(page, i.getDataString());
            }
        }
        // "6" buys the announced product; the billing stand-in answers unpaid
        ann.addProperty("triggerType", "6");
        ann.addProperty("productId", "vip_week");
        reloadAnnouncement(a);
        tap(a.binding.llAnn);
        // A failed purchase shows its result in the loading popup, leaves the announcement visible
        // and writes no status 8 record.
        host.runUntil(() -> "Subscription Failed".equals(loadingTitle(host)), 10);
        assertEquals(View.VISIBLE, a.binding.llAnn.getVisibility());
        assertFalse(bury(host).contains("13/8//vip_week/1"));
    }

    /** Resumes the home screen, which asks for the announcement again, and waits until it is shown. */
    private void reloadAnnouncement(MainActivity a) {
        // The count of status 1 records before the resume lets the wait below end only once the
        // new answer, carrying the edited trigger, has been shown.
        long shown = bury(host).stream().filter(r -> r.startsWith("13/1/")).count();
        host.stack.get(host.stack.size() - 1).pause().resume();
        host.runUntil(() -> bury(host).stream().filter(r -> r.startsWith("13/1/")).count() > shown, 10);
    }

    @Test
    public void aPurchaseFromTheAnnouncementHidesVipAndReloadsTheHome() {
        JsonObject ann = announcement();
        // Set before the launch so the first announcement shown is already the purchase type.
        ann.addProperty("triggerType", "6");
        ann.addProperty("productId", "vip_week");
        MainActivity a = home(host);
        host.runUntil(() -> a.binding.llAnn.getVisibility() == View.VISIBLE, 10);
        // The next purchase completes with this token instead of answering unpaid.
        BillingClient.completeNextPurchaseForTest("token-1");
        tap(a.binding.llAnn);
        host.runUntil(() -> bury(host).contains("13/8//vip_week/1"), 10);
        assertEquals(View.GONE, a.binding.llAnn.getVisibility());
        assertEquals(View.GONE, a.binding.ivVip.getVisibility());
        // After the purchase the home reloads user data, whose vipMark becomes "0".
        host.runUntil(() -> PrefShare.getInstance().getUserData().contains("\"vipMark\":\"0\""), 10);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void cachedHomeDataShowsFirstAndTheServersAnswerReplacesIt() {
        // The start screen caches the home data; the server drops Mono before the home screen asks again.
        List<String> atStart = new ArrayList<>();
        // The callbacks are registered before home() launches, so they see the home screen being
        // created.
        host.app().registerActivityLifecycleCallbacks(new SimpleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, android.os.Bundle state) {
                // onActivityPreCreated runs before MainActivity.onCreate, so the edit reaches only
                // the home screen's own request and not the data already cached at start.
                if (activity instanceof MainActivity) {
                    host.server.data().getAsJsonArray("categories").get(0).getAsJsonObject().getAsJsonArray("productIds").remove(0);
                }
            }

            @Override
            public void onActivityPostStarted(Activity activity) {
                // Only the first start is recorded; param1 is the category the first fragment was
                // created with, so its first product shows what was cached.
                if (activity instanceof MainActivity && atStart.isEmpty()) {
                    HomePageBean.DataDTO.ProductItemDTO first = (HomePageBean.DataDTO.ProductItemDTO)
                            ((MainActivity) activity).getFragments().get(0).getArguments().getSerializable("param1");
                    atStart.add(first.getProductDetailItem().get(0).getProductDesc());
                }
            }
        });
        MainActivity a = home(host);
        assertEquals(List.of("Mono"), atStart);
        host.runUntil(() -> gridDescs(a, 0).size() == 5, 10);
        assertEquals("Vintage", gridDescs(a, 0).get(0));
    }

    @Test
    public void aSingleCategoryGetsItsTab() {
        JsonArray categories = host.server.data().getAsJsonArray("categories");
        while (categories.size() > 1) categories.remove(1);
        MainActivity a = home(host);
        assertEquals(List.of("EFFECTS"), tabs(a));
        assertEquals(6, gridDescs(a, 0).size());
    }

    // ------------------------------------------------------------------ ratings popup

    @Test
    public void theRatingsPopupOnTheFourthLaunchSendsStarsAndTextAndOpensTheStore() throws Exception {
        // With the stored count at 3, this launch shows the ratings popup.
        PrefShare.getInstance().saveComentPop1(3);
        MainActivity a = home(host);
        RatingsPopupView p = host.popup(RatingsPopupView.class);
        assertTrue(p.isShow());
        host.screenshot("ratings");
        // Four stars are enough to open the store after confirming, together with the typed text.
        tap(p.findViewById(R.id.star_img_4));
        ((TextView) p.findViewById(R.id.et_input)).setText("Nice effects");
        tap(p.findViewById(R.id.tv_confirm));
        assertFalse(p.isShow());
        // The store intent uses the market scheme with the app's own package name.
        assertEquals("market://details?id=" + a.getPackageName(), started(host).get(0).getDataString());
        host.runUntil(() -> host.server.records("FunctionComment").size() == 1, 10);
        assertEquals("4", host.server.records("FunctionComment").get(0).get("startNum"));
        assertEquals("Nice effects", host.server.records("FunctionComment").get(0).get("content"));
    }

    @Test
    public void theRatingsPopupComesOnlyOnTheFourthLaunchWhenAskedFor() {
        // Count 2: this launch shows nothing, the next one shows the popup and the one after does
        // not; a "0" from saveComentPop keeps it hidden even at count 3.
        PrefShare.getInstance().saveComentPop1(2);
        home(host); // the third launch
        assertNull(host.popup(RatingsPopupView.class));
        host.start(new Intent(host.app(), MainActivity.class));
        assertNotNull(host.popup(RatingsPopupView.class));
        host.start(new Intent(host.app(), MainActivity.class));
        assertNull(host.popup(RatingsPopupView.class));
        PrefShare.getInstance().saveComentPop1(3);
        PrefShare.getInstance().saveComentPop("0"); // Init's answer once the user has rated
        host.start(new Intent(host.app(), MainActivity.class));
        assertNull(host.popup(RatingsPopupView.class));
    }

    @Test
    public void starsFromTheThresholdUpOpenTheStoreAndEveryRatingIsSent() {
        home(host);
        // The empty entry means confirming with no star chosen.
        String[] stars = {"star_img_5", "star_img_3", ""};
        for (String star : stars) {
            // The count is reset before each start so every new home screen shows the popup again.
            PrefShare.getInstance().saveComentPop1(3);
            MainActivity a = (MainActivity) host.start(new Intent(host.app(), MainActivity.class));
            // Earlier intents are drained so that store below holds only what the confirm started.
            started(host);
            RatingsPopupView p = host.popup(RatingsPopupView.class);
            // Star views are looked up by resource name, since the cases name them as strings.
            if (!star.isEmpty()) tap(p.findViewById(a.getResources().getIdentifier(star, "id", a.getPackageName())));
            tap(p.findViewById(R.id.tv_confirm));
            List<Intent> store = started(host);
            switch (star) {
                case "star_img_5":
                    assertEquals(1, store.size());
                    break;
                case "star_img_3":
                    assertTrue(store.isEmpty());
                    break;
                default: // no star: refused, the popup stays
                    assertTrue(p.isShow());
                    assertEquals("Tap a 5-star review", toast());
            }
        }
        // Only two comments reach the server, because confirming with no star is refused.
        host.runUntil(() -> host.server.records("FunctionComment").size() == 2, 10);
        // The two comments are compared as a set, so the order in which they arrive does not
        // matter.
        assertEquals(java.util.Set.of("5", "3"), java.util.Set.of(host.server.records("FunctionComment").get(0).get("startNum"),
                host.server.records("FunctionComment").get(1).get("startNum")));
    }

    /** ActivityLifecycleCallbacks with empty defaults. */
    private abstract static class SimpleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
        /**
         * Only these seven methods lack a default body in the interface; the pre and post
         * callbacks used above are default methods.
         */
        public void onActivityCreated(Activity a, android.os.Bundle s) {}
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, android.os.Bundle s) {}
        public void onActivityDestroyed(Activity a) {}
    }
}
