package com.evvevo.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.evvevo.AppHost;
import com.evvevo.R;
import com.evvevo.main.activity.MainActivity;
import com.evvevo.subvip.SubVipActivity;
import com.gallebex.baselibrary.utils.PrefShare;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** The start job: WelcomeActivity's splash player, its routing by the Init answer, and the offline start. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) host.close();
    }

    /** Starts the app from its launcher, nothing stored but AfData, with the backend's data changed. */
    private AppHost start(Consumer<JsonObject> data, String afData) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        host = new AppHost();
        data.accept(host.server.data());
        PrefShare.getInstance().saveAfData(afData);
        host.launch();
        return host;
    }

    /** Ends the started screens and the backend. */
    private void end() {
        host.close();
        host = null;
    }

    private Activity started(Class<?> type) {
        for (ActivityController<? extends Activity> c : host.stack) if (type.isInstance(c.get())) return c.get();
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    @Test
    public void routesByTheInitAnswer() {
        // Init as data.json gives it: attribution (no data), then HomePage, then the home screen.
        start(d -> { }, "");
        host.await(MainActivity.class);
        assertEquals(List.of("WelcomeActivity", "MainActivity"), host.started);
        assertFalse(PrefShare.getInstance().getHomeData().isEmpty());
        end();

        // enterPage "1": the subscription screen first.
        start(d -> d.getAsJsonObject("app").addProperty("enterPage", "1"), "");
        SubVipActivity vip = host.await(SubVipActivity.class);
        assertEquals(List.of("WelcomeActivity", "SubVipActivity"), host.started);
        assertEquals("10", vip.getIntent().getStringExtra("operationType"));
        end();

        // issueMark "1" with two campaigns: stored attribution (read by startAf) picks the second.
        Consumer<JsonObject> twoIssues = d -> {
            d.getAsJsonObject("app").addProperty("issueMark", "1");
            JsonArray issues = d.getAsJsonArray("issues");
            JsonObject winter = issues.get(0).getAsJsonObject().deepCopy();
            winter.addProperty("campaign", "winter_art");
            issues.add(winter);
        };
        start(twoIssues, "{\"campaign\":\"winter_art_2024\"}");
        host.await(WelcomeAdActivityNew.class);
        host.run(4, 2);
        assertEquals(1, Collections.frequency(host.started, "WelcomeAdActivityNew"));
        assertEquals(1, started(WelcomeAdActivityNew.class).getIntent().getIntExtra("index", -1));
        assertEquals("winter_art", PrefShare.getInstance().getCampaign());
        end();

        // No attribution and no default: the first campaign's page, and only that one.
        start(twoIssues, "");
        host.await(WelcomeAdActivityNew.class);
        host.run(4, 2);
        assertEquals(1, Collections.frequency(host.started, "WelcomeAdActivityNew"));
        assertEquals(0, started(WelcomeAdActivityNew.class).getIntent().getIntExtra("index", -1));
        assertEquals("summer_photo", PrefShare.getInstance().getCampaign());
    }

    @Test
    public void offlineStartWithoutCacheToastsAndRetriesEvery10Seconds() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        start(d -> { }, "");
        host.runUntil(() -> ShadowToast.shownToastCount() == 1, 10);
        assertTrue(ShadowToast.showedCustomToast("Please check the network", com.gallebex.baselibrary.R.id.tv_message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(List.of("WelcomeActivity"), host.started);

        // The network is back: the next retry posts Init and the start goes on to the home screen.
        shadowOf(cm).setActiveNetworkInfo(network);
        host.await(MainActivity.class);
        assertEquals(2, ShadowToast.shownToastCount());
        end();

        // Offline again, now with what the online start stored: straight to the home screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        host = new AppHost();
        host.launch();
        host.await(MainActivity.class);
        assertEquals(List.of("WelcomeActivity", "MainActivity"), host.started);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void splashPlayerPlaysTheLaunchVideoAndReportsToTheApp() {
        Uri video = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.advertise_launch_video);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        start(d -> { }, "");
        host.runUntil(() -> !players.isEmpty() && shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED, 10);
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(video, player.getSourceUri());
        assertTrue(players.get(0).isLooping());

        // A playback error reaches WelcomeActivity's callback, which logs it; the player is freed.
        player.invokeErrorListener(1, 0);
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("----onPlayError")));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
