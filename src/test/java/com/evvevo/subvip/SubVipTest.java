/*
 * Tests of the subscription screen, reached when the backend's init answers enterPage "1", and of
 * PlayerHelper's purchase path against the billing client's test hooks and the host's backend.
 * openFromTheStart() launches the app into the subscription screen, buy() runs one purchase and
 * records the listener's callbacks in order, and vipMark() reads the user's flag straight from the
 * backend. The tests cover an unpaid offer with its terms link, failures with their error codes,
 * and a paid purchase that marks the user VIP.
 */
package com.evvevo.subvip;

import static com.evvevo.main.activity.MainActivityTest.bury;
import static com.evvevo.main.activity.MainActivityTest.loadingTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.activity.MainActivity;
import com.evvevo.me.WebViewActivity;
import com.gallebex.baselibrary.beans.MessageEvent;
import com.gallebex.baselibrary.utils.PrefShare;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The subscription screen from the start, and the purchase path (PlayerHelper) with the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp") // tall enough for the whole screen in the pictures
public class SubVipTest {
    private AppHost host;

    @Before
    public void setUp() {
        // The listener lives on the activity's companion, which is static, so it is cleared before
        // each test.
        SubVipActivity.Companion.setListener(null);
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void subscriptionScreenFromTheStartShowsItsOfferLinksTheTermsAndStaysUnpaid() throws Exception {
        SubVipActivity screen = openFromTheStart();
        // From launch, only the welcome screen and then the subscription screen are started,
        // recorded by simple class name.
        assertEquals(List.of("WelcomeActivity", "SubVipActivity"), host.started);
        assertEquals("10", screen.getIntent().getStringExtra("operationType"));
        RecyclerView benefits = screen.findViewById(R.id.rv_sub), products = screen.findViewById(R.id.rv_play_btn);
        // Four benefit rows and three product buttons are expected.
        assertEquals(4, benefits.getAdapter().getItemCount());
        assertEquals(3, products.getAdapter().getItemCount());
        host.screenshot("sub_vip");

        Banner<?, ?> banner = screen.findViewById(R.id.video_banner);
        List<Integer> pages = new ArrayList<>();
        banner.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position - 1); // the banner's first page is a copy of its last
            }
        });
        host.runUntil(() -> !pages.isEmpty(), 30); // no auto loop: only a finished video turns the page
        // The first page selected must be the second video, reached only when the first video
        // ends.
        assertEquals(1, (int) pages.get(0));

        TextView fee = screen.findViewById(R.id.tv_fee_content);
        Spanned text = (Spanned) fee.getText();
        // Only the span whose text is "Terms of Service" is clicked; any other links in the fee
        // text are left alone.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class))
            if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals("Terms of Service")) link.onClick(fee);
        WebViewActivity terms = host.await(WebViewActivity.class);
        assertEquals(host.server.baseUrl() + "pages/terms", terms.getIntent().getStringExtra("url"));
        host.screenshot("web_view");
        host.click(R.id.btn_back);
        host.await(SubVipActivity.class);

        // No purchase is queued to complete, so buying the product at position 1 fails and the
        // user stays non-VIP.
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.runUntil(() -> "Subscription Failed".equals(loadingTitle(host)), 10);
        assertEquals("1", vipMark());
        // Waits for the failure message to close before Back, so that Back reaches the screen and
        // not the message.
        host.runUntil(() -> loadingTitle(host) == null, 10); // the message closes itself after 2 s
        host.back();
        host.await(MainActivity.class);
        // bury(host) must hold both entries, in any order and among others.
        assertTrue(bury(host).containsAll(List.of("10/6///0", "10/7//vip_month/0")));
    }

    @Test
    public void failuresEndTheFlowWithTheirCodes() throws Exception {
        host.launch();
        MainActivity home = host.await(MainActivity.class);
        // An unknown product is refused at GetOrderCode, so buying never starts and only the init
        // failure is reported.
        assertEquals(List.of("init failed"), buy(home, "vip_unknown"));          // GetOrderCode refused
        // With no completed purchase queued, buying starts and then fails with code 3.
        assertEquals(List.of("buying vip_month", "failed 3 Subscription failed"), buy(home, "vip_month")); // unpaid
        // The next purchase completes with this token, and forgeOrderCode swaps the order code
        // once buying starts, so the backend's CheckOrder refuses it with code -2.
        BillingClient.completeNextPurchaseForTest("token-forged");
        forgeOrderCode = true;                                                    // CheckOrder refuses
        assertEquals(List.of("buying vip_month", "failed -2 Subscription failed"), buy(home, "vip_month"));
        // No failure may leave the user VIP on the backend.
        assertEquals("1", vipMark());
    }

    @Test
    public void paidPurchaseIsCheckedMarksTheUserVipAndLeavesTheScreen() throws Exception {
        SubVipActivity screen = openFromTheStart();
        Events events = new Events();
        // Registered on the default bus for this test only; the finally block unregisters it even
        // when an assertion fails, so later tests are not affected.
        EventBus.getDefault().register(events);
        try {
            BillingClient.completeNextPurchaseForTest("token-vip");
            RecyclerView products = screen.findViewById(R.id.rv_play_btn);
            // The product at position 2 is bought with a completed purchase and must return to the
            // main screen.
            products.findViewHolderForAdapterPosition(2).itemView.performClick();
            host.await(MainActivity.class);
            // Exactly one MessageEvent is posted for a paid purchase.
            assertEquals(1, events.heard.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The backend and the local preferences must both hold "0" afterwards.
        assertEquals("0", vipMark());
        assertEquals("0", PrefShare.getInstance().getVipMark());
        assertTrue(screen.isFinishing());
        assertTrue(bury(host).contains("10/8//vip_year/0"));
    }

    // ---------------------------------------------------------------- helpers

    private boolean forgeOrderCode;

    public static class Events {
        /**
         * Filled by EventBus as MessageEvents are posted while this object is registered.
         */
        final List<MessageEvent> heard = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            heard.add(event);
        }
    }

    /** Init's enterPage "1": the start opens the subscription screen. */
    private SubVipActivity openFromTheStart() {
        // Each video prepares in 20 s and plays 20 s (the host's MediaPlayer plays no real media).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 20000));
        // Must be set on the server data before launch, since launching is what reads it.
        host.server.data().getAsJsonObject("app").addProperty("enterPage", "1");
        host.launch();
        SubVipActivity screen = host.await(SubVipActivity.class);
        // Waits until the products have loaded, then runs a little longer so the screen settles
        // before it is used.
        host.runUntil(() -> ((RecyclerView) screen.findViewById(R.id.rv_play_btn)).getAdapter().getItemCount() > 0, 10);
        host.run(1, 0.5);
        return screen;
    }

    /** Runs PlayerHelper's purchase path for the product until it ends; what the listener heard. */
    private List<String> buy(MainActivity activity, String productId) {
        // Callbacks are added in the order they arrive, so a test can assert the whole sequence.
        List<String> heard = new ArrayList<>();
        PlayerHelper.Companion.getOrderCode(activity, productId, "0", new SubscribeBackListener() {
            @Override
            public void onInitializationFailed() {
                heard.add("init failed");
            }

            @Override
            public void onStartBuying(ProductDetails details) {
                heard.add("buying " + details.getProductId());
                // Replaces the order code after buying starts but before the purchase is checked,
                // when the test asks for it.
                if (forgeOrderCode) PlayerHelper.Companion.setOrderCode("EV-forged");
            }

            @Override
            public void onSuccessfulPurchase(List<? extends Purchase> purchases, String orderCode) {
                heard.add("paid");
            }

            @Override
            public void onFailureState(String error, int errorCode) {
                heard.add("failed " + errorCode + " " + error);
            }
        });
        // Stops once the last entry is a final callback rather than "buying"; the short run after
        // it lets any later callback show in the returned list too.
        host.runUntil(() -> !heard.isEmpty() && !heard.get(heard.size() - 1).startsWith("buying"), 10);
        host.run(0.5, 0.3);
        return heard;
    }

    /** The user's vipMark on the backend (UserCenter): "0" is VIP. */
    private String vipMark() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + "api/UserCenter/interface").openConnection();
        // Writing a body turns the request into a POST of the form field ui set to the stored user
        // id.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("ui=" + PrefShare.getInstance().getUserId()).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Reads data.vipMark from the JSON reply as a string, for example "1" before a purchase
        // and "0" after a paid one.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("vipMark").getAsString();
    }
}
