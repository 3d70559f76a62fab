package com.gallebex.baselibrary.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the open activities (BaseActivity adds itself in onCreate and removes itself in
 * onDestroy), used to close screens by class name or all at once.
 */
public class AppManager {

    /**
     * Holds strong references; an activity that never calls removeActivity stays here.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public static synchronized void finishSpecifyActivity(String simpleName) {
        // Iterates a copy so that a removeActivity during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public static synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Cleared at once, before the finished activities reach onDestroy; their later
        // removeActivity calls find nothing to remove.
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public static void AppExit(Context context) {
        finishAllActivity();
        // Kills the process right after the finish calls, so the activities' onDestroy may never
        // run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
