/*
 * Starts the app with the campaign switch issueMark set to "1" in the backend's app data and
 * checks where the start leads. The paths are the new landing page and its offer, and the old
 * landing page whose album pick leads to the paywall. Purchases complete through
 * BillingClient.completeNextPurchaseForTest, and the reported bury events are checked. Other tests
 * check which issue item the stored or default attribution data selects. setUp edits the server
 * data before any launch, and each test's own edits to the issue list or app fields must also come
 * before host.launch. landingFor returns the landing page's intent, or null when the start went
 * home.
 */
package com.evvevo.welcome;

import static com.evvevo.main.activity.MainActivityTest.bury;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.camera.AlbumCommPopup;
import com.evvevo.camera.CameraActivity;
import com.evvevo.main.activity.MainActivity;
import com.evvevo.video.BannerVideoView;
import com.gallebex.baselibrary.utils.PrefShare;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The campaign ("issue") path from the start: landing pages, paywall, and the match in startJump. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp") // tall enough for the whole screen in the pictures
public class WelcomeCampaignTest {
    private AppHost host;
    /**
     * The server data's own app object, changed in place so each property added here reaches the
     * next launch.
     */
    private JsonObject app;

    @Before
    public void setUp() {
        host = new AppHost();
        app = host.server.data().getAsJsonObject("app");
        // Every test runs with issueMark "1"; noIssueItemsGoHome shows that an empty issue list
        // still goes straight home.
        app.addProperty("issueMark", "1");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void newLandingPageShowsTheOfferWhenUnpaidClosesItAndGoesHome() throws Exception {
        JsonArray issues = host.server.data().getAsJsonArray("issues");
        // Appends a renamed copy of the first item; the launch must still open a landing page for
        // the first item only, which the count at the end checks.
        JsonObject winter = issues.get(0).getAsJsonObject().deepCopy();
        winter.addProperty("campaign", "winter_art");
        issues.add(winter);
        host.launch(); // no attribution and no default: the first campaign item, and only that one
        // Index 0 is the first issue item, and its campaign, summer_photo, is what gets stored.
        assertEquals(0, host.await(WelcomeAdActivityNew.class).getIntent().getIntExtra("index", -1));
        assertEquals("summer_photo", PrefShare.getInstance().getCampaign());
        host.screenshot("welcome_ad_new");
        assertEquals("Try it now", text(R.id.tv_guide_title));

        host.click(R.id.rel_btn);
        // The offer panel shows up after the tap, not at once, hence the bounded wait before the
        // back button is checked.
        host.runUntil(() -> visible(R.id.ll_ann), 10);
        assertTrue(visible(R.id.btn_back));
        host.screenshot("welcome_ad_new_offer");
        // Closing the offer hides its panel but stays on the page; only Back then leaves it for
        // home.
        host.click(R.id.btn_close_sub);
        assertFalse(visible(R.id.ll_ann));
        host.click(R.id.btn_back);
        host.await(MainActivity.class);
        // containsAll ignores order and any other events, so each listed code only has to have
        // been reported at some point.
        assertTrue(bury(host).containsAll(List.of("9/6/102//0", "9/7/102/vip_month/0", "9/9/102/vip_month/0")));
        // started records each launched screen by simple name, so a count of 1 shows the landing
        // page was never opened a second time.
        assertEquals(1, Collections.frequency(host.started, "WelcomeAdActivityNew"));
    }

    @Test
    public void newLandingPagesOfferBuyGoesHomeOncePaid() {
        host.launch();
        host.await(WelcomeAdActivityNew.class);
        host.click(R.id.rel_btn);
        host.runUntil(() -> visible(R.id.ll_ann), 10);
        // Queues a completed purchase so that the purchase the announcement tap starts succeeds,
        // and the page goes home instead of staying on the offer.
        BillingClient.completeNextPurchaseForTest("token-offer");
        host.click(R.id.iv_ann); // the summer_photo announcement: vip_month, fee mark "0"
        host.await(MainActivity.class);
        assertTrue(bury(host).containsAll(List.of("9/10/102/vip_month/0", "9/8/102/vip_month/0")));
    }

    @Test
    public void paywallShowsTheOfferWhenUnpaidAndOpensTheCameraOncePaid() throws Exception {
        openOldLandingPage();
        host.click(R.id.rel_btn);
        // Calls the album popup's startJump with a generated PNG path, which must lead to the
        // paywall.
        host.popup(AlbumCommPopup.class).startJump(photo());
        host.await(WelcomeSubActivity.class);
        host.run(2, 1);
        assertEquals("Unlock every summer effect", text(R.id.tv_title));
        assertEquals("Try it now", text(R.id.tv_guide_title_sub));
        host.screenshot("welcome_sub");

        // With no purchase queued, the first tap only brings up the offer; once a purchase is
        // queued, the same button completes it and the camera opens with clickFlag 0.
        host.click(R.id.rel_sub);
        host.runUntil(() -> visible(R.id.ll_ann), 10);
        BillingClient.completeNextPurchaseForTest("token-paywall");
        host.click(R.id.rel_sub);
        CameraActivity camera = host.await(CameraActivity.class);
        assertEquals(0, camera.getIntent().getIntExtra("clickFlag", -1));
        assertTrue(bury(host).containsAll(List.of("9/6/102/102/0", "9/7/102/vip_month/0", "9/9/102/vip_month/0", "9/8/102/vip_month/0")));
    }

    @Test
    public void firstIssueItemContainedInTheAttributionCampaignWins() {
        // The items are winter, summer, then the server's own. summer_photo_ad does not contain
        // winter but does contain summer, the item at index 1, so summer wins even though the
        // later summer_photo also matches.
        Intent landing = landingFor("{\"campaign\":\"summer_photo_ad\"}", "");
        assertEquals("summer", landing.getStringExtra("campaignSelect"));
        assertEquals(1, landing.getIntExtra("index", -1));
        assertEquals("summer", PrefShare.getInstance().getCampaign());
        // Letting the start run on shows the landing page is opened only once after the match.
        host.run(4, 2);
        assertEquals(1, Collections.frequency(host.started, "WelcomeAdActivityNew"));
    }

    @Test
    public void unmatchedAttributionTakesTheDefaultAttributionData() {
        // autumn contains none of the item campaigns, so the default winter_2 is tried; it
        // contains winter, the item at index 0.
        Intent landing = landingFor("{\"campaign\":\"autumn\"}", "{\"campaign\":\"winter_2\"}");
        assertEquals("winter", landing.getStringExtra("campaignSelect"));
        assertEquals(0, landing.getIntExtra("index", -1));
    }

    @Test
    public void noMatchingCampaignGoesHome() {
        // Both the stored and the default data are autumn, so nothing matches, the start goes home
        // and landingFor returns null.
        assertEquals(null, landingFor("{\"campaign\":\"autumn\"}", "{\"campaign\":\"autumn\"}"));
        assertFalse(host.started.contains("WelcomeAdActivityNew"));
    }

    @Test
    public void noIssueItemsGoHome() {
        host.server.data().add("issues", new JsonArray());
        host.launch();
        host.await(MainActivity.class);
        assertEquals(List.of("WelcomeActivity", "MainActivity"), host.started);
    }

    /** Pause and resume before the current page is bound (only another page has a player) do nothing. */
    @Test
    public void adVideoPauseAndResumeWithoutTheCurrentPagesPlayer() {
        // An empty page list, and the static player map holds a player only for page 1, so the
        // current page has none; the test passes if neither call throws.
        AdVideoAdapter adapter = new AdVideoAdapter(host.app(), new ArrayList<>(), null);
        AdVideoAdapter.videoMaps.put(1, new BannerVideoView(host.app()));
        try {
            adapter.setVideoPause();
            adapter.setVideoResume();
        } finally {
            // videoMaps is static, so it is cleared even on failure to keep this player out of
            // later tests.
            AdVideoAdapter.videoMaps.clear();
        }
    }

    // ---------------------------------------------------------------- helpers

    private WelcomeAdActivity openOldLandingPage() {
        // Set before the launch, issueType "1" is expected to open the older WelcomeAdActivity;
        // the default attribution data names summer_photo.
        app.addProperty("issueType", "1");
        app.addProperty("defaultIssueAfData", "{\"campaign\":\"summer_photo\"}");
        host.launch();
        return host.await(WelcomeAdActivity.class);
    }

    /** Issue items winter, summer, summer_photo; the stored attribution data and the Init default. */
    private Intent landingFor(String afData, String defaultAfData) {
        JsonArray issues = host.server.data().getAsJsonArray("issues");
        for (String campaign : new String[]{"summer", "winter"}) {
            // Each pass copies the current last item, which is always one of the server's, and
            // puts the copy in front, so the final order is winter, summer, then the server's
            // items.
            JsonObject item = issues.get(issues.size() - 1).getAsJsonObject().deepCopy();
            item.addProperty("campaign", campaign);
            JsonArray all = new JsonArray();
            all.add(item);
            all.addAll(issues);
            issues = all;
        }
        host.server.data().add("issues", issues);
        app.addProperty("defaultIssueAfData", defaultAfData);
        PrefShare.getInstance().saveAfData(afData); // attribution kept from an earlier start
        host.launch();
        // Waits, bounded, until the start settles on the landing page or home; a null return tells
        // the callers it went home.
        host.runUntil(() -> host.top() instanceof WelcomeAdActivityNew || host.top() instanceof MainActivity, 30);
        return host.top() instanceof MainActivity ? null : host.top().getIntent();
    }

    private String photo() throws Exception {
        File file = new File(host.app().getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        // One opaque colour is enough, since the picture only has to exist as a PNG file for
        // startJump.
        bitmap.eraseColor(0xff3a7bd5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private String text(int id) {
        // Reads from whichever screen is on top, so it and visible must be called only after the
        // expected screen has been awaited.
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        return host.top().findViewById(id).getVisibility() == View.VISIBLE;
    }
}
