package com.evvevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.gallebex.baselibrary.http.HttpUtils;
import com.gallebex.baselibrary.utils.AppExecutors;
import com.gallebex.baselibrary.utils.ClickEnableTime;
import com.gallebex.baselibrary.utils.DeviceIdUtil;
import com.gallebex.baselibrary.utils.PrefShare;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part that Robolectric leaves out: starts the backend stand-in and points
 * HttpUtils.baseUrl at it, starts the manifest's launcher activity, then starts each activity the
 * app asks for, advancing the main looper and the clock while the app's own threads and the server
 * answer. Used by the launcher and by the job tests.
 */
public class AppHost {
    public final BackendServer server;
    /**
     * Controllers in start order; the last one is the top activity.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Simple names of every activity started, in order, including those since finished.
     */
    public final List<String> started = new ArrayList<>();

    public AppHost() {
        // The app's singletons outlive a run under Robolectric: PrefShare is bound again to this
        // run's application, holding the device id MApplication.onCreate saved in it.
        PrefShare.getInstance().onDestroy();
        PrefShare.getInstance().saveDevId(DeviceIdUtil.getDeviceId(app()));
        // So do the billing stand-in's test purchase and the click debounce's last time, which
        // belongs to an earlier run's clock: set back as at its load, so the first click passes.
        BillingClient.completeNextPurchaseForTest(null);
        ReflectionHelpers.setStaticField(ClickEnableTime.class, "lastClickTime", -1000L);
        // Port 0 lets the system pick a free port.
        server = BackendServer.start(0);
        // Set before any launch, so the app's first request already goes to this server.
        HttpUtils.baseUrl = server.baseUrl();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the MAIN/LAUNCHER activity of the manifest. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Needs a launcher activity in the manifest; info is null otherwise.
        ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
        main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return start(main);
    }

    /** Starts the activity the intent names, pausing the one on top. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        try {
            // Only explicit intents work here: the component must name the class.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent);
            // The old top is paused before the new activity is created and stopped after it
            // resumes, the order Android uses.
            if (top != null && !top.get().isFinishing()) top.pause();
            stack.add(next);
            started.add(type.getSimpleName());
            // setup runs create, start, resume and makes the window visible.
            next.setup();
            if (top != null && !top.get().isFinishing()) top.stop();
            return next.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the app for up to {@code seconds} of real time: idles the main looper with the clock
     * moving on, starts the activities the app asks for and ends the finished ones. Returns once
     * nothing new was asked for during {@code quietSeconds}.
     */
    public Activity run(double seconds, double quietSeconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        long quiet = System.nanoTime();
        // Stops at whichever comes first: the deadline, or quietSeconds with no new start or
        // finish.
        while (System.nanoTime() < end && System.nanoTime() - quiet < quietSeconds * 1e9) {
            // Moves the paused looper's clock 100 ms, so posted delays and timeouts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quiet = System.nanoTime();
                // Starts one activity per pass, so its posted work runs before the next start.
                continue;
            }
            // Walks from the top down, so removing an entry doesn't shift those still to check.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    c.pause().stop().destroy();
                    // Only the activity under a removed top comes back to the front.
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                    quiet = System.nanoTime();
                }
            }
            try {
                // Real sleep gives the app's own threads and the server time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return top();
    }

    /** Runs the app (as {@link #run}) until the condition holds; fails after {@code seconds}. */
    public void runUntil(BooleanSupplier condition, double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting on the app");
            // Short slices, so the condition is checked again about every 50 ms.
            run(0.05, 1);
        }
    }

    /** The top activity once it is of the given type, after running the app up to 30 s. */
    public <T extends Activity> T await(Class<T> type) {
        runUntil(() -> type.isInstance(top()), 30);
        return type.cast(top());
    }

    /** Taps a view of the top window (or a popup in it) and lets the app run on. */
    public void click(int id) {
        View view = top().getWindow().getDecorView().findViewById(id);
        // getResourceName puts the missing id's name in the failure message.
        if (view == null) throw new AssertionError("no view " + top().getResources().getResourceName(id));
        view.performClick();
        // Returns once 0.2 s pass with nothing new, at most 0.3 s.
        run(0.3, 0.2);
    }

    /** Presses Back: the key goes through the top window, so a popup or onKeyDown sees it. */
    public void back() {
        // Sends both key halves, since Back is handled on key up.
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(0.3, 0.2);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The popup of that type showing over the top activity, or null. */
    public <T extends View> T popup(Class<T> type) {
        ViewGroup content = top().findViewById(android.R.id.content);
        // Last child first, because the newest popup sits on top.
        for (int i = content.getChildCount() - 1; i >= 0; i--)
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        return null;
    }

    /** The text of the last toast (ToastMsg shows it in its own layout). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        // A custom-view toast holds its text in tv_message; a plain toast is read through
        // ShadowToast.
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(com.gallebex.baselibrary.R.id.tv_message)).getText().toString();
    }

    /**
     * Answers the top activity's last permission request as the system's permission screen does
     * once the user chose, and returns the permissions it asked for.
     */
    public String[] answerPermissions(boolean grant) {
        Activity a = top();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) throw new AssertionError("no permission asked for");
        String[] asked = request.requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granted permissions are also recorded on the app, so later permission checks pass.
        if (grant) shadowOf(app()).grantPermissions(asked);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The answer arrives as an activity result under this id with these extras; dispatching it
        // reaches onRequestPermissionsResult.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    /** Calls the layout's refresh listener, as its spinner does at the end of its animation (no frames are drawn here). */
    public static void refresh(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** Runs the job on the app's disk thread (after the writes queued there) and waits for it. */
    public static <T> T onDisk(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        // diskIO is single-threaded, so this job runs after everything queued before it.
        AppExecutors.instance().diskIO().execute(task);
        // Throws TimeoutException after 10 s instead of hanging.
        return task.get(10, TimeUnit.SECONDS);
    }

    /** Draws the top activity's window into target/screens/{name}.png. */
    public File screenshot(String name) throws Exception {
        View root = top().getWindow().getDecorView();
        // A window not yet laid out is measured and laid out at 1080 x 1920 before drawing.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The directory comes from the screens.dir system property, else target/screens.
        File file = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Ends the activities still open, top first (MainActivity leaves EventBus then), drops the
     * starts still asked for, and stops the server.
     */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            // Only the top activity is still resumed and needs pausing; the others were stopped
            // when they were covered.
            if (i == stack.size() - 1 && !c.get().isFinishing()) c.pause().stop();
            c.destroy();
        }
        stack.clear();
        // Runs the work that destroy posted.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The starts still asked for are drained first, so none carries over into the next test.
        server.stop();
    }
}
