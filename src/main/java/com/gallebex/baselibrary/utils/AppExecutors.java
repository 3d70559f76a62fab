/*
 * Holds one lazily created instance with two executors: a single background thread for disk work
 * and an executor that hands tasks to the main looper's Handler. Work can go to diskIO and then
 * post its result back through mainThread.
 */
package com.gallebex.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Process-wide executors: diskIO runs tasks one at a time on a background thread, mainThread posts
 * them to the main looper.
 */
public class AppExecutors {

    /**
     * volatile makes the double-checked locking in instance() work: another thread never sees a
     * partly built object.
     */
    private static volatile AppExecutors instance;

    private final Executor diskIO;

    private final Executor mainThread;

    private AppExecutors() {
        // A single thread runs tasks one at a time, in the order they were submitted. A write
        // queued before a read therefore finishes first.
        diskIO = Executors.newSingleThreadExecutor();
        mainThread = new MainThreadExecutor();
    }

    public static AppExecutors instance() {
        // Once the instance exists, this check returns it without taking the lock. The second
        // check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post always queues the task, even when the caller is already on the main thread. The
            // task runs on a later loop pass, never inline.
            mainThreadHandler.post(command);
        }
    }
}
