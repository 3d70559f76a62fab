package com.gallebex.baselibrary;

import android.app.Application;

/**
 * Base of the app's Application. getContext() is set in onCreate, so it is ready for PrefShare
 * and the other helpers once super.onCreate() has run.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs; holding the Application statically lasts no longer than the
     * process.
     */
    private static BaseApplication context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static BaseApplication getContext() {
        return context;
    }
}
