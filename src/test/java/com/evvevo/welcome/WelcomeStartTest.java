/*
 * Launches the app through AppHost with cleared default preferences and checks WelcomeActivity's
 * start. Online, it reaches MainActivity and stores home data. Offline with nothing stored, it
 * toasts "Please check the network" and retries every 10 seconds of main-looper time until the
 * network returns or the screen is left. Offline with what an online start stored, it goes
 * straight home. The splash MediaPlayer loops the raw launch video and ends on error. Network
 * state is set through Robolectric's ConnectivityManager shadow, and toasts are counted with
 * ShadowToast.
 */
package com.evvevo.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.gallebex.baselibrary.utils.PrefShare;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The start job: WelcomeActivity's splash player, its routing by the Init answer, and the offline start. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    @After
    public void tearDown() {
        // end() leaves host null, so the close is guarded.
        if (host != null) host.close();
    }

    /** Starts the app from its launcher with nothing stored. */
    private void start() {
        // commit writes before it returns, unlike apply, so the launch that follows sees empty
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        host = new AppHost();
        host.launch();
    }

    /** Ends the started screens and the backend. */
    private void end() {
        host.close();
        host = null;
    }

    @Test
    public void routesByTheInitAnswer() {
        // Init as data.json gives it: attribution (no data), then HomePage, then the home screen.
        start();
        host.await(MainActivity.class);
        assertEquals(List.of("WelcomeActivity", "MainActivity"), host.started);
        assertFalse(PrefShare.getInstance().getHomeData().isEmpty());
    }

    @Test
    public void offlineStartWithoutCacheToastsAndRetriesEvery10Seconds() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later in the test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        host.runUntil(() -> ShadowToast.shownToastCount() == 1, 10);
        assertTrue(ShadowToast.showedCustomToast("Please check the network", com.gallebex.baselibrary.R.id.tv_message));
        // After the first toast, 9000 ms of looper time brings no retry and the next 1000 ms
        // brings the second toast, which pins the retry interval at 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(List.of("WelcomeActivity"), host.started);

        // The network is back: the next retry posts Init and the start goes on to the home screen.
        shadowOf(cm).setActiveNetworkInfo(network);
        host.await(MainActivity.class);
        // Still 2: the retry that found the network showed no toast.
        assertEquals(2, ShadowToast.shownToastCount());
        end();

        // Offline again, now with what the online start stored: straight to the home screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        // This start skips start(), so the preferences are not cleared and what the online start
        // stored is still there.
        host = new AppHost();
        host.launch();
        host.await(MainActivity.class);
        assertEquals(List.of("WelcomeActivity", "MainActivity"), host.started);
        // No new toast, because the stored data lets the offline start go on.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void offlineRetryEndsWhenTheStartScreenIsLeft() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        host.runUntil(() -> ShadowToast.shownToastCount() == 1, 10);
        // Finishing the start screen empties the stack; 30 s later, three retry intervals, the
        // single toast shows the retry stopped along with the screen.
        host.top().finish();
        host.run(0.5, 0.2);
        assertTrue(host.stack.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void splashPlayerPlaysTheLaunchVideoAndReportsToTheApp() {
        Uri video = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.advertise_launch_video);
        // Gives the launch video's source 5000 ms of media info so the shadow player can prepare
        // and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
        // Collects each MediaPlayer as it is created, so the test can find the splash player.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        start();
        host.runUntil(() -> !players.isEmpty() && shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED, 10);
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(video, player.getSourceUri());
        assertTrue(players.get(0).isLooping());

        // A playback error reaches WelcomeActivity's callback, which logs it; the player is freed.
        player.invokeErrorListener(1, 0);
        // The callback logs under the tag "TAG"; matching the message prefix is enough.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("----onPlayError")));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
